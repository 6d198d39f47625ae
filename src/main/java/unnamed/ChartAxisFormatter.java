package unnamed;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Labels of a distance X axis that runs from 0 to {@code max} in ticks of {@code step}: tick
 * values get as many decimals as the step needs (none, one or two), and the last label, at the
 * axis maximum, shows the full distance with two decimals and the unit, e.g. "12.37 km".
 */
public final class ChartAxisFormatter extends ValueFormatter {
    public final float step;
    public final float max;
    public final DecimalFormat twoDecimals;
    public final DecimalFormat oneDecimal;
    public final String suffix;
    /** Which screen made it (0 lap graphs, 1 trip analysis); both label alike. */
    public final int kind;

    public ChartAxisFormatter(float step, float max, DecimalFormat twoDecimals, DecimalFormat oneDecimal, String suffix, int kind) {
        this.step = step;
        this.max = max;
        this.twoDecimals = twoDecimals;
        this.oneDecimal = oneDecimal;
        this.suffix = suffix;
        this.kind = kind;
    }

    @Override
    public final String getFormattedValue(float value) {
        if (Math.abs(value - this.max) < this.step / 100.0f) {
            return this.twoDecimals.format(value) + " " + this.suffix;
        }
        float tenths = this.step * 10.0f;
        if (Math.abs(tenths - Math.round(tenths)) > 0.001f) {
            return this.twoDecimals.format(value);
        }
        if (Math.abs(this.step - Math.round(this.step)) > 0.001f) {
            return this.oneDecimal.format(value);
        }
        return String.valueOf(Math.round(value));
    }
}
