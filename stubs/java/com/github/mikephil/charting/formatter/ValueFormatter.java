// A small stand-in for MPAndroidChart (not served by any registry): only what this project calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

/**
 * Turns values into label text. Axis labels come from getFormattedValue(value, axis), value labels
 * of bars and points from getBarLabel / getPointLabel; all of them end in getFormattedValue(value)
 * unless a subclass overrides them.
 */
public abstract class ValueFormatter {
    /** The text of a value. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The text of an axis label; the axis is the one that the label belongs to. */
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value, axis);
    }

    /** The text above a bar. */
    public String getBarLabel(BarEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }

    /** The text above a point of a line. */
    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
