// A small stand-in for MPAndroidChart (not served by any registry): only what this project calls.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The chart's size and the content rectangle inside it (the area left after the axis labels,
 * legend and offsets), plus the horizontal zoom and pan applied to the content.
 */
public final class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float chartWidth;
    private float chartHeight;
    /** Horizontal zoom factor, 1 = everything visible. */
    private float scaleX = 1f;
    /** Horizontal pan in pixels, 0 or negative (content moved to the left). */
    private float transX = 0f;

    /** Sets the chart's size; the content rectangle becomes the whole chart until offsets are set. */
    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
        restrainViewPort(0, 0, 0, 0);
    }

    /** Shrinks the content rectangle by the given offsets from each edge of the chart. */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom);
        limitTransX();
    }

    public boolean hasChartDimens() {
        return chartWidth > 0 && chartHeight > 0;
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public float contentLeft() {
        return contentRect.left;
    }

    public float contentRight() {
        return contentRect.right;
    }

    public float contentTop() {
        return contentRect.top;
    }

    public float contentBottom() {
        return contentRect.bottom;
    }

    public float contentWidth() {
        return contentRect.width();
    }

    public float contentHeight() {
        return contentRect.height();
    }

    public float offsetLeft() {
        return contentRect.left;
    }

    public float offsetRight() {
        return chartWidth - contentRect.right;
    }

    public float offsetTop() {
        return contentRect.top;
    }

    public float offsetBottom() {
        return chartHeight - contentRect.bottom;
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public float getChartHeight() {
        return chartHeight;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getTransX() {
        return transX;
    }

    /** Zooms horizontally by the factor around the pixel x, keeping 1 <= scale <= maxScale. */
    public void zoomX(float factor, float pivotX, float maxScale) {
        float newScale = Math.max(1f, Math.min(maxScale, scaleX * factor));
        float contentX = (pivotX - contentRect.left - transX) / scaleX;
        scaleX = newScale;
        transX = pivotX - contentRect.left - contentX * scaleX;
        limitTransX();
    }

    /** Pans the zoomed content horizontally by dx pixels. */
    public void translateX(float dx) {
        transX += dx;
        limitTransX();
    }

    /** Undoes all zooming and panning. */
    public void fitScreen() {
        scaleX = 1f;
        transX = 0f;
    }

    public boolean isFullyZoomedOut() {
        return scaleX <= 1f;
    }

    private void limitTransX() {
        float minTrans = -contentRect.width() * (scaleX - 1f);
        if (transX < minTrans) {
            transX = minTrans;
        }
        if (transX > 0f) {
            transX = 0f;
        }
    }

    /** True when the pixel x lies inside the content rectangle (with a pixel of tolerance). */
    public boolean isInBoundsX(float x) {
        return x >= contentRect.left - 1f && x <= contentRect.right + 1f;
    }

    /** The zoom and pan above as a matrix: x scaled by scaleX, then moved by transX (added for MapTrackingController's transformer role, h8). */
    public android.graphics.Matrix getMatrixTouch() {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(scaleX, 1f);
        matrix.postTranslate(transX, 0f);
        return matrix;
    }
}
