/*
 * Starts playback as soon as a player it is registered on reports that preparation has finished.
 */
package isoft.studios.scare.your.friends.prank;

import android.media.MediaPlayer;

class PreparedStartListener implements MediaPlayer.OnPreparedListener {
    final SoundPlayer soundPlayer;

    PreparedStartListener(SoundPlayer player) {
        soundPlayer = player;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
