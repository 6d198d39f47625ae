package unnamed;

import java.text.DecimalFormat;

public final class FloatValueFormatter extends AxisFormatterBase {
    public DecimalFormat formatter;
    public int precision;

    @Override
    public final String format(float f) {
        // formatter must be assigned before format is called.
        return formatter.format(f);
    }
}
