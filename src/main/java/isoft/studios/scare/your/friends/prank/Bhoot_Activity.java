/*
 * Shows an image with a shake animation in a full-screen window and plays a sound, both taken as
 * file paths from the launching intent. The static SoundPlayer.mediaPlayer is shared, so it is
 * released before each new play and again on back. The intent's flag decides whether backing out
 * opens Home_Activity or only finishes.
 */
package isoft.studios.scare.your.friends.prank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Bhoot_Activity extends Activity {
	private ImageView imageView;

	private String imagePath;
	private String soundPath;
	/**
	 * True only when the intent sets flag, as DataReciver does, and false by default.
	 */
	private boolean returnHome;
	private SoundPlayer soundPlayer;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Stops the sound on the way out, since the player outlives this activity as a static
		// field.
		if (SoundPlayer.mediaPlayer != null) {
			SoundPlayer.mediaPlayer.release();
		}
		if (returnHome) {
			startActivity(new Intent(Bhoot_Activity.this, Home_Activity.class));
			finish();
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to come before setContentView, which is why it precedes the
		// layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bhootactivity_);

		Animation animation = AnimationUtils.loadAnimation(Bhoot_Activity.this,
				R.anim.shake_anim);

		soundPlayer = new SoundPlayer(this);
		imagePath = getIntent().getStringExtra("imgPath");
		soundPath = getIntent().getStringExtra("soundPath");
		returnHome = getIntent().getBooleanExtra("flag",
				false);

		imageView = (ImageView) findViewById(R.id.imageView1);
		// decodeFile returns null when the file cannot be decoded, which leaves the image view
		// empty.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

		imageView.setImageBitmap(bitmap);
		imageView.setAnimation(animation);
		// Releases a player left over from an earlier screen before starting the new sound.
		if (SoundPlayer.mediaPlayer != null) {
			SoundPlayer.mediaPlayer.release();
		}
		soundPlayer.play(soundPath);

	}

}
