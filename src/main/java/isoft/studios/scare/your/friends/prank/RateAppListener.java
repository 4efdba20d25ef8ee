/*
 * Dialog click handler that records the app as rated in the activity's preferences, then opens the
 * app's store page.
 */
package isoft.studios.scare.your.friends.prank;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateAppListener implements DialogInterface.OnClickListener {
	final Home_Activity activity;

	RateAppListener(Home_Activity homeActivity) {
		activity = homeActivity;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		// commit writes synchronously, so the flag is stored before the store activity starts.
		activity.prefs.edit().putBoolean("rateApp", true).commit();
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=" + activity.getPackageName())));
	}
}
