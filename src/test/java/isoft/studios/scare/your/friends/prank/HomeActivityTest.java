/*
 * Robolectric tests of the Home screen: file listings, sound preview, the back-key rating and exit
 * dialogs, and the menu popup's more-apps and share items. Each test opens Home through
 * openHome(), which writes two images and two sounds and makes every sound last one second. Sound
 * state is read through the static SoundPlayer.mediaPlayer.
 */
package isoft.studios.scare.your.friends.prank;

import static isoft.studios.scare.your.friends.prank.AppTestSupport.idle;
import static isoft.studios.scare.your.friends.prank.AppTestSupport.items;
import static isoft.studios.scare.your.friends.prank.AppTestSupport.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	/** Opens Home's menu popup through the view bound to showPopup and finds one of its items. */
	private static View menuItem(Home_Activity home, int id) {
		// The menu click shows the popup, so its content view exists before it is searched.
		home.findViewById(R.id.menu).performClick();
		return home.popupWindow.getContentView().findViewById(id);
	}

	@Test
	public void launcherWithDataFolderOpensHomeListingItsFilesWithoutAds() throws Exception {
		Home_Activity home = openHome();

		assertEquals(Arrays.asList("ghost", "witch"), items((Spinner) home.findViewById(R.id.spinnerImage)));
		assertEquals(Arrays.asList("laugh", "scream"), items((Spinner) home.findViewById(R.id.spinnerSound)));
		Spinner time = (Spinner) home.findViewById(R.id.spinnerTime);
		// The delay spinner offers one entry per item of the Time array.
		assertEquals(home.getResources().getStringArray(R.array.Time).length, time.getAdapter().getCount());
		// The ads classes on this classpath never report a loaded ad, so the banner layout stays
		// GONE and the interstitial reports false.
		assertEquals(View.GONE, home.findViewById(R.id.Adlayout).getVisibility());
		assertFalse(home.interstitialAd.a());
	}

	@Test
	public void playPreviewsTheSoundUntilItEndsOrIsStopped() throws Exception {
		Home_Activity home = openHome();
		Button play = (Button) home.findViewById(R.id.Play);

		play.performClick();
		// Idling lets the asynchronous prepare finish, so the player is playing when checked.
		idle();
		assertTrue(SoundPlayer.mediaPlayer.isPlaying());
		assertEquals(" Stop ", play.getText().toString());
		// Each sound lasts 1000 ms, so 2 s on the main looper runs past its end and the label
		// returns to " Play ".
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(" Play ", play.getText().toString());

		play.performClick();
		idle();
		// Captured before the stop click, because a later play would replace the static field.
		MediaPlayer playing = SoundPlayer.mediaPlayer;
		play.performClick();
		// END means the player was released by the stop click.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
		assertEquals(" Play ", play.getText().toString());
	}

	@Test
	public void backAsksForARatingUntilRatedThenOffersExit() throws Exception {
		Home_Activity home = openHome();

		// Until "rateApp" is stored, back shows the rating question.
		home.onBackPressed();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(home.prefs.getBoolean("rateApp", false));
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());

		// Starts a sound so the test can check that exit stops it.
		home.findViewById(R.id.Play).performClick();
		idle();
		// With "rateApp" now true, back asks about exit instead.
		home.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are You Sure Want To Exit from the Application ?", shadowOf(exit).getMessage().toString());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(SoundPlayer.mediaPlayer).getState());
		assertTrue(home.isFinishing());
	}

	@Test
	public void remindMeLaterStopsTheSoundAndFinishes() throws Exception {
		Home_Activity home = openHome();
		home.findViewById(R.id.Play).performClick();
		idle();

		home.onBackPressed();
		// The negative button ends the screen and stops the sound without recording a rating.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(SoundPlayer.mediaPlayer).getState());
		assertTrue(home.isFinishing());
		// The flag stays false, so the next back asks for a rating again.
		assertFalse(home.prefs.getBoolean("rateApp", false));
	}

	@Test
	public void menuPopupOffersMoreAppsAndShareAndClosesOnATouchOutside() throws Exception {
		Home_Activity home = openHome();
		View moreApps = menuItem(home, R.id.moreApps);
		assertTrue(home.popupWindow.isShowing());
		assertTrue(moreApps.isShown());

		// A touch outside, sent to the popup's root view, dismisses the popup.
		moreApps.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertFalse(home.popupWindow.isShowing());
	}

	@Test
	public void moreAppsOpensTheStoreSearchOnlyWithNetwork() throws Exception {
		Home_Activity home = openHome();
		View moreApps = menuItem(home, R.id.moreApps);

		moreApps.performClick();
		// The store search targets the publisher name.
		assertEquals("market://search?q=pub:\"Demo Labs\"", shadowOf(home).getNextStartedActivity().getDataString());

		ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline, the same item only shows a toast and starts nothing.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		moreApps.performClick();
		assertEquals("Sorry !!! No Internet Connection is Available ", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void shareGoesToWhatsAppOnlyWhenItIsInstalled() throws Exception {
		Home_Activity home = openHome();
		View share = menuItem(home, R.id.shareApp);

		share.performClick();
		// Without the com.whatsapp package, share only shows a toast.
		assertEquals("WhatsApp is not Installed in your Phone", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(home).getNextStartedActivity());

		PackageInfo whatsApp = new PackageInfo();
		whatsApp.packageName = "com.whatsapp";
		// Adding the package to Robolectric's package manager makes the next click target it.
		shadowOf(home.getPackageManager()).installPackage(whatsApp);
		share.performClick();
		Intent picker = shadowOf(home).getNextStartedActivity();
		assertEquals("com.whatsapp.ContactPicker", picker.getComponent().getClassName());
		// The shared text carries the app's package name.
		assertTrue(picker.getStringExtra(Intent.EXTRA_TEXT).contains(home.getPackageName()));
	}
}
