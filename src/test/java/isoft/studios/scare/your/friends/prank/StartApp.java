package isoft.studios.scare.your.friends.prank;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The README's start, not a test of the suite: runs the launcher activity DownloadImage under
 * Robolectric as a user opens the app, then the Home screen that it opens, and prints what Home lists.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		AppTestSupport.writeDataFiles("scare/images/ghost.png", "scare/sound/scream.mp3");
		DownloadImage launcher = Robolectric.setupActivity(DownloadImage.class);
		Intent next = shadowOf(launcher).getNextStartedActivity();
		System.out.println("DownloadImage opened " + next.getComponent().getShortClassName());
		Home_Activity home = Robolectric.buildActivity(Home_Activity.class, next).setup().get();
		System.out.println("Home lists images " + Arrays.toString(home.imageNames));
	}
}
