package unnamed;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.util.TypedValue;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.sylevel.vmfit.R;

import java.io.BufferedReader;
import java.io.Closeable;

import kotlin.io.TextStreamsKt;
import kotlin.sequences.Sequence;

/**
 * Static helpers merged into one class: the statistics bar chart's setup, colours and axis steps,
 * plus argument checks, line reading and closing used across the app.
 */
public final class ChartUtils {
    private ChartUtils() {
    }

    /**
     * Full-screen statistics chart (BarChartActivity): the common bar chart setup, here with pinch
     * zoom (zoomEnabled) and panning (dragEnabled) along x.
     */
    public static void setupChart(Context context, BarChart chart, boolean zoomEnabled, boolean dragEnabled) {
        configureBarChart(context, chart, zoomEnabled, dragEnabled);
    }

    /**
     * The look of the statistics bar charts: no description or legend, only the left Y axis from
     * zero, X labels below the bars at whole positions, grid and text in the theme's colours.
     * Taps select nothing; zooming and panning along x only when enabled.
     */
    public static void configureBarChart(Context context, BarChart chart, boolean zoomEnabled, boolean dragEnabled) {
        int textColor = ThemeUtils.resolveColor(context, R.attr.colorOnSurface);
        int gridColor = ThemeUtils.resolveColor(context, R.attr.colorOutline);
        chart.setNoDataText("");
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setDoubleTapToZoomEnabled(zoomEnabled);
        chart.setScaleEnabled(zoomEnabled);
        chart.setPinchZoom(zoomEnabled);
        chart.setDragEnabled(dragEnabled);
        chart.setTouchEnabled(zoomEnabled || dragEnabled);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setGridColor(gridColor);
        chart.getAxisLeft().setAxisLineColor(gridColor);
        chart.getAxisLeft().setTextColor(textColor);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(gridColor);
        xAxis.setTextColor(textColor);
    }

    /** The bar colour of a statistics metric. */
    public static int colorFor(Context context, MetricKind metric) {
        int colorRes;
        switch (metric) {
            case DISTANCE:
                colorRes = R.color.color_distance;
                break;
            case CALORIES:
                colorRes = R.color.color_calories;
                break;
            default:
                colorRes = R.color.color_duration;
                break;
        }
        return context.getResources().getColor(colorRes, null);
    }

    /**
     * The smallest of 1, 2, 2.5, 5 and 10 times a power of ten that is at least rough (1 for a
     * rough step of 0 or less), so axis labels fall on round values.
     */
    public static float niceStep(float rough) {
        if (!(rough > 0f) || Float.isInfinite(rough)) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(rough)));
        double normalized = rough / magnitude;
        double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 2.5 ? 2.5 : normalized <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    /** The reader's lines, read lazily; the sequence can be iterated once. */
    public static Sequence lineSequence(BufferedReader reader) {
        return TextStreamsKt.lineSequence(reader);
    }

    /** The reader's lines, read lazily (same as lineSequence). */
    public static Sequence readLines(BufferedReader reader) {
        return TextStreamsKt.lineSequence(reader);
    }

    /**
     * Closes the resource at the end of a use block: a failure while closing is added to the
     * block's failure (cause), or thrown when the block succeeded (cause null).
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    /** Returns the reference, throwing NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** Returns the reference, throwing NullPointerException with the message when it is null. */
    public static <T> T checkNotNullWithMessage(String message, T reference) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /** Throws IllegalArgumentException with the message when the condition is false. */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Returns the string, throwing IllegalArgumentException when it is null or empty. */
    public static String checkNotEmpty(String string) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    /** Checks a listener type name (the key of a registered listener): it must not be empty. */
    public static String beginTrace(String listenerType) {
        if (listenerType == null || listenerType.isEmpty()) {
            throw new IllegalArgumentException("Listener type must not be empty");
        }
        return listenerType;
    }

    /**
     * The interpolator that the theme attribute names (a motion easing attribute holding an
     * interpolator resource), or fallback when the theme has none.
     */
    public static Interpolator resolveInterpolator(Context context, int attr, Interpolator fallback) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true) || value.resourceId == 0) {
            return fallback;
        }
        return AnimationUtils.loadInterpolator(context, value.resourceId);
    }
}
