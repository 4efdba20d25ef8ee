/*
 * Receives a broadcast carrying an image path and a sound path and, when its action equals the
 * expected string, launches Bhoot_Activity with both paths, first acquiring a wake lock through
 * WakeLockHelper if the screen is off.
 */
package com.example.scareyourfriend.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import isoft.studios.scare.your.friends.prank.Bhoot_Activity;
import isoft.studios.scare.your.friends.prank.WakeLockHelper;

public class DataReciver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		boolean isScreenOn = pm.isScreenOn();
		if(intent.getAction().equals("com.example.scareyourfriend")){
			if (!isScreenOn) {
				WakeLockHelper.acquireWakeLock(context);
			}
			Intent i=new Intent(context,Bhoot_Activity.class);
			i.putExtra("imgPath",intent.getStringExtra("imgPath"));
			i.putExtra("soundPath",intent.getStringExtra("soundPath"));
			// Setting flag to true makes Bhoot_Activity open Home_Activity when the user backs out
			// of it.
			i.putExtra("flag", true);
			// NEW_TASK is needed because a receiver's context is not an activity, and SINGLE_TOP
			// reuses an instance already on top instead of stacking another.
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION);
			context.startActivity(i);	
		}
	}
}
