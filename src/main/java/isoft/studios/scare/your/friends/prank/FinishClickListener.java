/*
 * Dialog button handler that finishes the DownloadImage it was given, whichever button index it
 * receives.
 */
package isoft.studios.scare.your.friends.prank;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
  final DownloadImage downloadImage;

  FinishClickListener(DownloadImage image) {
    downloadImage = image;
  }

  public void onClick(DialogInterface dialogInterface, int i) {
    downloadImage.finish();
  }
}
