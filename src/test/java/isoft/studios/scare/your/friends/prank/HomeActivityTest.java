package isoft.studios.scare.your.friends.prank;

import static isoft.studios.scare.your.friends.prank.AppTestSupport.idle;
import static isoft.studios.scare.your.friends.prank.AppTestSupport.items;
import static isoft.studios.scare.your.friends.prank.AppTestSupport.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void launcherWithDataFolderOpensHomeListingItsFilesWithoutAds() throws Exception {
		Home_Activity home = openHome();

		assertEquals(Arrays.asList("ghost", "witch"), items((Spinner) home.findViewById(R.id.spinnerImage)));
		assertEquals(Arrays.asList("laugh", "scream"), items((Spinner) home.findViewById(R.id.spinnerSound)));
		Spinner time = (Spinner) home.findViewById(R.id.spinnerTime);
		assertEquals(home.getResources().getStringArray(R.array.Time).length, time.getAdapter().getCount());
		assertEquals(View.GONE, home.findViewById(R.id.Adlayout).getVisibility());
		assertFalse(home.interstitialAd.a());
	}

	@Test
	public void playPreviewsTheSoundUntilItEndsOrIsStopped() throws Exception {
		Home_Activity home = openHome();
		Button play = (Button) home.findViewById(R.id.Play);

		play.performClick();
		idle();
		assertTrue(SoundPlayer.mediaPlayer.isPlaying());
		assertEquals(" Stop ", play.getText().toString());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(" Play ", play.getText().toString());

		play.performClick();
		idle();
		MediaPlayer playing = SoundPlayer.mediaPlayer;
		play.performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
		assertEquals(" Play ", play.getText().toString());
	}

	@Test
	public void backAsksForARatingUntilRatedThenOffersExit() throws Exception {
		Home_Activity home = openHome();

		home.onBackPressed();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(home.prefs.getBoolean("rateApp", false));
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());

		home.onBackPressed();
		assertEquals("Are You Sure Want To Exit from the Application ?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
