// A small stand-in for MPAndroidChart (not served by any registry): only what this project calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;

/** A data set drawn as a line, maybe with circles at its points and a filled area below it. */
public interface ILineDataSet extends IDataSet<Entry> {
    LineDataSet.Mode getMode();

    float getCubicIntensity();

    float getLineWidth();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    IFillFormatter getFillFormatter();
}
