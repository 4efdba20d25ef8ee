/*
 * Stores the chosen sound position in Home_Activity.soundIndex, which both the preview and the
 * scheduled broadcast use to pick from soundPaths; when nothing is selected, the old index is
 * kept.
 */
package isoft.studios.scare.your.friends.prank;

import android.view.View;
import android.widget.AdapterView;

class SoundSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Home_Activity activity;

    SoundSpinnerListener(Home_Activity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    	activity.soundIndex = position;
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
