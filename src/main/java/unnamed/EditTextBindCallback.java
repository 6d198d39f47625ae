package unnamed;

import android.text.InputType;
import android.widget.EditText;

import androidx.preference.EditTextPreference;

import java.util.Locale;

/**
 * Sets up the dialog field of an edit-text preference. kind 15: the weight field takes a decimal
 * number and starts with the stored weight in the chosen units, selected.
 */
public final class EditTextBindCallback implements EditTextPreference.OnBindEditTextListener {
    public final int kind;
    public final SettingsFragment fragment;

    public EditTextBindCallback(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onBindEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        MapTrackingController settings = fragment.preferenceHolder;
        float kilograms = settings.getUserWeight();
        float shown = settings.getMeasurementUnits() == UnitSystem.IMPERIAL ? kilograms * PreferenceCallback.POUNDS_PER_KILOGRAM : kilograms;
        editText.setText(kilograms > 0f ? String.format(Locale.US, "%.1f", shown) : "");
        editText.selectAll();
    }
}
