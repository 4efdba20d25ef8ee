/*
 * Records the chosen image position in Home_Activity.imageIndex, which onClick uses to pick the
 * image path; when nothing is selected, the previous index is kept.
 */
package isoft.studios.scare.your.friends.prank;

import android.view.View;
import android.widget.AdapterView;

class ImageSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Home_Activity activity;

    ImageSpinnerListener(Home_Activity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    	activity.imageIndex = position;
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
