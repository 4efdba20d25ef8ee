/*
 * Yes button of the exit dialog: frees the shared sound player, closes the dialog, arms the
 * delayed ad and then finishes the activity, so the ad timer is set before the screen closes.
 */
package isoft.studios.scare.your.friends.prank;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final Home_Activity activity;

	ExitConfirmListener(Home_Activity homeActivity) {
		activity = homeActivity;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		if (SoundPlayer.mediaPlayer != null) {
			SoundPlayer.mediaPlayer.release();
		}
		dialogInterface.dismiss();
		activity.scheduleAdDelay();
		activity.finish();
	}
}
