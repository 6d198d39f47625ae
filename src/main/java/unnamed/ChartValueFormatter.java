/*
 * Turns chart floats into label strings for the chart library: the two-argument method picks a
 * style by axis type, and the one-argument method formats by metric kind using the unit system and
 * context. The one-argument method is also the fallback whenever the axis path throws.
 */
package unnamed;

import android.content.Context;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Formats chart axis values. The X axis looks labels up in values, the Y axis rounds the value,
 * and everything else (value labels) uses a metric-specific label.
 */
public final class ChartValueFormatter extends ValueFormatter {
    public final Context context;
    public final UnitSystem settings;
    public final MetricKind metric;
    public final List values;

    public ChartValueFormatter(Context context, UnitSystem settings,
                               MetricKind metric, List values) {
        super();

        // getClass on a null reference throws NullPointerException, so settings, metric and values
        // must be non-null here; context is not checked.
        settings.getClass();
        metric.getClass();
        values.getClass();

        this.context = context;
        this.settings = settings;
        this.metric = metric;
        this.values = values;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axisInfo) {

        try {
            if (axisInfo instanceof XAxis) {
                // The float is truncated to an index, so 2.7 reads element 2. An out-of-range
                // index or a non-Number element throws and lands in the catch below.
                var i = ((int) value);
                return String.valueOf(((Number) values.get(i)).intValue());
            } else if (axisInfo instanceof YAxis) {
                // Math.round on a float rounds to the nearest int, with halves going up, so 2.5
                // gives 3 and -2.5 gives -2.
                return String.valueOf(Math.round(value));
            } else {
                var s = getFormattedValue(value);
                s.getClass();
                return s;
            }
        } catch ( Exception ignored) {
            var s = getFormattedValue(value);
            s.getClass();
            return s;
        }
    }

    @Override
    public final String getFormattedValue(float f) {
        switch (metric) {
            case DURATION: {
                // Positive values are truncated, so 12.9 gives "12", and zero or negative values
                // give an empty label; calories below work the same way.
                return (f > 0) ? String.valueOf((int) f) : "";
            }
            case DISTANCE: {

                if (f > 0) {
                    return Formatter.formatDistance(f, settings) + " "
                            + context.getString(settings.getDistanceIndicator().labelRes);
                } else return "";
            }
            case CALORIES: {
                return (f > 0) ? String.valueOf((int) f) : "";
            }
            default: SessionEventTransformer.throwUnexpected(); return null;
        }
    }
}
