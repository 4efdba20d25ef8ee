/*
 * Timer task that passes the delayed ad display from the Timer's background thread back to
 * Home_Activity.
 */
package isoft.studios.scare.your.friends.prank;

import java.util.TimerTask;

class AdDelayTask extends TimerTask {
    final Home_Activity activity;

    AdDelayTask(Home_Activity activity) {
        this.activity = activity;
    }

    public void run() {
    	activity.showInterstitialOnUiThread();
    }
}
