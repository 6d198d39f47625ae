// A small stand-in for MPAndroidChart (not served by any registry): only what this project calls.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

/** A vertical axis, on the left or the right side of the content. */
public class YAxis extends AxisBase {
    /** Which Y axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    /** Room above the data maximum, in percent of the data range. */
    protected float mSpacePercentTop = 10f;
    /** Room below the data minimum, in percent of the data range. */
    protected float mSpacePercentBottom = 10f;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public float getSpaceTop() {
        return mSpacePercentTop;
    }

    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    public float getSpaceBottom() {
        return mSpacePercentBottom;
    }

    /** Width the labels need beside the content: the widest label plus the x offsets. */
    public float getRequiredWidthSpace(Paint paint) {
        paint.setTextSize(mTextSize);
        return Utils.calcTextWidth(paint, getLongestLabel()) + getXOffset() * 2f;
    }

    /** Height of one label. */
    public float getRequiredHeightSpace(Paint paint) {
        paint.setTextSize(mTextSize);
        return Utils.calcTextHeight(paint, "Q") + getYOffset() * 2f;
    }

    /** Adds the percent spaces at the ends that the caller did not fix. */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
            range = 2f;
        }
        float bottomSpace = range / 100f * mSpacePercentBottom;
        float topSpace = range / 100f * mSpacePercentTop;
        mSpaceMin = bottomSpace;
        mSpaceMax = topSpace;
        super.calculate(min, max);
    }
}
