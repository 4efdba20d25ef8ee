/*
 * Entry screen that looks for the content pack under the app's hidden folder on external storage.
 * If the pack's scare folder exists, it goes straight to Home_Activity and finishes. Otherwise,
 * with an active network, it creates the folder and starts a DownloadTask with this activity, the
 * folder and a fixed string. Without a network, it shows an error dialog.
 */
package isoft.studios.scare.your.friends.prank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;

public class DownloadImage extends Activity {
	/**
	 * The hidden .Isoft folder under Android/data/<package> on external storage, which is handed
	 * to DownloadTask as its destination.
	 */
	private File dataFolder;

	private void showNetworkError() {
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(R.string.app_name);
		dialogBuilder.setMessage("Network Error !!!");
		dialogBuilder.setIcon(R.drawable.ic_launcher);
		dialogBuilder.setPositiveButton(" Ok  ", new FinishClickListener(this));
		dialogBuilder.show();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Any non-null active network counts as available, without checking whether it is actually
		// connected.
		return cm.getActiveNetworkInfo() != null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Called before setContentView, because window features must be requested before content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.download_image);
		dataFolder = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/" + DownloadImage.this.getPackageName()
				+ "/.Isoft");
		// The pack's scare folder marks a finished first-run setup, so the download is skipped
		// whenever it is present.
		if (new File(dataFolder, "scare").exists()) {
			startActivity(new Intent(DownloadImage.this, Home_Activity.class));
			finish();
		} else {
			if (isNetworkAvailable()) {
				// mkdirs also creates missing parent folders, so the path exists before
				// DownloadTask receives it.
				dataFolder.mkdirs();
				new DownloadTask(
						this,
						dataFolder)
						.execute("cook5**rrr)\\kk^m\\^f`mgg^)^jh*dnjaonop_djn*n^\\m`tjpmamd`i_*n^\\m`)udk");
			} else {
				// With no pack and no network, the user can only dismiss this, which finishes
				// the activity.
				showNetworkError();
			}
		}
	}
}
