package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies what the user types into the edit screens' state. Kinds 0-6 are fields of the manual
 * activity screen (TripDetailFragment): 0 elevation gain, 1 elevation lost, 2 minimum and
 * 3 maximum elevation (typed in the unit system's height unit, kept in metres; empty means
 * unset), 4 calories, 5 notes, 6 name. Kind 7 is the note of the trip note screen.
 */
public final class FieldTextWatcher implements TextWatcher {
    public final Object fragment;
    public final int kind;

    public FieldTextWatcher(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable != null ? editable.toString() : "";
        if (this.kind == 7) {
            TripNoteViewModel noteModel = ((TripNoteFragment) this.fragment).viewModel;
            if (noteModel != null) {
                noteModel.trip.setNote(text);
            }
            return;
        }
        EditTripViewModel model = ((TripDetailFragment) this.fragment).viewModel;
        if (model == null) {
            return;
        }
        switch (this.kind) {
            case 0:
                model.elevationGain = heightMeters(model, text);
                return;
            case 1:
                model.elevationLost = heightMeters(model, text);
                return;
            case 2:
                model.minElevation = heightMeters(model, text);
                return;
            case 3:
                model.maxElevation = heightMeters(model, text);
                return;
            case 4:
                model.calories = number(text, 0.0f);
                return;
            case 5:
                model.notes = text;
                return;
            default:
                model.name = text;
                return;
        }
    }

    /** A typed height in metres; feet are converted (1 ft = 0.3048 m). Empty or invalid is unset. */
    private static float heightMeters(EditTripViewModel model, String text) {
        float value = number(text, EditTripViewModel.UNSET);
        if (value == EditTripViewModel.UNSET) {
            return value;
        }
        return model.preferences.getMeasurementUnits() == UnitSystem.METRIC ? value : value * 0.3048f;
    }

    /** The number in the text (a decimal comma counts as a point), or the fallback. */
    public static float number(String text, float fallback) {
        String trimmed = text.trim().replace(',', '.');
        if (trimmed.isEmpty()) {
            return fallback;
        }
        try {
            return Float.parseFloat(trimmed);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
