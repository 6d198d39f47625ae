package unnamed;

import androidx.preference.Preference;

/**
 * Change listener of a settings preference. kind 27: the weight field. The typed number is in the
 * chosen units (kg or lb) and is stored in kg through the settings; the field itself is not
 * persisted as text. Anything but a positive number is refused.
 */
public final class PreferenceCallback implements Preference.OnPreferenceChangeListener {
    public static final float POUNDS_PER_KILOGRAM = 2.2046226f;

    public final int kind;
    public final SettingsFragment fragment;

    public PreferenceCallback(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        float value;
        try {
            value = Float.parseFloat(String.valueOf(newValue).trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return false;
        }
        if (!(value > 0f) || Float.isInfinite(value)) {
            return false;
        }
        MapTrackingController settings = fragment.preferenceHolder;
        float kilograms = settings.getMeasurementUnits() == UnitSystem.IMPERIAL ? value / POUNDS_PER_KILOGRAM : value;
        settings.setUserWeight(kilograms);
        fragment.updateWeightSummary();
        return false;
    }
}
