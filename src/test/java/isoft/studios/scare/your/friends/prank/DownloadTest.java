/*
 * Tests the first-run download, failure handling and the Update button against a loopback HTTP
 * server that serves a zip pack. serve() points the JVM's http proxy at that server, so the app
 * keeps its own download address. finishDownload() polls the static DownloadTask.finished flag, so
 * each launch resets that flag before starting. The server is stopped after each test.
 */
package isoft.studios.scare.your.friends.prank;

import static isoft.studios.scare.your.friends.prank.AppTestSupport.archiveOf;
import static isoft.studios.scare.your.friends.prank.AppTestSupport.dataFolder;
import static isoft.studios.scare.your.friends.prank.AppTestSupport.finishDownload;
import static isoft.studios.scare.your.friends.prank.AppTestSupport.homeStartedBy;
import static isoft.studios.scare.your.friends.prank.AppTestSupport.idle;
import static isoft.studios.scare.your.friends.prank.AppTestSupport.items;
import static isoft.studios.scare.your.friends.prank.AppTestSupport.openHome;
import static isoft.studios.scare.your.friends.prank.AppTestSupport.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Spinner;

import archiveserver.ArchiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private ArchiveServer server;
	private ConnectivityManager connectivity;

	@Before
	public void setUp() {
		// finished is static and outlives a test, so a leftover true would end the next wait at
		// once.
		DownloadTask.finished = false;
		connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@After
	public void tearDown() {
		// Stays null in tests that serve nothing, such as the no-network case.
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void firstRunDownloadsAndExtractsThePackThenOpensHome() throws Exception {
		server = serve(archiveOf("scare/images/ghost.png", "scare/images/witch.png",
				"scare/sound/scream.mp3", "scare/sound/laugh.mp3"));

		DownloadImage launcher = Robolectric.setupActivity(DownloadImage.class);
		// The progress dialog is up while DownloadTask runs.
		assertTrue(ShadowDialog.getShownDialogs().contains(DownloadTask.progressDialog));
		finishDownload();

		assertFalse(DownloadTask.progressDialog.isShowing());
		assertTrue(new File(dataFolder(), "scare/sound/laugh.mp3").exists());
		// The downloaded archive is removed once it is extracted.
		assertFalse(new File(dataFolder(), "DATA.ZIP").exists());
		assertTrue(launcher.isFinishing());
		Home_Activity home = homeStartedBy(launcher);
		// items() sorts the entries, and names drop their extension: "ghost.png" is listed as
		// "ghost".
		assertEquals(Arrays.asList("ghost", "witch"), items((Spinner) home.findViewById(R.id.spinnerImage)));
		assertEquals(Arrays.asList("laugh", "scream"), items((Spinner) home.findViewById(R.id.spinnerSound)));
	}

	@Test
	public void failedFirstRunsShowAnErrorAndTheNextLaunchDownloadsAgain() throws Exception {
		File notAZip = File.createTempFile("pack", ".zip");
		notAZip.deleteOnExit();
		// Two failures: a path that does not exist, so the server cannot read a body, and an empty
		// file, which is no zip.
		for (File served : new File[] { new File(notAZip.getPath() + ".missing"), notAZip }) {
			server = serve(served);
			ShadowToast.reset();
			// The previous pass left finished true, so it is cleared before each launch.
			DownloadTask.finished = false;
			DownloadImage launcher = Robolectric.setupActivity(DownloadImage.class);
			finishDownload();
			// Each pass starts a new server, so this one is stopped before the next serve()
			// repoints the proxy.
			server.stop();
			assertEquals("Network Error !!!", ShadowToast.getTextOfLatestToast());
			// After a failure no Home is started and no archive is left behind, so the next launch
			// downloads again.
			assertEquals(null, shadowOf(launcher).getNextStartedActivity());
			assertFalse(new File(dataFolder(), "DATA.ZIP").exists());
		}

		server = serve(archiveOf("scare/images/ghost.png", "scare/sound/scream.mp3"));
		DownloadTask.finished = false;
		DownloadImage launcher = Robolectric.setupActivity(DownloadImage.class);
		finishDownload();
		assertEquals(Arrays.asList("ghost"), items((Spinner) homeStartedBy(launcher).findViewById(R.id.spinnerImage)));
	}

	@Test
	public void firstRunWithoutNetworkShowsAnErrorWhoseOkFinishes() {
		// A null active network makes the app see no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		DownloadImage launcher = Robolectric.setupActivity(DownloadImage.class);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network Error !!!", shadowOf(error).getMessage().toString());
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();

		assertTrue(launcher.isFinishing());
		// Without a network nothing is written, not even the data folder.
		assertFalse(dataFolder().exists());
	}

	@Test
	public void updateAsksFirstThenDownloadsTheNewPackIntoHomesFolder() throws Exception {
		// openHome() fills the data folder first, so the launcher opens Home without downloading.
		Home_Activity home = openHome();
		// Kept so the connection can be restored after the offline check.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		home.findViewById(R.id.Update).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry !!! No Internet Connection"));
		// Offline, Update only shows a toast and asks nothing.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		home.findViewById(R.id.Update).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Declining closes the question before any server exists, so no download starts.
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(confirm.isShowing());

		// The new pack holds only zombie.png. Home later lists ghost, witch and zombie, so the
		// update extracts into the existing folder without clearing it.
		server = serve(archiveOf("scare/images/zombie.png"));
		home.findViewById(R.id.Update).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		finishDownload();

		// After the update, Home finishes and starts a fresh Home that reads the folder again.
		assertTrue(home.isFinishing());
		Home_Activity reopened = homeStartedBy(home);
		assertEquals(Arrays.asList("ghost", "witch", "zombie"),
				items((Spinner) reopened.findViewById(R.id.spinnerImage)));
	}
}
