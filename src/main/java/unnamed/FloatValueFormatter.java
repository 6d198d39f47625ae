/*
 * Chart value formatter that renders each float through the assigned DecimalFormat, so formatter
 * must be set before a value is formatted.
 */
package unnamed;

import java.text.DecimalFormat;

public final class FloatValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public DecimalFormat formatter;
    public int precision;

    @Override
    public final String getFormattedValue(float f) {
        return formatter.format(f);
    }
}
