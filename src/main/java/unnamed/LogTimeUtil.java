package unnamed;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/* Date and duration formatting helpers. */
public abstract class LogTimeUtil {

    /**
     * SimpleDateFormat keeps state, so this shared instance needs outside locking for concurrent
     * use. ROOT keeps ASCII digits whatever the device locale.
     */
    public static final SimpleDateFormat LOG_DATE_FORMAT =
            new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT);

    static {
        new SimpleDateFormat("MM-dd HH:mm:ss", Locale.ROOT);
    }

    public static final StringBuilder sDurationBuilder = new StringBuilder(33);

    /**
     * Appends the duration `d`, given in milliseconds, to `sb`.
     *
     * @param d The duration in milliseconds.
     * @param sb The builder that receives the formatted duration.
     */
    public static void appendDuration(long d, StringBuilder sb) {
        // Zero prints "0s"; otherwise units that come out as zero are left out, so 3600000 prints
        // "1h".
        if (d == 0) {
            sb.append("0s");
            return;
        }

        sb.ensureCapacity(sb.length() + 27);

        boolean wasMinValue = false;
        if (d < 0) {
            sb.append("-");
            if (d != Long.MIN_VALUE) {
                d = -d;
            } else {
                // Long.MIN_VALUE cannot be negated; the missing millisecond is added back after the days.
                wasMinValue = true;
                d = Long.MAX_VALUE;
            }
        }

        // 90061001 ms prints "1d1h1m1s1ms".
        if (d >= DateUtils.DAY_IN_MILLIS) {
            sb.append(d / DateUtils.DAY_IN_MILLIS);
            sb.append("d");
            d %= DateUtils.DAY_IN_MILLIS;
        }
        // Long.MAX_VALUE leaves 25975807 ms after the days, so adding one never carries into
        // another day.
        if (wasMinValue) {
            d++;
        }
        if (d >= DateUtils.HOUR_IN_MILLIS) {
            sb.append(d / DateUtils.HOUR_IN_MILLIS);
            sb.append("h");
            d %= DateUtils.HOUR_IN_MILLIS;
        }
        if (d >= DateUtils.MINUTE_IN_MILLIS) {
            sb.append(d / DateUtils.MINUTE_IN_MILLIS);
            sb.append("m");
            d %= DateUtils.MINUTE_IN_MILLIS;
        }
        if (d >= DateUtils.SECOND_IN_MILLIS) {
            sb.append(d / DateUtils.SECOND_IN_MILLIS);
            sb.append("s");
            d %= DateUtils.SECOND_IN_MILLIS;
        }

        if (d > 0) {
            sb.append(d);
            sb.append("ms");
        }
    }

}
