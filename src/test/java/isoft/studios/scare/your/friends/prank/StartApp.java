package isoft.studios.scare.your.friends.prank;

import archiveserver.ArchiveServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/**
 * The README's start, not a test of the suite: runs the launcher activity DownloadImage under
 * Robolectric as a user opens the app for the first time. The archive server stand-in serves the
 * image and sound pack given as -Darchive=FILE (a small sample pack when none is given); the app
 * downloads and extracts it, then opens Home, and this prints what Home lists.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		String given = System.getProperty("archive");
		File archive = given != null ? new File(given) : AppTestSupport.archiveOf(
				"scare/images/ghost.png", "scare/sound/scream.mp3");
		ArchiveServer server = AppTestSupport.serve(archive);
		DownloadTask.finished = false;
		DownloadImage launcher = Robolectric.setupActivity(DownloadImage.class);
		AppTestSupport.finishDownload();
		server.stop();
		Home_Activity home = AppTestSupport.homeStartedBy(launcher);
		System.out.println("DownloadImage opened Home, which lists images " + Arrays.toString(home.imageNames) + " and sounds "
				+ Arrays.toString(new File(home.baseDir + "/scare/sound").list()));
	}
}
