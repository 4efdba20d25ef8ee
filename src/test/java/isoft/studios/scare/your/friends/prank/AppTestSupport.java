package isoft.studios.scare.your.friends.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Spinner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import archiveserver.ArchiveServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Shared steps of the tests: the app's data folder, its files, and Home opened from the launcher. */
final class AppTestSupport {
	private AppTestSupport() {
	}

	static File dataFolder() {
		return new File(Environment.getExternalStorageDirectory() + "/Android/data/"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/.Isoft");
	}

	/** Writes small files under the data folder, e.g. "scare/images/ghost.png". */
	static void writeDataFiles(String... paths) throws IOException {
		for (String path : paths) {
			File file = new File(dataFolder(), path);
			file.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(path.getBytes());
			}
		}
	}

	/** Builds an image and sound pack as the download server holds it, e.g. "scare/images/ghost.png". */
	static File archiveOf(String... paths) throws IOException {
		File archive = File.createTempFile("pack", ".zip");
		archive.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
			for (String path : paths) {
				zip.putNextEntry(new ZipEntry(path));
				zip.write(path.getBytes());
				zip.closeEntry();
			}
		}
		return archive;
	}

	/** Starts the archive server stand-in and points this JVM's plain-http connections at it. */
	static ArchiveServer serve(File archive) throws IOException {
		ArchiveServer server = new ArchiveServer(archive);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	/** Lets the running DownloadTask fetch the archive, then runs its end on the main thread. */
	static void finishDownload() throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!DownloadTask.finished && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			idle();
		}
		assertTrue("the download did not finish", DownloadTask.finished);
	}

	/** Every sound file plays for one second under Robolectric's media player. */
	static void giveSoundsOneSecond() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the launcher with a filled data folder and opens the Home screen that it starts. */
	static Home_Activity openHome() throws IOException {
		writeDataFiles("scare/images/ghost.png", "scare/images/witch.png",
				"scare/sound/scream.mp3", "scare/sound/laugh.mp3");
		giveSoundsOneSecond();
		return homeStartedBy(Robolectric.setupActivity(DownloadImage.class));
	}

	/** Opens the Home screen that the given activity started last, as Android would. */
	static Home_Activity homeStartedBy(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(Home_Activity.class, next).setup().get();
	}

	static List<String> items(Spinner spinner) {
		List<String> items = new ArrayList<>();
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			items.add((String) spinner.getAdapter().getItem(i));
		}
		Collections.sort(items);
		return items;
	}
}
