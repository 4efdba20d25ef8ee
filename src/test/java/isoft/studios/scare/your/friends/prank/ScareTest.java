/*
 * Robolectric tests of the scare path: Home schedules an alarm, its broadcast starts
 * Bhoot_Activity, and that screen shows the image, plays the sound and shakes. setAndFireScare()
 * drives Home, then fires the scheduled PendingIntent with a chosen screen state. It returns the
 * started intent so each test can inspect the wake lock or build the scare screen from it.
 */
package isoft.studios.scare.your.friends.prank;

import static isoft.studios.scare.your.friends.prank.AppTestSupport.giveSoundsOneSecond;
import static isoft.studios.scare.your.friends.prank.AppTestSupport.idle;
import static isoft.studios.scare.your.friends.prank.AppTestSupport.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScareTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Sets a scare from Home with the second image, sound and delay, and fires its alarm. */
	private Intent setAndFireScare(boolean screenOn) throws Exception {
		// Selection 1 of each spinner picks the second image, the second sound and the second
		// delay.
		Home_Activity home = openHome();
		((Spinner) home.findViewById(R.id.spinnerImage)).setSelection(1);
		((Spinner) home.findViewById(R.id.spinnerSound)).setSelection(1);
		((Spinner) home.findViewById(R.id.spinnerTime)).setSelection(1);
		// Idling delivers the spinner selection callbacks before the button reads them.
		idle();
		long before = System.currentTimeMillis();
		// button1 schedules the alarm and closes Home.
		home.findViewById(R.id.button1).performClick();
		assertTrue(home.isFinishing());

		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		// The second delay gives 30 s: the trigger lies between the click time plus 30000 ms and
		// now plus 30000 ms.
		assertTrue(alarm.getTriggerAtMs() >= before + 30000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 30000);
		// The broadcast intent carries both paths and is reused when the scare screen starts.
		Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("com.example.scareyourfriend", broadcast.getAction());
		assertEquals(home.imagePaths[1], broadcast.getStringExtra("imgPath"));

		// The screen state is set before the alarm fires, because the receiver reads it when the
		// broadcast arrives.
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(screenOn);
		alarm.operation.send();
		idle();
		// The receiver starts Bhoot_Activity from the application context, so the intent is found
		// on the application.
		Intent scare = shadowOf(app).getNextStartedActivity();
		assertEquals(Bhoot_Activity.class.getName(), scare.getComponent().getClassName());
		assertEquals(home.imagePaths[1], scare.getStringExtra("imgPath"));
		assertEquals(broadcast.getStringExtra("soundPath"), scare.getStringExtra("soundPath"));
		// flag marks a launch by the alarm, and back on the scare screen checks it.
		assertTrue(scare.getBooleanExtra("flag", false));
		return scare;
	}

	@Test
	public void alarmWakesASleepingPhoneForTheScare() throws Exception {
		setAndFireScare(false);
		// With the screen off, the broadcast takes a wake lock.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
		// The lock is released once 61 s pass on the clock.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		// Each broadcast takes a new wake lock, even without extras.
		app.sendBroadcast(new Intent("com.example.scareyourfriend"));
		idle();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void alarmTakesNoWakeLockWithTheScreenOn() throws Exception {
		setAndFireScare(true);
		// With the screen on, no wake lock is ever created.
		assertNull(ShadowPowerManager.getLatestWakeLock());
	}

	@Test
	public void scareScreenShakesTheImagePlaysTheSoundAndBackReturnsHome() throws Exception {
		Intent scare = setAndFireScare(true);
		// openHome() wrote text into the image files, so a real 4x4 PNG is written for the
		// decoder.
		try (FileOutputStream out = new FileOutputStream(scare.getStringExtra("imgPath"))) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Bhoot_Activity screen = Robolectric.buildActivity(Bhoot_Activity.class, scare).setup().get();
		idle();
		ImageView image = (ImageView) screen.findViewById(R.id.imageView1);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		// An animation on the image is the shake.
		assertNotNull(image.getAnimation());
		assertTrue(SoundPlayer.mediaPlayer.isPlaying());

		screen.onBackPressed();
		// Back stops the sound and, for an alarm launch, returns to Home.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(SoundPlayer.mediaPlayer).getState());
		assertTrue(screen.isFinishing());
		assertEquals(Home_Activity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backFromAScareNotLaunchedByTheAlarmOnlyFinishes() {
		giveSoundsOneSecond();
		// No flag extra, so this counts as a launch not made by the alarm.
		Intent intent = new Intent(app, Bhoot_Activity.class).putExtra("soundPath",
				new File(app.getFilesDir(), "scream.mp3").getPath());
		Bhoot_Activity screen = Robolectric.buildActivity(Bhoot_Activity.class, intent).setup().get();

		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		// Back only finishes, with no Home started.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
