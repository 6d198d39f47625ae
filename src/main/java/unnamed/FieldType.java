package unnamed;

import android.content.Context;

import com.sylevel.vmfit.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * What a live tracking field shows. The id is stored in the preferences per sport and field
 * ("<sport>_{data_fragment_field_first}" ...); the ordinal is passed to the field chooser, so
 * new types may only be appended.
 */
public enum FieldType {
    UNKNOWN(R.string.field_title_unknown, R.string.field_name_unknown, R.string.field_default_value, 0),
    DURATION(R.string.active_trip_duration, R.string.field_name_duration, R.string.field_default_value_duration, 0),
    DISTANCE(R.string.field_title_distance, R.string.field_name_distance, R.string.field_default_value, 1),
    SPEED(R.string.field_title_speed, R.string.field_name_speed, R.string.field_default_value, 2),
    PACE(R.string.field_title_pace, R.string.field_name_pace, R.string.field_default_value, 3),
    CALORIES(R.string.active_trip_calories, R.string.field_name_calories, R.string.field_default_value, 0),
    SAVED_CO(R.string.field_title_saved_co2, R.string.field_name_saved_co2, R.string.field_default_value, 4),
    COINS_GAINED(R.string.field_title_coins_gained, R.string.field_name_coins_gained, R.string.field_default_value, 0),
    CURRENT_GPS_ALTITUDE(R.string.active_trip_field_current_gps_altitude_title, R.string.field_name_current_gps_altitude,
            R.string.field_default_value, 5),
    ELEVATION_GAIN(R.string.field_title_elevation_gain, R.string.field_name_elevation_gain, R.string.field_default_value, 5),
    ELEVATION_LOST(R.string.field_title_elevation_lost, R.string.field_name_elevation_lost, R.string.field_default_value, 5),
    SUNSET_TIME(R.string.field_title_sunset_time, R.string.field_name_sunset_time, R.string.field_default_value, 0),
    HYDRATION(R.string.field_title_hydration, R.string.field_name_hydration, R.string.field_default_value, 6),
    CLOCK(R.string.active_trip_time, R.string.field_name_clock, R.string.field_default_value, 0);

    // Which unit goes into the title's %s placeholder.
    private static final int UNIT_NONE = 0;
    private static final int UNIT_DISTANCE = 1;
    private static final int UNIT_SPEED = 2;
    private static final int UNIT_PACE = 3;
    private static final int UNIT_MASS = 4;
    private static final int UNIT_HEIGHT = 5;
    private static final int UNIT_LIQUID = 6;

    private static final EnumEntries<FieldType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int id;
    /** The field's title; all but the UNIT_NONE ones hold one %s for the unit label. */
    private final int displayTitleResId;
    /** The name shown in the field chooser. */
    private final int nameResId;
    /** The text a field shows before its first value arrives. */
    private final int defaultValueStringResId;
    private final int unitKind;

    FieldType(int displayTitleResId, int nameResId, int defaultValueStringResId, int unitKind) {
        this.id = ordinal();
        this.displayTitleResId = displayTitleResId;
        this.nameResId = nameResId;
        this.defaultValueStringResId = defaultValueStringResId;
        this.unitKind = unitKind;
    }

    public static EnumEntries<FieldType> getEntries() {
        return ENTRIES;
    }

    /** The type with this id; an unknown id gives UNKNOWN. */
    public static FieldType fromId(int id) {
        return ActivityTypeResolver.fromId(id);
    }

    public final int getId() {
        return id;
    }

    public final int getDisplayTitleResId() {
        return displayTitleResId;
    }

    public final int getNameResId() {
        return nameResId;
    }

    public final int getDefaultValueStringResId() {
        return defaultValueStringResId;
    }

    /**
     * The title with the unit of the given system, as the live fields show it (e.g. "Distance
     * (km)", "Pace (min/mi)"). Saved CO2 starts in grams.
     */
    public final String getFormattedTitle(Context context, UnitSystem units) {
        switch (unitKind) {
            case UNIT_DISTANCE:
                return context.getString(displayTitleResId, context.getString(units.getDistanceIndicator().labelRes));
            case UNIT_SPEED:
                return context.getString(displayTitleResId, context.getString(units.getSpeedIndicator().labelRes));
            case UNIT_PACE:
                return context.getString(displayTitleResId,
                        context.getString(R.string.label_min) + "/" + context.getString(units.getDistanceIndicator().labelRes));
            case UNIT_MASS:
                return context.getString(displayTitleResId, context.getString(R.string.measurement_grams));
            case UNIT_HEIGHT:
                return context.getString(displayTitleResId, context.getString(units.getHeightIndicator().labelRes));
            case UNIT_LIQUID:
                return context.getString(displayTitleResId, context.getString(units.getLiquidIndicator().labelRes));
            default:
                return context.getString(displayTitleResId);
        }
    }
}
