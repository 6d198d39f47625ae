package unnamed;

import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

/**
 * kind selects the concrete preference type: 0 is a checkbox, 1 a switch, and anything else a
 * SwitchPreferenceCompat. A mismatch throws ClassCastException.
 */
public final class PreferenceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final TwoStatePreference preference;

    public PreferenceCheckedListener(TwoStatePreference preference, int kind) {
        this.kind = kind;
        this.preference = preference;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        TwoStatePreference preference = this.preference;
        switch (i) {
            case 0:
                CheckBoxPreference cbPref = (CheckBoxPreference) preference;
                // When a(z) returns false, the button is set back to !z and z(z) is not called.
                if (!cbPref.callChangeListener(z)) {
                    compoundButton.setChecked(!z);
                    return;
                } else {
                    cbPref.setChecked(z);
                    return;
                }
            case 1:
                SwitchPreference switchPref = (SwitchPreference) preference;
                if (!switchPref.callChangeListener(z)) {
                    compoundButton.setChecked(!z);
                    return;
                } else {
                    switchPref.setChecked(z);
                    return;
                }
            default:
                SwitchPreferenceCompat switchPrefCompat = (SwitchPreferenceCompat) preference;
                if (!switchPrefCompat.callChangeListener(z)) {
                    compoundButton.setChecked(!z);
                    return;
                } else {
                    switchPrefCompat.setChecked(z);
                    return;
                }
        }
    }
}
