package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Y-axis labels of the elevation chart (kind 0: heights) and the speed chart (kind 1: speeds).
 * Chart values are metric; the labels follow the unit system.
 */
public final class ChartValueFormatterHolder extends ValueFormatter {
    public final Object fragment;
    public final UnitSystem unitSystem;
    public final int kind;

    public ChartValueFormatterHolder(Object fragment, UnitSystem unitSystem, int kind) {
        this.fragment = fragment;
        this.unitSystem = unitSystem;
        this.kind = kind;
    }

    @Override
    public final String getFormattedValue(float value) {
        if (this.kind == 0) {
            return Formatter.formatHeight(this.unitSystem, value, true);
        }
        return Formatter.formatSpeed(this.unitSystem, value, false);
    }
}
