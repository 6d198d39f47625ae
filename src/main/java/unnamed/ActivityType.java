package unnamed;

import com.sylevel.vmfit.R;

import java.util.ArrayList;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The sport of a trip. The id is stored in the TRIP row (sport_id), in backups and sent to the
 * watch; several readers index values() with it, so every id equals its ordinal and new sports
 * may only be appended. UNKNOWN is no real sport: it is the "all sports" filter value.
 */
public enum ActivityType {
    UNKNOWN(R.string.sport_unknown, R.string.activity_name_unknown, R.drawable.ic_sport_other_40dp,
            R.drawable.ic_sport_other_24dp, R.drawable.img_sport_placeholder_other, R.color.sport_color_other,
            true, false, null, SpeedProfile.OTHER, FieldSets.GPS_OTHER, FieldSets.ALL, 5, 0.0f),
    RUNNING(R.string.sport_running, R.string.activity_name_running, R.drawable.ic_sport_running_40dp,
            R.drawable.ic_sport_running_24dp, R.drawable.img_sport_placeholder_running, R.color.sport_color_running,
            true, true, new PaceProperties(), SpeedProfile.RUNNING, FieldSets.FOOT, FieldSets.ALL, 5, 9.8f),
    WALKING(R.string.sport_walking, R.string.activity_name_walking, R.drawable.ic_sport_walking_40dp,
            R.drawable.ic_sport_walking_24dp, R.drawable.img_sport_placeholder_walking, R.color.sport_color_walking,
            true, true, new PaceProperties(), SpeedProfile.WALKING, FieldSets.FOOT, FieldSets.ALL, 5, 3.5f),
    HIKING(R.string.sport_hiking, R.string.activity_name_hiking, R.drawable.ic_sport_hiking_40dp,
            R.drawable.ic_sport_hiking_24dp, R.drawable.img_sport_placeholder_hiking, R.color.sport_color_hiking,
            true, true, new PaceProperties(), SpeedProfile.HIKING, FieldSets.FOOT, FieldSets.ALL, 5, 6.0f),
    MOUNTAIN_BIKING(R.string.sport_mountain_biking, R.string.activity_name_mountain_biking,
            R.drawable.ic_sport_mountain_biking_40dp, R.drawable.ic_sport_mountain_biking_24dp,
            R.drawable.img_sport_placeholder_mountain_biking, R.color.sport_color_mountain_biking,
            true, true, null, SpeedProfile.CYCLING, FieldSets.WHEELS, FieldSets.ALL, 5, 8.5f),
    CYCLING(R.string.sport_cycling, R.string.activity_name_cycling, R.drawable.ic_sport_cycling_40dp,
            R.drawable.ic_sport_cycling_24dp, R.drawable.img_sport_placeholder_cycling, R.color.sport_color_cycling,
            true, true, null, SpeedProfile.CYCLING, FieldSets.WHEELS, FieldSets.ALL, 5, 7.5f),
    SKATEBOARD(R.string.sport_skateboard, R.string.activity_name_skateboard, R.drawable.ic_sport_skateboard_40dp,
            R.drawable.ic_sport_skateboard_24dp, R.drawable.img_sport_placeholder_skateboard,
            R.color.sport_color_skateboard,
            true, true, null, SpeedProfile.OTHER, FieldSets.WHEELS, FieldSets.ALL, 5, 5.0f),
    WEIGHT_TRAINING(R.string.sport_weight_training, R.string.activity_name_weight_training,
            R.drawable.ic_sport_weight_training_40dp, R.drawable.ic_sport_weight_training_24dp,
            R.drawable.img_sport_placeholder_weight_training, R.color.sport_color_weight_training,
            false, true, null, SpeedProfile.OTHER, FieldSets.INDOOR, FieldSets.INDOOR_SUPPORTED, 3, 5.0f),
    STAIR_CLIMBING(R.string.sport_stair_climbing, R.string.activity_name_stair_climbing,
            R.drawable.ic_sport_stair_climbing_40dp, R.drawable.ic_sport_stair_climbing_24dp,
            R.drawable.img_sport_placeholder_stair_climbing, R.color.sport_color_stair_climbing,
            true, true, null, SpeedProfile.STAIR_CLIMBING, FieldSets.STAIRS, FieldSets.ALL, 5, 8.0f),
    STRETCHING(R.string.sport_stretching, R.string.activity_name_stretching, R.drawable.ic_sport_stretching_40dp,
            R.drawable.ic_sport_stretching_24dp, R.drawable.img_sport_placeholder_stretching,
            R.color.sport_color_stretching,
            false, true, null, SpeedProfile.OTHER, FieldSets.INDOOR, FieldSets.INDOOR_SUPPORTED, 3, 2.3f),
    TABLE_TENNIS(R.string.sport_table_tennis, R.string.activity_name_table_tennis,
            R.drawable.ic_sport_table_tennis_40dp, R.drawable.ic_sport_table_tennis_24dp,
            R.drawable.img_sport_placeholder_table_tennis, R.color.sport_color_table_tennis,
            false, true, null, SpeedProfile.OTHER, FieldSets.INDOOR, FieldSets.INDOOR_SUPPORTED, 3, 4.0f),
    OTHER(R.string.sport_other, R.string.activity_name_other, R.drawable.ic_sport_other_40dp,
            R.drawable.ic_sport_other_24dp, R.drawable.img_sport_placeholder_other, R.color.sport_color_other,
            true, false, null, SpeedProfile.OTHER, FieldSets.GPS_OTHER, FieldSets.ALL, 5, 0.0f);

    /** Default field sets; each holds five entries (data page field1..field5, map page the first four). */
    private static final class FieldSets {
        static final FieldType[] FOOT = {FieldType.DURATION, FieldType.DISTANCE, FieldType.PACE, FieldType.SPEED,
                FieldType.CALORIES};
        static final FieldType[] WHEELS = {FieldType.DURATION, FieldType.DISTANCE, FieldType.SPEED,
                FieldType.ELEVATION_GAIN, FieldType.CALORIES};
        static final FieldType[] STAIRS = {FieldType.DURATION, FieldType.ELEVATION_GAIN, FieldType.DISTANCE,
                FieldType.CURRENT_GPS_ALTITUDE, FieldType.CALORIES};
        static final FieldType[] GPS_OTHER = {FieldType.DURATION, FieldType.DISTANCE, FieldType.SPEED,
                FieldType.CURRENT_GPS_ALTITUDE, FieldType.CLOCK};
        /** Without GPS the first (large) field is hidden, so it stays UNKNOWN. */
        static final FieldType[] INDOOR = {FieldType.UNKNOWN, FieldType.DURATION, FieldType.CALORIES,
                FieldType.HYDRATION, FieldType.CLOCK};
        static final FieldType[] INDOOR_SUPPORTED = {FieldType.DURATION, FieldType.CALORIES, FieldType.HYDRATION,
                FieldType.CLOCK};
        static final FieldType[] ALL = {FieldType.DURATION, FieldType.DISTANCE, FieldType.SPEED, FieldType.PACE,
                FieldType.CALORIES, FieldType.SAVED_CO, FieldType.COINS_GAINED, FieldType.CURRENT_GPS_ALTITUDE,
                FieldType.ELEVATION_GAIN, FieldType.ELEVATION_LOST, FieldType.SUNSET_TIME, FieldType.HYDRATION,
                FieldType.CLOCK};
    }

    /** Calorie estimates for all sports (Kotlin-style companion, so Java reads ActivityType.Companion). */
    public static final CalorieCalculator Companion = new CalorieCalculator();

    private static final EnumEntries<ActivityType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int id;
    private final int sportNameResId;
    private final int activityNameResId;
    private final int imageResId;
    private final int imageResIdSmall;
    private final int placeholderImageResId;
    private final int shapeColorRes;
    /** False for indoor sports: no location is recorded, the map page and GPS UI are hidden. */
    private final boolean gpsEnabled;
    private final boolean calculateCalories;
    /** Set for sports whose live pace is tracked (foot sports); null otherwise. */
    private final PaceProperties paceProperties;
    private final SpeedProfile speedNormalizerProfile;
    private final FieldType[] defaultDisplayFieldSet;
    private final FieldType[] supportedDisplayFields;
    /** How many fields the watch shows for this sport (3 or 5). */
    private final int wearMaxFields;
    /** Metabolic equivalent at the sport's usual intensity (kcal per kg and hour). */
    private final float met;

    ActivityType(int sportNameResId, int activityNameResId, int imageResId, int imageResIdSmall,
                 int placeholderImageResId, int shapeColorRes, boolean gpsEnabled, boolean calculateCalories,
                 PaceProperties paceProperties, SpeedProfile speedNormalizerProfile,
                 FieldType[] defaultDisplayFieldSet, FieldType[] supportedDisplayFields, int wearMaxFields,
                 float met) {
        this.id = ordinal();
        this.sportNameResId = sportNameResId;
        this.activityNameResId = activityNameResId;
        this.imageResId = imageResId;
        this.imageResIdSmall = imageResIdSmall;
        this.placeholderImageResId = placeholderImageResId;
        this.shapeColorRes = shapeColorRes;
        this.gpsEnabled = gpsEnabled;
        this.calculateCalories = calculateCalories;
        this.paceProperties = paceProperties;
        this.speedNormalizerProfile = speedNormalizerProfile;
        this.defaultDisplayFieldSet = defaultDisplayFieldSet;
        this.supportedDisplayFields = supportedDisplayFields;
        this.wearMaxFields = wearMaxFields;
        this.met = met;
    }

    public static EnumEntries<ActivityType> getEntries() {
        return ENTRIES;
    }

    /** The sport with this id; an unknown id throws IllegalArgumentException. */
    public static ActivityType getById(int id) {
        for (ActivityType type : values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown ActivityType id: " + id);
    }

    /** The sports a user can record, i.e. all but the UNKNOWN filter value, in id order. */
    public static ArrayList<ActivityType> allSports() {
        ArrayList<ActivityType> sports = new ArrayList<>();
        for (ActivityType type : values()) {
            if (type != UNKNOWN) {
                sports.add(type);
            }
        }
        return sports;
    }

    public final int getId() {
        return id;
    }

    public final int getSportNameResId() {
        return sportNameResId;
    }

    public final int getActivityNameResId() {
        return activityNameResId;
    }

    public final int getImageResId() {
        return imageResId;
    }

    public final int getImageResIdSmall() {
        return imageResIdSmall;
    }

    public final int getPlaceholderImageResId() {
        return placeholderImageResId;
    }

    public final int getShapeColorRes() {
        return shapeColorRes;
    }

    public final boolean getGpsEnabled() {
        return gpsEnabled;
    }

    public final boolean getCalculateCalories() {
        return calculateCalories;
    }

    public final PaceProperties getPaceProperties() {
        return paceProperties;
    }

    public final SpeedProfile getSpeedNormalizerProfile() {
        return speedNormalizerProfile;
    }

    public final FieldType[] getDefaultDisplayFieldSet() {
        return defaultDisplayFieldSet;
    }

    public final FieldType[] getSupportedDisplayFields() {
        return supportedDisplayFields;
    }

    public final int getWearMaxFields() {
        return wearMaxFields;
    }

    public final float getMet() {
        return met;
    }

    /** Auto-pause works from the GPS speed, so only GPS sports offer it. */
    public final boolean getAutoPauseSupported() {
        return gpsEnabled;
    }

    /** Hydration is estimated for the same sports as calories. */
    public final boolean getCalculateHydration() {
        return calculateCalories;
    }

    /**
     * The sport as the text of a GPX track's type element (added by h6 for GpxExportCoroutine):
     * the common activity names (as Strava reads them), "other" for the rest.
     */
    public final String getGpxActivityType() {
        switch (this) {
            case RUNNING:
                return "running";
            case WALKING:
                return "walking";
            case HIKING:
                return "hiking";
            case MOUNTAIN_BIKING:
                return "mountain_biking";
            case CYCLING:
                return "cycling";
            case SKATEBOARD:
                return "skateboarding";
            case WEIGHT_TRAINING:
                return "weight_training";
            case STAIR_CLIMBING:
                return "stair_climbing";
            case STRETCHING:
                return "stretching";
            case TABLE_TENNIS:
                return "table_tennis";
            default:
                return "other";
        }
    }

    /**
     * The trip tags this sport offers in the trip summary's tag picker (ClickHandler's default
     * kind): the commute tag for the sports recorded with GPS (a way from place to place), none for
     * the indoor ones. UNKNOWN, the fallback for a trip without a sport, offers it too. (h9)
     */
    public final RecordTag[] getSupportedTags() {
        return getGpsEnabled() ? new RecordTag[]{RecordTag.COMMUTE} : new RecordTag[0];
    }
}
