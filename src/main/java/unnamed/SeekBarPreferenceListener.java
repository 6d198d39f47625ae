/*
 * Keeps a SeekBarPreference in step with its SeekBar by writing the preference's touch-tracking
 * flag and saving its value. A user change is saved at once when the preference updates
 * continuously or no drag is in progress. During a drag only the value label changes, and when the
 * drag ends the value is saved if it differs from the stored one.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.SeekBarPreference;

public final class SeekBarPreferenceListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekBarPreference preference;

    public SeekBarPreferenceListener(SeekBarPreference seekBarPreference) {
        this.preference = seekBarPreference;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        SeekBarPreference seekBarPreference = this.preference;
        // Changes that don't come from the user, and user changes during a non-continuous drag,
        // fall through and only refresh the label.
        if (z && (seekBarPreference.mUpdatesContinuously || !seekBarPreference.mTrackingTouch)) {
            seekBarPreference.syncValueInternal(seekBar);
            return;
        }
        // The bar counts from 0, so progress is offset by the minimum: with mMin 10, progress 5
        // shows as 15.
        int i2 = i + seekBarPreference.mMin;
        TextView textView = seekBarPreference.mSeekBarValueTextView;
        if (textView != null) {
            textView.setText(String.valueOf(i2));
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.preference.mTrackingTouch = true;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        SeekBarPreference seekBarPreference = this.preference;
        seekBarPreference.mTrackingTouch = false;
        int progress = seekBar.getProgress();
        int i = seekBarPreference.mMin;
        // This uses the same offset as the label, so no save happens when the drag ends on the
        // value already stored.
        if (progress + i != seekBarPreference.mSeekBarValue) {
            seekBarPreference.syncValueInternal(seekBar);
        }
    }
}
