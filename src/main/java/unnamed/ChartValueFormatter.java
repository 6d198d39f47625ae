package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Formats chart axis values. Integer axes look labels up in values, decimal axes round the value,
 * and all other axes use a metric-specific label.
 */
public final class ChartValueFormatter extends AxisFormatterBase {
    public final Context context;
    public final UnitSystem settings;
    public final MetricKind metric;
    public final List values;

    public ChartValueFormatter(Context context, UnitSystem settings,
                               MetricKind metric, List values) {
        super();

        // These calls throw NullPointerException when an argument is null. Context is not checked.
        settings.getClass();
        metric.getClass();
        values.getClass();

        this.context = context;
        this.settings = settings;
        this.metric = metric;
        this.values = values;
    }

    @Override
    public final String getFormattedValue(float value, AxisInfo axisInfo) {

        try {
            if (axisInfo instanceof IntegerAxis) {
                // Truncates the value to an index into values, so 2.7 reads element 2.
                var i = ((int) value);
                return String.valueOf(((Number) values.get(i)).intValue());
            } else if (axisInfo instanceof DecimalAxis) {
                return String.valueOf(AbstractBase.roundDecimal(value));
            } else {
                var s = formatLabel(value);
                s.getClass();
                return s;
            }
        } catch ( Exception ignored) {
            var s = formatLabel(value);
            s.getClass();
            return s;
        }
    }

    @Override
    public final String formatLabel(float f) {
        switch (metric) {
            case DURATION: {
                // Zero and negative values give an empty label. Positive values are truncated, so
                // 12.9 shows as "12".
                return (f > 0) ? String.valueOf((int) f) : "";
            }
            case DISTANCE: {

                if (f > 0) {
                    // The distance is followed by a space and the unit label of the current unit
                    // system.
                    return TextUtil.concat(UnitFormatter.formatDistance(f, settings), " ",
                            context.getString(settings.getDistanceIndicator().labelRes)
                    );
                } else return "";
            }
            case CALORIES: {
                return (f > 0) ? String.valueOf((int) f) : "";
            }
            // Any other metric kind is rejected.
            default: SessionEventTransformer.throwUnexpected(); return null;
        }
    }
}
