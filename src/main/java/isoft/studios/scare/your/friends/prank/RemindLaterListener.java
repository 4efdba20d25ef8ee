/*
 * Remind-later button of the rating dialog: frees the shared sound player, closes the activity and
 * arms the delayed ad. It leaves the rateApp preference untouched, so the prompt comes back on the
 * next back press.
 */
package isoft.studios.scare.your.friends.prank;

import android.content.DialogInterface;

class RemindLaterListener implements DialogInterface.OnClickListener {
	final Home_Activity activity;

	RemindLaterListener(Home_Activity homeActivity) {
		activity = homeActivity;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		if (SoundPlayer.mediaPlayer != null)
			SoundPlayer.mediaPlayer.release();
		activity.finish();
		activity.scheduleAdDelay();
	}
}
