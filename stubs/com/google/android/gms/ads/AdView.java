// Stand-in for the mobile-ads SDK's banner view (stubs/, not the real SDK). It serves no ads: loadAd
// never reports a loaded ad to the listener, so the app keeps its banner layout hidden. a() destroys it.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest request) {
	}

	public void a() {
	}
}
