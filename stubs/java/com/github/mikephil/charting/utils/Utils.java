// A small stand-in for MPAndroidChart (not served by any registry): only what this project calls.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/** Unit conversion and text measuring shared by the chart classes. */
public final class Utils {
    private static DisplayMetrics metrics;

    private Utils() {
    }

    /** Takes the display metrics of the given context; until then the system metrics are used. */
    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    private static DisplayMetrics metrics() {
        return metrics != null ? metrics : Resources.getSystem().getDisplayMetrics();
    }

    /** Density-independent pixels to pixels. */
    public static float convertDpToPixel(float dp) {
        return dp * metrics().density;
    }

    /** Pixels to density-independent pixels. */
    public static float convertPixelsToDp(float px) {
        return px / metrics().density;
    }

    /** Width of the text when drawn with the paint. */
    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /** Height of the text's bounds when drawn with the paint. */
    public static int calcTextHeight(Paint paint, String text) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    /** Rounds to a number with one significant digit (1, 2, 3 .. 9 times a power of ten). */
    public static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0;
        }
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        float magnitude = (float) Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    /** Decimal digits needed to show values that are the given step apart. */
    public static int getDecimals(float step) {
        float i = roundToNextSignificant(step);
        if (Float.isInfinite(i) || i == 0) {
            return 0;
        }
        return Math.max(0, (int) Math.ceil(-Math.log10(i)));
    }
}
