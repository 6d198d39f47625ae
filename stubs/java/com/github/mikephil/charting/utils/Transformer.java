// A small stand-in for MPAndroidChart (not served by any registry): only what this project calls.
package com.github.mikephil.charting.utils;

/**
 * Converts between chart values (x, y) and pixels for one axis dependency: the value ranges are
 * mapped onto the view port's content rectangle, with its horizontal zoom and pan.
 */
public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Sets the value ranges that fill the content rectangle. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    /** Pixel x of the value x. */
    public float pixelX(float x) {
        ViewPortHandler h = mViewPortHandler;
        return h.contentLeft() + h.getTransX() + (x - xMin) / xRange * h.contentWidth() * h.getScaleX();
    }

    /** Pixel y of the value y (values grow upwards). */
    public float pixelY(float y) {
        ViewPortHandler h = mViewPortHandler;
        return h.contentBottom() - (y - yMin) / yRange * h.contentHeight();
    }

    /** Converts pairs of values (x0, y0, x1, y1, ...) to pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = pixelX(pts[i]);
            pts[i + 1] = pixelY(pts[i + 1]);
        }
    }

    /** Converts pairs of pixels (x0, y0, x1, y1, ...) to values in place. */
    public void pixelsToValue(float[] pixels) {
        ViewPortHandler h = mViewPortHandler;
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            float width = h.contentWidth() * h.getScaleX();
            pixels[i] = width == 0f ? xMin : xMin + (pixels[i] - h.contentLeft() - h.getTransX()) / width * xRange;
            float height = h.contentHeight();
            pixels[i + 1] = height == 0f ? yMin : yMin + (h.contentBottom() - pixels[i + 1]) / height * yRange;
        }
    }
}
