package unnamed;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows a value of the manual activity screen in its field: kind 0 the start time, 1 the start
 * date (milliseconds), 2 the distance (metres), 3 the average and 4 the top speed (km/h), the last
 * three in the unit system with its unit label.
 */
public final class FieldBinder implements Function1 {
    public final TextInputEditText view;
    public final TripDetailFragment fragment;
    public final int kind;

    public FieldBinder(TextInputEditText view, TripDetailFragment fragment, int kind) {
        this.view = view;
        this.fragment = fragment;
        this.kind = kind;
    }

    public FieldBinder(TripDetailFragment fragment, TextInputEditText view, int kind) {
        this(view, fragment, kind);
    }

    @Override
    public final Object invoke(Object value) {
        TextView view = this.view;
        TripDetailFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                view.setText(Formatter.formatTime(fragment.requireContext(), ((Number) value).longValue()));
                break;
            case 1:
                view.setText(Formatter.formatDate(fragment.requireContext(), ((Number) value).longValue()));
                break;
            default: {
                UnitSystem units = fragment.viewModel.preferences.getMeasurementUnits();
                float number = ((Number) value).floatValue();
                // Nothing entered yet shows an empty field.
                if (number <= 0.0f) {
                    view.setText("");
                } else if (this.kind == 2) {
                    view.setText(Formatter.formatDistance(number, units) + " " + fragment.getString(units.getDistanceIndicator().labelRes));
                } else {
                    view.setText(Formatter.formatSpeed(units, number, false) + " " + fragment.getString(units.getSpeedIndicator().labelRes));
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
