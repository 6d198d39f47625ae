/*
 * A toggle listener that switches a LapsAdapter between showing lap times and showing times, then
 * refreshes the adapter.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.sylevel.vmfit.R;

public final class LapTimeToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final LapsAdapter timer;

    public LapTimeToggleListener(LapsAdapter timer) {
        this.timer = timer;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Unchecking events, and buttons other than the two known ids, leave the adapter unchanged
        // and unrefreshed.
        if (isChecked) {
            LapsAdapter timer = this.timer;
            if (checkedId == R.id.buttonLapTime) {
                timer.showLapTime = true;
                timer.refresh();
            } else if (checkedId == R.id.buttonTime) {
                timer.showLapTime = false;
                timer.refresh();
            }
        }
    }
}
