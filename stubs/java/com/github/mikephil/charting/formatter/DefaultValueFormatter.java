// A small stand-in for MPAndroidChart (not served by any registry): only what this project calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Writes values with a fixed number of decimal digits and grouped thousands. */
public class DefaultValueFormatter extends ValueFormatter {
    private final int digits;
    private final DecimalFormat format;

    public DefaultValueFormatter(int digits) {
        this.digits = digits;
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        format = new DecimalFormat(pattern.toString());
    }

    public int getDecimalDigits() {
        return digits;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
