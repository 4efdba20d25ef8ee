/*
 * Main screen where the user picks an image, a sound and a delay, then schedules a broadcast that
 * carries the chosen file paths. onCreate sets up ads, builds a folder path under external storage
 * and lists its sound and image files into parallel name and path arrays. It then binds three
 * spinners, whose listeners write the selected positions back into this activity. onClick reads
 * those positions to set the alarm, to start or stop a sound preview through the static
 * SoundPlayer.mediaPlayer, or to offer an image update through DownloadTask. Leaving the screen
 * goes through a rate dialog or an exit dialog, and those exits arm a short timer that shows an
 * interstitial ad.
 */
package isoft.studios.scare.your.friends.prank;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Timer;

public class Home_Activity extends Activity implements View.OnClickListener {
	private SoundPlayer soundPlayer;
	/**
	 * Filled by loadImageNames and loadImagePaths; ImageRowAdapter reads both with the same
	 * position, so they must match in length and order.
	 */
	String[] imageNames, imagePaths = null;
	private String[] soundPaths;
	private String[] soundNames;
	private String[] timeOptions;	
	/**
	 * Alarm delays in seconds, indexed by timeIndex, which is the time spinner's position, so
	 * entry i pairs with the i-th label of R.array.Time.
	 */
	private int[] delays = { 10, 30, 60, 300, 600 };
	File dataDir;
	AdView bannerAd;
	InterstitialAd interstitialAd;
	private Spinner imageSpinner, timeSpinner, soundSpinner;
	public String baseDir = null;
	/**
	 * Current spinner positions, written by the three spinner listeners and read when scheduling
	 * or previewing.
	 */
	int imageIndex, timeIndex, soundIndex;
	/**
	 * True when no preview is playing; it decides whether the Play button starts or stops a sound.
	 */
	boolean idle = true;
	PopupWindow popupWindow;
	private LayoutInflater inflater;
	private View menuView;
	public SharedPreferences prefs = null;
	/**
	 * One shared runnable, so every delayed ad request posts the same object.
	 */
	private Runnable showAdRunnable = new AdShowRunnable(this);

	/**
	 * True only when the package manager knows the given package; an unknown package ends in the
	 * caught exception and gives false.
	 */
	private boolean isPackageInstalled(String packagename) {
		PackageManager pm = getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}

	}

	/**
	 * Lists baseDir/scare/sound; when the folder is missing the array stays null.
	 */
	private void loadSoundPaths() {
		File soundDir = new File(baseDir + "/scare/sound");
		if (soundDir.exists()) {
			File[] soundFiles = soundDir.listFiles();
			soundPaths = new String[soundFiles.length];
			for (int i = 0; i < soundFiles.length; i++)
				soundPaths[i] = soundFiles[i].toString();
		}
	}

	/**
	 * Lists the same folder as loadImageNames in a separate call; names and paths are paired by
	 * index, so both listings must come back in the same order.
	 */
	private void loadImagePaths() {
		File imgDir = new File(baseDir + "/scare/images");
		if (imgDir.exists()) {
			File[] imageFiles = imgDir.listFiles();
			imagePaths = new String[imageFiles.length];
			for (int i = 0; i < imageFiles.length; i++)
				imagePaths[i] = imageFiles[i].toString();
		}
	}

	/**
	 * Each display name is the file name after the last slash, minus its last four characters,
	 * lowercased; for example, .../Ghost.png becomes ghost.
	 */
	private void loadImageNames() {
		File imgDir = new File(baseDir + "/scare/images");
		if (imgDir.exists()) {
			File[] imageFiles = imgDir.listFiles();
			imageNames = new String[imageFiles.length];
			for (int i = 0; i < imageFiles.length; i++) {
				File imgfile = imageFiles[i];
				String imgname = imgfile.getPath().substring(
						imgfile.getPath().lastIndexOf("/") + 1,
						imgfile.getPath().length() - 4).toLowerCase();
				imageNames[i] = imgname;
			}
		}
	}

	/**
	 * Same naming rule applied to the sound folder; entry i must match soundPaths[i], because one
	 * spinner position picks both the label and the path.
	 */
	private void loadSoundNames() {
		File soundDir = new File(baseDir + "/scare/sound");
		if (soundDir.exists()) {
			File[] soundFiles = soundDir.listFiles();
			soundNames = new String[soundFiles.length];
			for (int i = 0; i < soundFiles.length; i++) {
				File soundfile = soundFiles[i];
				String soundname = soundfile.getPath().substring(
						soundfile.getPath().lastIndexOf("/") + 1,
						soundfile.getPath().length() - 4).toLowerCase();
				soundNames[i] = soundname;
			}
		}
	}

	/**
	 * Yes starts the update download through UpdateConfirmListener; Cancel only closes the prompt.
	 */
	private void showUpdateDialog() {
		AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
		confirmDialog.setTitle(R.string.app_name);
		confirmDialog.setMessage("Are You Sure You Want To Update Images ?");
		confirmDialog.setIcon(R.drawable.ic_launcher);
		confirmDialog.setPositiveButton(" Yes ", new UpdateConfirmListener(
				this));
		confirmDialog.setNegativeButton(" Cancel  ", new CancelClickListener(
				this));
		confirmDialog.show();

	}

	/**
	 * Opens the store search only when a network is reported; otherwise a short toast is shown
	 * instead.
	 */
	private void openMarketPage() {
		if (isNetworkAvailable() == true) {
			Uri uri = Uri.parse("market://search?q=pub:\"Demo Labs\"");
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(marketIntent);
		} else
			Toast.makeText(this, "Sorry !!! No Internet Connection is Available ", Toast.LENGTH_SHORT)
			.show();

	}

	private void showRateDialog() {
		AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
		confirmDialog.setTitle(R.string.app_name);
		confirmDialog.setIcon(R.drawable.ic_launcher);
		confirmDialog
				.setMessage("If you enjoy this App please take a moment to rate it. Thanks for your support!");
		confirmDialog.setPositiveButton("Rate this App", new RateAppListener(this));
		confirmDialog.setNegativeButton("Remind me later",
				new RemindLaterListener(this));
		confirmDialog.show();
	}

	/**
	 * Loaded once in onCreate so it can be ready by the time AdShowRunnable checks it.
	 */
	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.Interstitial_Ad));
		interstitialAd.loadAd(new AdRequest.Builder().a());
	}

	public void MoreApps(View view) {
		openMarketPage();
	}

	public void ShareApp(View view) {
		shareWithWhatsApp();
	}

	/**
	 * Sends a share text, with a link built from this app's package name, straight to the
	 * messaging app's contact picker. When that package is absent, a toast explains why nothing
	 * happens.
	 */
	public void shareWithWhatsApp() {
		if (isPackageInstalled("com.whatsapp") == true) {
			ComponentName comp = new ComponentName("com.whatsapp",
					"com.whatsapp.ContactPicker");
			Intent waIntent = new Intent();
			waIntent.setComponent(comp);
			waIntent.setType("text/plain");
			waIntent.putExtra(
					Intent.EXTRA_TEXT,
					"Download Scare Your Friend Android App and Scare, surprise and shock your friends. \n\n"
							+ " https://play.google.com/store/apps/details?id="
							+ getPackageName()
							+ "\n\nShare this messaage with your friends and Scare them");
			startActivity(waIntent);
		} else
			Toast.makeText(this, "WhatsApp is not Installed in your Phone",
					Toast.LENGTH_LONG).show();
	}

	/**
	 * True whenever the system reports any active network.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	/**
	 * Can't be cancelled, so back presses and outside taps don't close it; only Yes or No do.
	 */
	public void showExitDialog() {
		AlertDialog.Builder ExitDialog = new AlertDialog.Builder(this);
		ExitDialog.setTitle(R.string.app_name);
		ExitDialog
				.setMessage("Are You Sure Want To Exit from the Application ?");
		ExitDialog.setCancelable(false);
		ExitDialog.setIcon(R.drawable.ic_launcher);
		ExitDialog.setPositiveButton("Yes", new ExitConfirmListener(this));
		ExitDialog.setNeutralButton("No", new DismissClickListener(this));
		ExitDialog.show();
	}

	/**
	 * Runs AdDelayTask after 7 ms on a new Timer thread; that task posts back to the UI thread
	 * through showInterstitialOnUiThread.
	 */
	public void scheduleAdDelay() {

		new Timer().schedule(new AdDelayTask(this),7);
	}

	protected void showInterstitialOnUiThread() {
		runOnUiThread(showAdRunnable);
	}

	/**
	 * The holder is hidden before loading; BannerAdListener shows it with the animation on success
	 * or keeps it hidden on failure.
	 */
	public void loadBannerAd() {
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.Adlayout);
		adLayout.setVisibility(View.GONE);
		bannerAd = new AdView(this);
		bannerAd.setAdSize(AdSize.g);
		bannerAd.setAdUnitId(getResources().getString(R.string.Banner_Ad));
		adLayout.addView(bannerAd);
		bannerAd.loadAd(new AdRequest.Builder().a());
		final Animation showAnimation = AnimationUtils.loadAnimation(this,
				R.anim.push_up);
		bannerAd.setAdListener(new BannerAdListener(this, adLayout, showAnimation));
	}

	@Override
	public void onBackPressed() {

		// Until the rateApp preference is stored as true, a back press asks for a rating instead
		// of offering exit.
		if (!prefs.getBoolean("rateApp", false))
			showRateDialog();
		else
			showExitDialog();
	}

	@Override
	public void onClick(View currentView) {
		switch (currentView.getId()) {
		// Schedules the broadcast: the chosen sound and image paths travel as extras and the time
		// comes from delays. For example, timeIndex 2 gives 60 * 1000 = 60000 ms from now.
		case R.id.button1:
			Intent launchAlert = new Intent("com.example.scareyourfriend");
			launchAlert.putExtra("soundPath", soundPaths[soundIndex]);
			launchAlert.putExtra("imgPath", imagePaths[imageIndex]);
			AlarmManager alarmManager = (AlarmManager) getBaseContext()
					.getSystemService(Context.ALARM_SERVICE);
			// Fixed request code 100 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
			// replaces its extras, so a new schedule replaces the earlier alarm instead of adding
			// a second one.
			PendingIntent pending = PendingIntent.getBroadcast(getBaseContext(),
					100, launchAlert, PendingIntent.FLAG_UPDATE_CURRENT);
			// RTC uses wall-clock time and does not wake the device to deliver the alarm.
			alarmManager.set(AlarmManager.RTC, System.currentTimeMillis()
					+ (delays[timeIndex] * 1000), pending);
			// The screen closes right after scheduling, and the ad is armed after finish.
			finish();
			scheduleAdDelay();
			break;
		case R.id.Play:
			// Starting a preview: any earlier player is released first, so only one sound plays at
			// a time.
			if (idle) {
				if (SoundPlayer.mediaPlayer != null) {
					SoundPlayer.mediaPlayer.release();
				}
				soundPlayer.play(soundPaths[soundIndex]);
				idle = false;
				playButton.setText(" Stop ");
				// The completion listener resets idle and the button label when the sound ends by
				// itself.
				SoundPlayer.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
			} else {
				// Stopping a preview: releasing the player ends playback immediately.
				if (SoundPlayer.mediaPlayer != null) {
					SoundPlayer.mediaPlayer.release();
				}
				idle = true;
				playButton.setText(" Play ");
			}
			break;
		case R.id.Update:

			// The update prompt appears only when a network is reported.
			if (isNetworkAvailable())
				showUpdateDialog();
			else
				Toast.makeText(
						this,
						"Sorry !!! No Internet Connection is Available Please Try Later!!! ",
						Toast.LENGTH_SHORT).show();
			break;
		}
	}

	/**
	 * Assigned in onCreate and also relabelled by PlaybackCompletionListener.
	 */
	Button playButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flags and the no-title feature are set before setContentView, which
		// requestWindowFeature requires.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Needs the content view to be set, since it looks up the ad holder layout.
		loadBannerAd();
		loadInterstitialAd();
		// The sound and image lists are read from under this folder, and it is also the folder
		// DownloadTask extracts into; it must be set before the load methods run.
		baseDir = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getPackageName() + "/.Isoft";
		dataDir = new File(baseDir);
		soundPlayer = new SoundPlayer(this);
		inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		menuView = inflater.inflate(R.layout.menu_layout, null, false);
		// Holds the rateApp flag read in onBackPressed.
		prefs = this.getSharedPreferences("Scare", Context.MODE_WORLD_READABLE);
		// The lists must be loaded before the adapters below are built from them.
		loadSoundPaths();
		loadImagePaths();
		loadImageNames();
		loadSoundNames();
		timeOptions = getResources().getStringArray(R.array.Time);
		imageSpinner = (Spinner) findViewById(R.id.spinnerImage);
		timeSpinner = (Spinner) findViewById(R.id.spinnerTime);
		soundSpinner = (Spinner) findViewById(R.id.spinnerSound);
		findViewById(R.id.button1).setOnClickListener(this);
		playButton = (Button) findViewById(R.id.Play);
		playButton.setOnClickListener(this);
		findViewById(R.id.Update).setOnClickListener(this);
		timeSpinner.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, timeOptions));
		// The custom adapter shows a thumbnail beside each image name.
		imageSpinner.setAdapter(new ImageRowAdapter(this, this, R.layout.row,
				imageNames));
		soundSpinner.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, soundNames));
		// Each listener stores the newly selected position in this activity's matching index
		// field.
		imageSpinner.setOnItemSelectedListener(new ImageSpinnerListener(this));
		timeSpinner.setOnItemSelectedListener(new TimeSpinnerListener(this));
		soundSpinner.setOnItemSelectedListener(new SoundSpinnerListener(this));
	}

	@Override
	public void onDestroy() {
		// bannerAd is non-null once loadBannerAd has run.
		if (bannerAd != null)
			bannerAd.a();
		super.onDestroy();
	}

	/**
	 * Builds a new popup on each call around the single menu view inflated in onCreate; the later
	 * setOutsideTouchable(false) overrides the earlier true.
	 */
	public void showPopup(View anchorView) {

		popupWindow = new PopupWindow(getApplicationContext());
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Touches outside the popup close it through TouchDismissListener.
		popupWindow.setTouchInterceptor(new TouchDismissListener(this));
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setContentView(menuView);

		popupWindow.showAsDropDown(anchorView, 0, 0);
	}

}
