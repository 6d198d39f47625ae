package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import com.sylevel.vmfit.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the stored metric values (metres, km/h, seconds per km, millilitres, kilograms) into the
 * text shown for the chosen unit system. The number is returned alone; callers add the unit
 * label from UnitSystem's indicators, except where a method says otherwise.
 */
public final class Formatter {
    /** Metres in a mile. */
    public static final double METERS_PER_MILE = 1609.344d;
    /** Feet in a metre. */
    public static final double FEET_PER_METER = 3.28084d;
    /** Fluid ounces (US) in a millilitre. */
    public static final double FL_OZ_PER_ML = 0.033814d;
    /** Pounds in a kilogram. */
    public static final double POUNDS_PER_KG = 2.20462d;

    /** Two decimals, used for distances. */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /** Coins gained, with grouping and up to two decimals. */
    public static final DecimalFormat coinsFormat = new DecimalFormat("#,##0.##");

    private Formatter() {
    }

    /** A duration in seconds as H:MM:SS, or MM:SS when under an hour. 3725 gives "1:02:05". */
    public static String formatDuration(long totalSeconds) {
        long seconds = Math.max(0L, totalSeconds);
        return formatDuration(seconds / 3600L, seconds % 3600L / 60L, seconds % 60L, false);
    }

    /**
     * Hours, minutes and seconds as H:MM:SS. Without hours the result is MM:SS, unless
     * alwaysShowHours asks for the hour too (the large fields of the record screen).
     */
    public static String formatDuration(long hours, long minutes, long seconds, boolean alwaysShowHours) {
        if (hours > 0L || alwaysShowHours) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /** A duration in seconds as H:MM:SS, always with the hour, so it can be edited and read back. */
    public static String format(long totalSeconds) {
        long seconds = Math.max(0L, totalSeconds);
        return String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600L, seconds % 3600L / 60L, seconds % 60L);
    }

    /** A distance in metres as kilometres or miles with two decimals. */
    public static String formatDistance(double meters, UnitSystem units) {
        double value = units == UnitSystem.IMPERIAL ? meters / METERS_PER_MILE : meters / 1000.0d;
        return String.format(Locale.getDefault(), "%.2f", value);
    }

    public static String formatDistance(float meters, UnitSystem units) {
        return formatDistance((double) meters, units);
    }

    /**
     * A speed in km/h as km/h or mph with one decimal. compact drops a zero decimal, so 2 km/h
     * reads "2" (used in option labels).
     */
    public static String formatSpeed(UnitSystem units, float kmh, boolean compact) {
        double value = units == UnitSystem.IMPERIAL ? kmh * 1000.0d / METERS_PER_MILE : kmh;
        if (compact) {
            return new DecimalFormat("0.#").format(value);
        }
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    /** A pace in seconds per kilometre as M:SS per kilometre or per mile. */
    public static String formatPace(UnitSystem units, int secondsPerKm) {
        long seconds = units == UnitSystem.IMPERIAL
                ? Math.round(secondsPerKm * METERS_PER_MILE / 1000.0d) : secondsPerKm;
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60L, seconds % 60L);
    }

    /** A height in metres as whole metres or feet; grouping adds thousands separators. */
    public static String formatAltitude(UnitSystem units, double meters, boolean grouping) {
        double value = units == UnitSystem.IMPERIAL ? meters * FEET_PER_METER : meters;
        NumberFormat format = NumberFormat.getIntegerInstance(Locale.getDefault());
        format.setGroupingUsed(grouping);
        return format.format(Math.round(value));
    }

    /** Same as formatAltitude, for elevation values stored as float. */
    public static String formatHeight(UnitSystem units, float meters, boolean grouping) {
        return formatAltitude(units, meters, grouping);
    }

    /** Same as formatAltitude, for elevation values stored as float. */
    public static String formatElevation(UnitSystem units, float meters, boolean grouping) {
        return formatAltitude(units, meters, grouping);
    }

    /** A drink volume in millilitres as whole millilitres or fluid ounces with one decimal. */
    public static String formatHydration(float milliliters, UnitSystem units) {
        if (units == UnitSystem.IMPERIAL) {
            return String.format(Locale.getDefault(), "%.1f", milliliters * FL_OZ_PER_ML);
        }
        return String.format(Locale.getDefault(), "%.0f", milliliters);
    }

    /** Same as formatHydration. */
    public static String formatVolume(float milliliters, UnitSystem units) {
        return formatHydration(milliliters, units);
    }

    /** Saved CO2 in grams with its unit: grams below 1 kg, kilograms with two decimals above. */
    public static String formatSavedCo(Context context, float grams) {
        if (grams >= 1000.0f) {
            return context.getString(R.string.format_saved_co_kilograms,
                    String.format(Locale.getDefault(), "%.2f", grams / 1000.0f));
        }
        return context.getString(R.string.format_saved_co_grams,
                String.format(Locale.getDefault(), "%.0f", grams));
    }

    /** A body weight in kilograms as kilograms or pounds with one decimal, with its unit if asked. */
    public static String formatWeight(Context context, float kilograms, UnitSystem units, boolean withUnit) {
        double value = units == UnitSystem.IMPERIAL ? kilograms * POUNDS_PER_KG : kilograms;
        String number = new DecimalFormat("0.#").format(value);
        if (!withUnit) {
            return number;
        }
        return number + " " + context.getString(units.getWeightIndicator().labelResId);
    }

    /**
     * Start and end of a trip as one date range with the times, e.g. "12 May 2024, 10:00 - 11:30".
     * showYear adds the year even for dates in the current year.
     */
    public static String formatTimeRange(Context context, long startMillis, long endMillis, boolean showYear) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH;
        if (showYear) {
            flags |= DateUtils.FORMAT_SHOW_YEAR;
        }
        return DateUtils.formatDateRange(context, startMillis, endMillis, flags);
    }

    /** Same as formatTimeRange. */
    public static String formatDateTimeRange(Context context, long startMillis, long endMillis, boolean showYear) {
        return formatTimeRange(context, startMillis, endMillis, showYear);
    }

    /** The time of day in the device's 12/24-hour setting. */
    public static String formatTime(Context context, long millis) {
        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_TIME);
    }

    /** A date in the medium style of the default locale, e.g. "12 May 2024". */
    public static String formatDate(long millis) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(millis));
    }

    /** A date with its year in the style of the device settings. */
    public static String formatDate(Context context, long millis) {
        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /** Month and year, e.g. "May 2024". */
    public static String formatMonth(long millis) {
        return new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(new Date(millis));
    }
}
