/*
 * Downloads an image update archive in the background, unpacks it into a target folder and reopens
 * the home screen. onPreExecute shows a progress dialog that can't be cancelled, doInBackground
 * saves the stream as DATA.ZIP in the target folder, and onPostExecute closes the dialog, checks
 * and extracts the archive, then deletes it. The context must be an Activity, because success
 * starts Home_Activity and finishes that context.
 */
package isoft.studios.scare.your.friends.prank;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DownloadTask extends AsyncTask {
	boolean cancelled = false, enabled = true, ready = true, verified = true,
			active = true;
	Context context;
	/**
	 * Static, so constructing a second task replaces the folder that every task still running will
	 * use.
	 */
	static File targetDir;
	public static ProgressDialog progressDialog;
	/**
	 * Set once the post-download step runs, whether or not extraction succeeded.
	 */
	public static boolean finished = false;
	char[] zipPassword;

	public DownloadTask(Context context, File targetDir) {
		this.context = context;
		this.targetDir = targetDir;
	}

	private void deleteArchive() {
		// Same fixed path that downloadArchive writes and extractArchive reads; if the file is
		// missing, nothing is done.
		File archive = new File(targetDir.getAbsolutePath() + "/" + "DATA.ZIP");
		if (archive.exists()) {
			try {
				archive.delete();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Runs on the worker thread; returns null on success, or the exception text, which finishSetup
	 * treats as a failure.
	 */
	protected String downloadArchive(String... args) {
		try {
			// the address is formed by shifting each character of the argument by 5
			char[] updatePath = new char[args[0].length()];
			for (int i = 0; i < args[0].length(); i++) {
				updatePath[i] = (char) (args[0].charAt(i) + 5);
			}
			URL url = new URL(String.valueOf(updatePath));
			URLConnection connection = url.openConnection();
			connection.connect();

			// Reported size in bytes, used only to scale the progress value.
			int fileLength = connection.getContentLength();
			// The body is read through a second stream opened from the URL, not from the
			// connection above.
			InputStream inputStream = new BufferedInputStream(url.openStream(),
					8192);
			OutputStream outputStream = new FileOutputStream(
					targetDir.getAbsolutePath() + "/" + "DATA.ZIP");
			byte data[] = new byte[1024];
			long total = 0;
			int count;
			while ((count = inputStream.read(data)) != -1) {
				total += count;
				// Percentage of bytes read so far: 512 of 2048 bytes gives 51200 / 2048 = 25.
				// Multiplying before dividing keeps integer division from truncating to zero, and
				// total is a long so total * 100 does not overflow.
				publishProgress("" + (int) ((total * 100) / fileLength));
				outputStream.write(data, 0, count);
			}
			outputStream.flush();
			outputStream.close();
			inputStream.close();
		} catch (Exception e) {
			return e.toString();
		}
		return null;
	}

	/**
	 * Runs on the UI thread before the download; the dialog sits in a static field so finishSetup
	 * can close it.
	 */
	public void showPreparingDialog() {

		progressDialog = new ProgressDialog(context);
		progressDialog.setIcon(R.drawable.ic_launcher);
		progressDialog.setTitle(R.string.app_name);
		progressDialog.setMessage("Please Wait While App Become Ready !!!");
		progressDialog.setCancelable(false);
		progressDialog.show();

	}

	/**
	 * Runs on the UI thread with the result of downloadArchive.
	 */
	protected void finishSetup(String result) {

		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		finished = true;
		// the archive password is formed by shifting each character by 7
		zipPassword = new char["".length()];
		for (int i = 0; i < "".length(); i++) {
			zipPassword[i] = (char) ("".charAt(i) + 7);
		}
		// Extraction is tried only when the download reported no error; the && short-circuit skips
		// it otherwise.
		boolean extracted = result == null && extractArchive();
		// The archive is deleted on success and on failure alike, so no downloaded file is left
		// behind either way.
		deleteArchive();
		if (!extracted) {
			Toast.makeText(context, "Network Error !!!", Toast.LENGTH_LONG).show();
			return;
		}
		// Opens the home screen again so its onCreate rereads the freshly extracted folders, then
		// closes the calling activity.
		Intent homeActivity = new Intent(context, Home_Activity.class);
		context.startActivity(homeActivity);
		((Activity) context).finish();
	}

	/**
	 * Returns false if any entry name resolves outside the target folder once made canonical. For
	 * example, with base /d the entry ../x becomes /x and fails the check.
	 */
	private boolean entriesStayInside(File archiveFile) throws IOException {
		String base = targetDir.getCanonicalPath();
		ZipFile zip = new ZipFile(archiveFile);
		try {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				String path = new File(targetDir, entries.nextElement().getName())
						.getCanonicalPath();
				// The separator is appended so a sibling such as /d2 does not pass as being under
				// /d; an entry that resolves to the base itself is allowed.
				if (!path.equals(base) && !path.startsWith(base + File.separator)) {
					return false;
				}
			}
		} finally {
			zip.close();
		}
		return true;
	}

	/**
	 * Checks every entry with the standard zip reader before extracting with zip4j, which can
	 * handle encrypted archives; any exception, including a malformed archive, gives false.
	 */
	public boolean extractArchive() {
		try {
			String archivePath = targetDir.getAbsolutePath() + "/" + "DATA.ZIP";
			if (!entriesStayInside(new File(archivePath))) {
				return false;
			}
			net.lingala.zip4j.ZipFile archive = new net.lingala.zip4j.ZipFile(archivePath);
			if (archive.isEncrypted()) {
				archive.setPassword(zipPassword);
			}
			archive.extractAll(targetDir.getAbsolutePath() + File.separator);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected Object doInBackground(Object... args) {
		return downloadArchive((String) args[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		finishSetup((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showPreparingDialog();
	}
}
