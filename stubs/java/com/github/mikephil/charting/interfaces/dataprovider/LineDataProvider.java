// A small stand-in for MPAndroidChart (not served by any registry): only what this project calls.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

/** What a fill formatter can ask of a line chart. */
public interface LineDataProvider {
    LineData getLineData();

    YAxis getAxis(YAxis.AxisDependency dependency);

    /** Lowest y value shown (the bottom of the left axis). */
    float getYChartMin();

    /** Highest y value shown (the top of the left axis). */
    float getYChartMax();
}
