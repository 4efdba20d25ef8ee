/*
 * Plays one sound file on a new MediaPlayer held in a static field, preparing it in the
 * background.
 */
package isoft.studios.scare.your.friends.prank;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class SoundPlayer {
	static MediaPlayer mediaPlayer;

	public SoundPlayer(Context context) {
	}

	public void play(String path) {
		// Each call overwrites the static field; callers and tests read the current player from
		// it.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(new PreparedStartListener(this));
		mediaPlayer.setOnCompletionListener(new CompletionStopListener(this));
		try {
			mediaPlayer.setDataSource(path);
			// Listeners are set before prepareAsync so the prepared and completion events reach
			// them.
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
		}
	}
}
