/*
 * Yes button of the update prompt: starts DownloadTask with the activity as context, so it can be
 * reopened afterwards, and with dataDir as the extraction folder.
 */
package isoft.studios.scare.your.friends.prank;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final Home_Activity activity;

	UpdateConfirmListener(Home_Activity homeActivity) {
		activity = homeActivity;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		// The encoded address is turned into the real one inside DownloadTask.downloadArchive.
		new DownloadTask(activity, activity.dataDir).execute("cook5**rrr)\\kk^m\\^f`mgg^)^jh*dnjaonop_djn*n^\\m`tjpmamd`i_*n^\\m`)udk");
	}
}
