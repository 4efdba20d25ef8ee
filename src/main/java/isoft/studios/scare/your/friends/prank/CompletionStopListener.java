/*
 * Completion callback that stops the finished player; it does not release it, so releasing stays
 * with whatever code holds the player.
 */
package isoft.studios.scare.your.friends.prank;

import android.media.MediaPlayer;

class CompletionStopListener implements MediaPlayer.OnCompletionListener {
    final SoundPlayer soundPlayer;

    CompletionStopListener(SoundPlayer soundPlayer) {
        this.soundPlayer = soundPlayer;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
    }
}
