/*
 * Reacts to banner ad callbacks by showing or hiding the layout that holds the banner;
 * Home_Activity.loadBannerAd hides that layout first and then attaches this listener to the
 * banner.
 */
package isoft.studios.scare.your.friends.prank;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    private final LinearLayout layout;
    private final Animation animation;
    final Home_Activity activity;

    BannerAdListener(Home_Activity activity, LinearLayout linearLayout, Animation animation) {
        this.activity = activity;
        layout = linearLayout;
        this.animation = animation;
    }

    @Override
    public void a() {
        // The animation starts before the layout becomes visible, so the entry animation plays as
        // the banner appears.
        layout.startAnimation(animation);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // On any load error the holder stays collapsed and takes no space, whatever the error
        // code.
        layout.setVisibility(View.GONE);
    }
}
