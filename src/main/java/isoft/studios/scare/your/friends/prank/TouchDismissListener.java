/*
 * Closes the activity's popup on a touch outside it and consumes that event; any other touch
 * returns false, so the popup handles it normally.
 */
package isoft.studios.scare.your.friends.prank;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
	final Home_Activity activity;

	TouchDismissListener(Home_Activity homeActivity) {
		activity = homeActivity;
	}

	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
			activity.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
