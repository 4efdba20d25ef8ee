/*
 * Stores the chosen time position in Home_Activity.timeIndex, which picks a delay in seconds from
 * the delays table; for example, position 0 gives 10 seconds.
 */
package isoft.studios.scare.your.friends.prank;

import android.view.View;
import android.widget.AdapterView;

class TimeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Home_Activity activity;

    TimeSpinnerListener(Home_Activity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    	activity.timeIndex = position;
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
