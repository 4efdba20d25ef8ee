/*
 * Runs on the UI thread through Home_Activity.showInterstitialOnUiThread, and calls b on the
 * activity's interstitial ad only when a returns true.
 */
package isoft.studios.scare.your.friends.prank;

class AdShowRunnable implements Runnable {
	final Home_Activity activity;

	AdShowRunnable(Home_Activity homeActivity) {
		activity = homeActivity;
	}

	public void run() {
		if (activity.interstitialAd.a()) {
			activity.interstitialAd.b();
		}
	}
}
