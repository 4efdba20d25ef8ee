/*
 * No button of the exit dialog: it closes the dialog and leaves the activity running with no ad
 * scheduled.
 */
package isoft.studios.scare.your.friends.prank;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final Home_Activity activity;

	DismissClickListener(Home_Activity homeActivity) {
		activity = homeActivity;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
