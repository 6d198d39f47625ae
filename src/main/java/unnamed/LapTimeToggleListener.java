package unnamed;

import com.sylevel.vmfit.R;

public final class LapTimeToggleListener implements ToggleListener {
    public final TimeDisplayController timer;

    public LapTimeToggleListener(TimeDisplayController timer) {
        this.timer = timer;
    }

    @Override
    public final void onToggle(int checkedId, boolean isChecked) {
        // Uncheck events are ignored; only the newly checked button picks the display.
        if (isChecked) {
            TimeDisplayController timer = this.timer;
            // Any other checked id leaves the display as it was.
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
