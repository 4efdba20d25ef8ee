/*
 * Negative button of the update prompt: it only closes the dialog, so no download starts.
 */
package isoft.studios.scare.your.friends.prank;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final Home_Activity activity;

    CancelClickListener(Home_Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

    }
}
