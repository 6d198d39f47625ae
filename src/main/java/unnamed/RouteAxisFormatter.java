package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Axis labels of a route's elevation chart (RouteDetailsFragment): kind 0 the Y axis, whose values
 * are heights already in the unit system's height unit; kind 1 the X axis, distances in km shown
 * in the unit system's distance unit.
 */
public final class RouteAxisFormatter extends ValueFormatter {
    public final RouteDetailsFragment fragment;
    public final UnitSystem unitSystem;
    public final int kind;

    public RouteAxisFormatter(RouteDetailsFragment fragment, UnitSystem unitSystem, int kind) {
        this.fragment = fragment;
        this.unitSystem = unitSystem;
        this.kind = kind;
    }

    @Override
    public final String getFormattedValue(float value) {
        if (this.kind == 0) {
            return String.format(Locale.getDefault(), "%d", Math.round(value));
        }
        return Formatter.formatDistance(value * 1000.0f, this.unitSystem);
    }
}
