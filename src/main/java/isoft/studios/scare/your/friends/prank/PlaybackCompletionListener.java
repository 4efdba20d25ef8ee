/*
 * When a preview ends by itself, marks the activity idle and resets the button label, so the next
 * tap plays again.
 */
package isoft.studios.scare.your.friends.prank;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final Home_Activity activity;

    PlaybackCompletionListener(Home_Activity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
    	activity.idle = true;
    	activity.playButton.setText(" Play ");
    }
}
