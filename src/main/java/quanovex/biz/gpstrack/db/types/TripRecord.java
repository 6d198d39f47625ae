/*
 * Holds the summary of one recorded or imported trip: totals, elevation extremes, start and end
 * positions, bounding box, start-point weather, sync identifiers and tags. Enum-valued properties
 * are kept twice, as a public enum object and as a private int id, and their setters write both so
 * the ids that carry the @SerializedName keys stay in step. The same state leaves the object three
 * ways: Gson through the annotated fields, an Android Parcel through writeToParcel and the Parcel
 * constructor, which must read in exactly the order written, and a semicolon-separated text row
 * from serialize that parse reads back by cell position. Many has* checks treat sentinel values
 * such as 999 or -9999 as absent data.
 */
package quanovex.biz.gpstrack.db.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import unnamed.ParcelCreator;
import unnamed.RecordTag;
import unnamed.TripCategory;
import unnamed.ActivityType;
import unnamed.CsvParser;

public class TripRecord implements Parcelable {
    /**
     * Stores the mode and its id together; assigning the public normalizationMode field directly
     * leaves normalizationModeId, the value that is parcelled and carries the JSON key, unchanged.
     */
    public final void setNormalizationMode(NormalizationMode normalizationMode){
        this.normalizationMode = normalizationMode;
        normalizationModeId = NormalizationMode.idOf(normalizationMode);
    }
    public final void setCaloriesBurned(float caloriesBurned) { this.caloriesBurned = caloriesBurned; }
    /**
     * The add* methods accumulate onto the running total, while the matching set* method replaces
     * it, so calling a setter after several adds discards everything added so far.
     */
    public final void addCaloriesBurned(float caloriesBurned) { this.caloriesBurned += caloriesBurned; }
    public final void setCoSavedGrams(float coSavedGrams) { this.coSavedGrams = coSavedGrams; }
    public final void addCoSavedGrams(float coSavedGrams) { this.coSavedGrams += coSavedGrams; }
    public final void setDistanceMeters(float distanceMeters) { this.distanceMeters = distanceMeters; }
    public final void addDistanceMeters(float distanceMeters) { this.distanceMeters += distanceMeters; }
    public final void setTrackFileName(String trackFileName) { this.trackFileName = trackFileName; }
    public final void setTrackFileRows(long trackFileRows) { this.trackFileRows = trackFileRows; }
    /**
     * getId() is called on the argument, so it must be non-null; the Parcel constructor later
     * turns sportId back into a constant with ActivityType.values()[sportId], so a round trip only
     * restores the same sport when this id equals the constant's position.
     */
    public final void setSport(ActivityType activityType){
        sport = activityType;
        sportId = activityType.getId();
    }
    /**
     * StartMode ids 0 to 5 follow declaration order, which is what lets the Parcel constructor
     * rebuild the constant with StartMode.values()[startModeId] and lets serialize and parse use
     * the ordinal instead.
     */
    public final void setStartMode(StartMode startMode) {
        this.startMode = startMode;
        startModeId = startMode.getId();
    }
    public final void setImportSessionId(int importSessionId) { this.importSessionId = importSessionId; }
    public final void setName(String name) { this.name = name; }
    /**
     * Copies the elements into this record's own final list instead of keeping the caller's list,
     * so later changes to the argument do not reach the record; a null argument throws from addAll
     * after the old tags have already been cleared.
     */
    public final void setTags(List<RecordTag> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
    }
    public final void setNote(String note) { this.note = note; }
    public final void setDurationSeconds(long durationSeconds) { this.durationSeconds = durationSeconds; }
    public final void addHydrationMilliliters(float hydrationMilliliters) { this.hydrationMilliliters += hydrationMilliliters; }
    public final void setHydrationMilliliters(float hydrationMilliliters) { this.hydrationMilliliters = hydrationMilliliters; }
    public final void setStartDateTimeMillis(long startDateTimeMillis) { this.startDateTimeMillis = startDateTimeMillis; }
    public final void setEndDateTimeMillis(long endDateTimeMillis) { this.endDateTimeMillis = endDateTimeMillis; }
    public final void setElevationGainMeters(float elevationGainMeters) { this.elevationGainMeters = elevationGainMeters; }
    public final void addElevationGainMeters(float elevationGainMeters) { this.elevationGainMeters += elevationGainMeters; }
    public final void addElevationLostMeters(float elevationLostMeters) { this.elevationLostMeters += elevationLostMeters; }
    public final void setElevationLostMeters(float elevationLostMeters) { this.elevationLostMeters = elevationLostMeters; }
    public final void setLastKnownElevation(float lastKnownElevation) { this.lastKnownElevation = lastKnownElevation; }
    public final void setLastKnownSegmentIndex(long lastKnownSegmentIndex) { this.lastKnownSegmentIndex = lastKnownSegmentIndex; }
    public final void setMinElevationMeters(float minElevationMeters) { this.minElevationMeters = minElevationMeters; }
    public final void setMaxElevationMeters(float maxElevationMeters) { this.maxElevationMeters = maxElevationMeters; }
    public final void setStartLatLonTimeMillis(long startLatLonTimeMillis) { this.startLatLonTimeMillis = startLatLonTimeMillis; }
    public final void setEndLatLonTimeMillis(long endLatLonTimeMillis) { this.endLatLonTimeMillis = endLatLonTimeMillis; }
    public final void setCoins(float coins) { this.coins = coins; }
    public final void addCoins(float coins) { this.coins += coins; }
    public final void setStartLatitude(double startLatitude) { this.startLatitude = startLatitude; }
    public final void setStartLongitude(double startLongitude) { this.startLongitude = startLongitude; }
    public final void setEndLatitude(double endLatitude) { this.endLatitude = endLatitude; }
    public final void setEndLongitude(double endLongitude) { this.endLongitude = endLongitude; }
    public final void setBoundLatNorth(double boundLatNorth) { this.boundLatNorth = boundLatNorth; }
    public final void setBoundLonEast(double boundLonEast) { this.boundLonEast = boundLonEast; }
    public final void setBoundLatSouth(double boundLatSouth) { this.boundLatSouth = boundLatSouth; }
    public final void setBoundLonWest(double boundLonWest) { this.boundLonWest = boundLonWest; }
    public final void setAvgSpeedKmh(float avgSpeedKmh) { this.avgSpeedKmh = avgSpeedKmh; }
    public final void setMaxSpeedKmh(float maxSpeedKmh) { this.maxSpeedKmh = maxSpeedKmh; }
    public final void setMaxPaceSecPerKm(int maxPaceSecPerKm) { this.maxPaceSecPerKm = maxPaceSecPerKm; }
    public final void setTotalDurationSeconds(long totalDurationSeconds) { this.totalDurationSeconds = totalDurationSeconds; }
    /**
     * The Parcel constructor rebuilds visibilityMode by indexing TripCategory.values() with this
     * id, so the same id-equals-position rule as for sport applies.
     */
    public final void setVisibilityMode(TripCategory visibilityMode) {
        this.visibilityMode = visibilityMode;
        this.visibilityModeId = visibilityMode.getId();
    }
    public final void setServerId(long serverId){ this.serverId = serverId; }
    public final void setSyncId(String syncId){
        this.syncId = syncId;
    }
    public final void setStartPointTemperatureCelsius(float startPointTemperatureCelsius) { this.startPointTemperatureCelsius = startPointTemperatureCelsius; }
    public final void setStartPointWeatherCode(int startPointWeatherCode) { this.startPointWeatherCode = startPointWeatherCode; }
    public final void setStartPointWindSpeedKmh(float startPointWindSpeedKmh) { this.startPointWindSpeedKmh = startPointWindSpeedKmh; }
    public final void setStartPointWindDirection(int startPointWindDirection) { this.startPointWindDirection = startPointWindDirection; }
    public final void setStartPointHumidity(int startPointHumidity) { this.startPointHumidity = startPointHumidity; }
    public final void setStartPointIsDay(int startPointIsDay) { this.startPointIsDay = startPointIsDay; }
    /**
     * Kept as a byte 1 or 0 so it can go through writeByte and readByte; isElevationCorrected
     * treats only the value 1 as true.
     */
    public final void setElevationCorrected(boolean elevationCorrected) { this.elevationCorrected = (byte) (elevationCorrected ? 1 : 0); }
    public final void setLink(String link) { this.link = link; }
    public final void setStravaId(long stravaId) { this.stravaId = stravaId; }
    public final void setUpdatedAt(long updatedAt) { this.updatedAt = updatedAt; }

    // normalization mode for speed
    @Expose @SerializedName("speed_normalization_mode") private int normalizationModeId;

    /**
     * Ids 0 and 1 equal the ordinals, which the Parcel constructor relies on when it indexes
     * values() with the stored id; idOf and getId return the same number.
     */
    public enum NormalizationMode {
        AUTO(0), // automatic
        USER_MANAGED(1); // user managed

        private final int id;
        NormalizationMode(int id) { this.id = id; }
        public static int idOf(NormalizationMode normalizationMode) { return normalizationMode.id; }
        public int getId() { return id; }
    }

    /**
     * Has no explicit ids: writeToParcel and serialize store its ordinal, so reordering or
     * inserting constants changes the meaning of numbers already stored.
     */
    public enum RecordState {
        STARTED,
        PAUSED,
        RESUMED,
        STOPPED,
        TOO_SHORT,
        AUTO_PAUSED,
        AUTO_RESUMED,
        PENDING_IMPORT
    }

    public enum StartMode {
        MANUAL(0), AUTO(1), IMPORT_GPX(2), IMPORT_FIT(3),
        IMPORT_STRAVA(4), IMPORT_MANUAL_ACTIVITY(5);

        private final int mId;
        StartMode(int id) { this.mId = id; }

        public int getId(){ return mId; }
    }

    public enum ActivityMode {
        MANUAL, AUTO
    }

    public long rowId;
    /**
     * The int ids (startModeId, sportId, visibilityModeId, normalizationModeId) carry the JSON
     * keys, while the enum objects beside them are public and unannotated.
     */
    @Expose @SerializedName("start_mode") private int startModeId;
    /**
     * isAutoStart and isImportManualActivity compare this enum field, not startModeId, so it has
     * to be set, for example through setStartMode, for them to answer correctly.
     */
    public StartMode startMode;
    @Expose @SerializedName("sport_id") private int sportId;
    public ActivityType sport;
    @Expose @SerializedName("name") private String name;
    @Expose @SerializedName("start_date_time_millis") private long startDateTimeMillis;
    @Expose @SerializedName("end_date_time_millis") private long endDateTimeMillis;
    @Expose @SerializedName("duration_seconds") private long durationSeconds;
    @Expose @SerializedName("distance_meters") private float distanceMeters;
    @Expose @SerializedName("elevation_gain_meters") private float elevationGainMeters;
    @Expose @SerializedName("elevation_lost_meters") private float elevationLostMeters;
    @Expose @SerializedName("co_saved_grams") private float coSavedGrams;
    @Expose @SerializedName("calories_burned") private float caloriesBurned;
    /** Unit: sec/km */
    @Expose @SerializedName("max_pace_sec_per_km") private int maxPaceSecPerKm;
    @Expose @SerializedName("avg_speed_kmh") private float avgSpeedKmh;
    @Expose @SerializedName("max_speed_kmh") private float maxSpeedKmh;
    @Expose @SerializedName("max_elevation_meters") private float maxElevationMeters;
    @Expose @SerializedName("min_elevation_meters") private float minElevationMeters;
    @Expose @SerializedName("start_lat_lon_time_millis") private long startLatLonTimeMillis;
    @Expose @SerializedName("end_lat_lon_time_millis") private long endLatLonTimeMillis;
    @Expose @SerializedName("coins") private float coins;
    @Expose @SerializedName("track_file_name") private String trackFileName;
    @Expose @SerializedName("track_file_rows") private long trackFileRows;
    @Expose @SerializedName("start_latitude") private double startLatitude;
    @Expose @SerializedName("start_longitude") private double startLongitude;
    @Expose @SerializedName("end_latitude") private double endLatitude;
    @Expose @SerializedName("end_longitude") private double endLongitude;
    @Expose @SerializedName("bound_lat_north") private double boundLatNorth;
    @Expose @SerializedName("bound_lon_east") private double boundLonEast;
    @Expose @SerializedName("bound_lat_south") private double boundLatSouth;
    @Expose @SerializedName("bound_lon_west") private double boundLonWest;
    @Expose @SerializedName("start_point_temperature_celsius") private float startPointTemperatureCelsius;
    @Expose @SerializedName("start_point_weather_code") private int startPointWeatherCode;
    @Expose @SerializedName("start_point_wind_speed_kmh") private float startPointWindSpeedKmh;
    @Expose @SerializedName("start_point_wind_direction") private int startPointWindDirection;
    @Expose @SerializedName("start_point_humidity") private int startPointHumidity;
    @Expose @SerializedName("start_point_is_day") private int startPointIsDay;
    /**
     * Holds 1 or 0 as written by setElevationCorrected; a parcelled byte is stored as read without
     * range checks.
     */
    @Expose @SerializedName("elevation_corrected") private byte elevationCorrected;
    @Expose @SerializedName("total_duration_seconds") private long totalDurationSeconds;
    @Expose @SerializedName("hydration_milliliters") private float hydrationMilliliters;
    @Expose @SerializedName("note") private String note;
    @Expose @SerializedName("server_id") private long serverId;
    @Expose @SerializedName("sync_id") private String syncId;
    @Expose @SerializedName("visibility_mode") private int visibilityModeId;
    public TripCategory visibilityMode;
    @Expose @SerializedName("import_session_id") private int importSessionId;
    @Expose @SerializedName("link") private String link;
    @Expose @SerializedName("last_known_elevation") private float lastKnownElevation;
    @Expose @SerializedName("last_known_segment_index") private long lastKnownSegmentIndex;
    @Expose @SerializedName("strava_id") private long stravaId;
    @Expose @SerializedName("updated_at") private long updatedAt;
    /**
     * Created once and final; setTags, the Parcel constructor's readList and getTags all work on
     * this same instance, so getTags hands out the live list.
     */
    @Expose @SerializedName("tags") private final ArrayList<RecordTag> tags = new ArrayList<>();

    /**
     * Has no default: writeToParcel and serialize both call ordinal() on it, so it must be
     * assigned before either is called.
     */
    public RecordState recordState;
    /**
     * Field initializers run before any constructor body, so both constructors see USER_MANAGED
     * here; the Parcel constructor uses it as the fallback for an out-of-range id.
     */
    public NormalizationMode normalizationMode = NormalizationMode.USER_MANAGED;

    /**
     * Starts every coordinate and bounding-box edge at -999, outside the valid latitude range
     * -90..90 and longitude range -180..180; the Parcel constructor skips this because it reads
     * every coordinate from the parcel.
     */
    public TripRecord(){
        // Keeps the id in step with the USER_MANAGED default, which gives 1.
        normalizationModeId = NormalizationMode.idOf(normalizationMode);
        startLatitude = -999;
        startLongitude = -999;
        endLatitude = -999;
        endLongitude = -999;
        boundLatNorth = -999;
        boundLatSouth = -999;
        boundLonWest = -999;
        boundLonEast = -999;
    }

    public final String getName() {
        return name;
    }

    public final boolean isAutoStart() {
        return startMode == StartMode.AUTO;
    }

    public final long getStartDateTimeMillis() {
        return startDateTimeMillis;
    }

    public final long getEndDateTimeMillis() {
        return endDateTimeMillis;
    }

    public final long getDurationSeconds() {
        return durationSeconds;
    }

    public final float getElevationLostMeters() {
        return elevationLostMeters;
    }

    public final String getNote() {
        return note;
    }

    public final float getHydrationMilliliters() {
        return hydrationMilliliters;
    }

    public final float getMinElevationMeters() {
        return minElevationMeters;
    }

    public final int getMaxPaceSecPerKm() {
        return maxPaceSecPerKm;
    }

    public final float getMaxSpeedKmh() {
        return maxSpeedKmh;
    }

    public final long getLastKnownSegmentIndex() {
        return lastKnownSegmentIndex;
    }

    public final float getCaloriesBurned() {
        return caloriesBurned;
    }

    public final String getTrackFileName() {
        return trackFileName;
    }

    public final double getStartLatitude() {
        return startLatitude;
    }

    public final float getMaxElevationMeters() {
        return maxElevationMeters;
    }

    public final int getStartPointHumidity() {
        return startPointHumidity;
    }

    public final int getStartPointIsDay() {
        return startPointIsDay;
    }

    public final int getImportSessionId() {
        return importSessionId;
    }

    public final double getBoundLatNorth() {
        return boundLatNorth;
    }

    public final float getCoins() {
        return coins;
    }

    public final long getTrackFileRows() {
        return trackFileRows;
    }

    public final float getAvgSpeedKmh() {
        return avgSpeedKmh;
    }

    public final float getStartPointWindSpeedKmh() {
        return startPointWindSpeedKmh;
    }

    public final long getStartLatLonTimeMillis() {
        return startLatLonTimeMillis;
    }

    public final float getLastKnownElevation() {
        return lastKnownElevation;
    }

    public final double getStartLongitude() {
        return startLongitude;
    }

    /**
     * Averages over the whole trip from durationSeconds and distanceMeters, whereas
     * maxPaceSecPerKm is only stored. For example 5000 m in 1500 s gives 5 km and 1500 / 5 = 300
     * s/km, rounded to the nearest second. Zero or negative distance returns 0 so no division by
     * zero happens; zero duration with positive distance also yields 0.
     */
    public final long getPaceSecPerKm() {
        if(distanceMeters <= 0){
            return 0;
        }
        // Dividing by 1000d widens the float distance to double before the division, so pace is
        // computed in double precision.
        double km = distanceMeters / 1000d;
        double paceSecPerKm = (double) durationSeconds / km;
        return Math.round(paceSecPerKm);
    }

    public final float getElevationGainMeters() {
        return elevationGainMeters;
    }

    public final float getDistanceMeters() {
        return distanceMeters;
    }

    public final float getStartPointTemperatureCelsius() {
        return startPointTemperatureCelsius;
    }

    public final float getCoSavedGrams() {
        return coSavedGrams;
    }

    public final long getTotalDurationSeconds() {
        return totalDurationSeconds;
    }

    /**
     * Returns the raw-typed live list itself, so callers that add or remove elements change this
     * record's tags.
     */
    public final ArrayList getTags() {
        return tags;
    }

    public final int getSportId() {
        return sportId;
    }

    public final double getBoundLonEast() {
        return boundLonEast;
    }

    public final int getStartModeId() {
        return startModeId;
    }

    public final long getEndLatLonTimeMillis() {
        return endLatLonTimeMillis;
    }

    public final int getStartPointWindDirection() {
        return startPointWindDirection;
    }

    public final int getStartPointWeatherCode() {
        return startPointWeatherCode;
    }

    public final long getServerId() {
        return serverId;
    }

    public final double getEndLatitude() {
        return endLatitude;
    }

    public final double getEndLongitude() {
        return endLongitude;
    }

    public final long getStravaId() {
        return stravaId;
    }

    public final double getBoundLatSouth() {
        return boundLatSouth;
    }

    /**
     * Recomputes avgSpeedKmh from the current totals, so it belongs after distance and duration
     * are final. For example 5000 m over 1500 s is about 3.333 m/s, times 3.6 gives 12 km/h.
     * Either total at or below zero stores 0, which hasAvgSpeed then reports as absent.
     */
    public final void computeAvgSpeed() {
        if(distanceMeters <= 0 || durationSeconds <= 0){
            avgSpeedKmh = 0;
            return;
        }
        float m_s = distanceMeters / (float) durationSeconds; // meters per second
        float km_h = m_s * 3.6f; // kilometers per hour
        avgSpeedKmh = km_h;
    }

    public final double getBoundLonWest() {
        return boundLonWest;
    }

    public final long getUpdatedAt() {
        return updatedAt;
    }

    public final int getNormalizationModeId() {
        return normalizationModeId;
    }

    public final boolean hasDistance() {
        return distanceMeters > 0;
    }

    public final boolean isImportManualActivity() {
        return startMode == StartMode.IMPORT_MANUAL_ACTIVITY;
    }

    public final boolean hasDuration() {
        return durationSeconds > 0;
    }

    public final String getSyncId() {
        return syncId;
    }

    public final int getVisibilityModeId() {
        return visibilityModeId;
    }

    public final boolean hasCaloriesBurned() {
        return caloriesBurned > 0;
    }

    /**
     * The elevation has* checks use -9999 as the absent marker; any value above it counts as
     * present, including 0 and ordinary negative elevations.
     */
    public final boolean hasElevationLost() {
        return elevationLostMeters > -9999;
    }

    public final boolean isElevationCorrected() {
        return elevationCorrected == 1;
    }

    /**
     * The start-point weather checks use 999 as the absent marker, so only that exact value counts
     * as missing and any other number, 0 included, is reported as present.
     */
    public final boolean hasHumidity() {
        return startPointHumidity != 999;
    }

    public final boolean hasElevationGain() {
        return elevationGainMeters > -9999;
    }

    public final boolean hasMaxElevation() {
        return maxElevationMeters > -9999;
    }

    public final String getLink() {
        return link;
    }

    /**
     * A null or zero-length link both count as no link.
     */
    public final boolean hasLink() {
        String str = link;
        return (str == null || str.isEmpty()) ? false : true;
    }

    public final boolean hasAvgSpeed() {
        return avgSpeedKmh > 0;
    }

    public final boolean hasMinElevation() {
        return minElevationMeters > -9999;
    }

    public final boolean hasWeatherCode() {
        return startPointWeatherCode != 999;
    }

    public final boolean hasMaxSpeed() {
        return maxSpeedKmh > 0;
    }

    /**
     * Time and id checks such as this one and hasStravaId count a value as present only when it is
     * strictly positive.
     */
    public final boolean hasStartLatLonTime() {
        return startLatLonTimeMillis > 0;
    }

    public final boolean hasStravaId() {
        return stravaId > 0;
    }

    public final boolean hasMaxPace() {
        return maxPaceSecPerKm > 0;
    }

    /**
     * Returns false for an empty list before the contains check; contains finds COMMUTE by
     * equality among the stored tags.
     */
    public final boolean hasCommuteTag() {
        if(tags.isEmpty()){
            return false;
        }
        return tags.contains(RecordTag.COMMUTE);
    }

    public final boolean hasCoSavedGrams() {
        return coSavedGrams > 0;
    }

    /**
     * Amounts below 10 ml, such as 5, are reported as absent even though they are positive.
     */
    public final boolean hasHydration() {
        return hydrationMilliliters >= 10;
    }

    public final boolean hasWindDirection() {
        return startPointWindDirection != 999;
    }

    public final boolean hasWindSpeed() {
        return startPointWindSpeedKmh != 999;
    }

    public final boolean hasStartPointTemperature() {
        return startPointTemperatureCelsius != 999;
    }

	/**
	 * Android reads this static CREATOR field to rebuild TripRecord instances from a Parcel.
	 */
	public static final Creator<TripRecord> CREATOR = new ParcelCreator(27);

    /**
     * Accepts only 0 and 1, so the 999 marker used by the other start-point fields counts as
     * invalid here.
     */
    public final boolean isValidIsDay() {
        return startPointIsDay >= 0 && startPointIsDay <= 1;
    }

    /**
     * The write order is a contract with the Parcel constructor, which reads values purely by
     * position; adding, removing or reordering a value here needs the identical change there, or
     * every later field is read into the wrong slot.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeLong(rowId);
        out.writeInt(startModeId);
        // Calls ordinal() on recordState, so a record without a state cannot be parcelled.
        out.writeInt(recordState.ordinal());
        out.writeInt(sportId);
        out.writeString(name);
        out.writeLong(startDateTimeMillis);
        out.writeLong(endDateTimeMillis);
        out.writeLong(durationSeconds);
        out.writeFloat(distanceMeters);
        out.writeFloat(elevationGainMeters);
        out.writeFloat(elevationLostMeters);
        out.writeFloat(coSavedGrams);
        out.writeFloat(caloriesBurned);
        out.writeInt(maxPaceSecPerKm);
        out.writeFloat(avgSpeedKmh);
        out.writeFloat(maxSpeedKmh);
        // Only the id is written; the reader rebuilds the enum from it and validates the range.
        out.writeInt(normalizationModeId);
        out.writeFloat(maxElevationMeters);
        out.writeFloat(minElevationMeters);
        out.writeDouble(startLatitude);
        out.writeDouble(startLongitude);
        out.writeLong(startLatLonTimeMillis);
        out.writeDouble(endLatitude);
        out.writeDouble(endLongitude);
        out.writeLong(endLatLonTimeMillis);
        out.writeDouble(boundLatNorth);
        out.writeDouble(boundLonEast);
        out.writeDouble(boundLatSouth);
        out.writeDouble(boundLonWest);
        out.writeFloat(coins);
        out.writeString(trackFileName);
        out.writeLong(trackFileRows);
        out.writeFloat(startPointTemperatureCelsius);
        out.writeInt(startPointWeatherCode);
        out.writeFloat(startPointWindSpeedKmh);
        out.writeInt(startPointWindDirection);
        out.writeInt(startPointHumidity);
        out.writeInt(startPointIsDay);
        out.writeByte(elevationCorrected);
        out.writeLong(totalDurationSeconds);
        out.writeFloat(hydrationMilliliters);
        out.writeString(note);
        out.writeLong(serverId);
        out.writeString(syncId);
        out.writeInt(visibilityModeId);
        out.writeInt(importSessionId);
        out.writeString(link);
        out.writeFloat(lastKnownElevation);
        out.writeLong(lastKnownSegmentIndex);
        out.writeLong(stravaId);
        out.writeLong(updatedAt);
        // The reader passes RecordTag's class loader to readList so the tag objects can be
        // recreated.
        out.writeList(tags);
    }

    /**
     * Reads in exactly writeToParcel's order and rebuilds each enum object from its stored number
     * by indexing values(); an id outside an enum's range throws ArrayIndexOutOfBoundsException,
     * except normalizationModeId, which is checked and given a fallback.
     */
    public TripRecord(Parcel in) {
        rowId = in.readLong();

        this.startModeId = in.readInt();
        // Works because StartMode ids equal ordinals: id 2, for example, gives values()[2], which
        // is IMPORT_GPX.
        this.startMode = StartMode.values()[startModeId];

        // recordState was written as its ordinal, so indexing values() with it restores the same
        // constant.
        this.recordState = RecordState.values()[in.readInt()];

        this.sportId = in.readInt();
        this.sport = ActivityType.values()[sportId];

        this.name = in.readString();

        this.startDateTimeMillis = in.readLong();
        this.endDateTimeMillis = in.readLong();
        this.durationSeconds = in.readLong();

        this.distanceMeters = in.readFloat();

        this.elevationGainMeters = in.readFloat();
        this.elevationLostMeters = in.readFloat();

        this.coSavedGrams = in.readFloat();
        this.caloriesBurned = in.readFloat();

        this.maxPaceSecPerKm = in.readInt();
        this.avgSpeedKmh = in.readFloat();
        this.maxSpeedKmh = in.readFloat();

        this.normalizationModeId = in.readInt();
        // An id outside 0..1, for example 5, is replaced by the id of normalizationMode, which
        // still holds its USER_MANAGED initializer at this point, so the result is 1.
        if (this.normalizationModeId < 0 || this.normalizationModeId > 1) {
            this.normalizationModeId = TripRecord.NormalizationMode.idOf(normalizationMode);
        }
        this.normalizationMode = NormalizationMode.values()[this.normalizationModeId];

        this.maxElevationMeters = in.readFloat();
        this.minElevationMeters = in.readFloat();

        this.startLatitude = in.readDouble();
        this.startLongitude = in.readDouble();
        this.startLatLonTimeMillis = in.readLong();

        this.endLatitude = in.readDouble();
        this.endLongitude = in.readDouble();
        this.endLatLonTimeMillis = in.readLong();

        this.boundLatNorth = in.readDouble();
        this.boundLonEast = in.readDouble();
        this.boundLatSouth = in.readDouble();
        this.boundLonWest = in.readDouble();

        this.coins = in.readFloat();
        this.trackFileName = in.readString();
        this.trackFileRows = in.readLong();

        this.startPointTemperatureCelsius = in.readFloat();
        this.startPointWeatherCode = in.readInt();
        this.startPointWindSpeedKmh = in.readFloat();
        this.startPointWindDirection = in.readInt();
        this.startPointHumidity = in.readInt();
        this.startPointIsDay = in.readInt();

        this.elevationCorrected = in.readByte();
        this.totalDurationSeconds = in.readLong();
        this.hydrationMilliliters = in.readFloat();

        this.note = in.readString();
        this.serverId = in.readLong();
        this.syncId = in.readString();

        this.visibilityModeId = in.readInt();
        // Like the other enums, the visibility id is used as an index into TripCategory.values().
        this.visibilityMode = TripCategory.values()[visibilityModeId];

        this.importSessionId = in.readInt();
        this.link = in.readString();
        this.lastKnownElevation = in.readFloat();
        this.lastKnownSegmentIndex = in.readLong();
        this.stravaId = in.readLong();
        this.updatedAt = in.readLong();
        // readList appends to the final tags list, which is still empty here, so it ends up
        // holding exactly the parcelled tags.
        in.readList(this.tags, RecordTag.class.getClassLoader());
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a record from a row in serialize's layout: cells 0 to 26 are read by position in
     * the order serialize writes them, and enum cells are ordinals indexed into values(). Returns
     * null for an empty row or when splitting yields no cells; a null row throws, fewer than 27
     * cells throw IndexOutOfBoundsException, and malformed numbers throw NumberFormatException.
     * Fields not in the row, such as the bounding box, keep the constructor defaults.
     */
    public static TripRecord parse(String row) {
        if (!row.isEmpty()) {
            // Trimming first removes surrounding whitespace, including the trailing newline
            // serialize appends, before the row is split into cells.
            ArrayList<String> rowCells = CsvParser.splitFields(row.trim());
            if (rowCells != null && !rowCells.isEmpty()) {
                TripRecord tripRecord = new TripRecord();

                // Goes through setStartMode and setSport so their id fields are filled as well;
                // recordState has no id and is assigned directly.
                tripRecord.setStartMode(StartMode.values()[Integer.parseInt(rowCells.get(0))]);
                tripRecord.recordState = RecordState.values()[Integer.parseInt(rowCells.get(1))];
                tripRecord.setSport(ActivityType.values()[Integer.parseInt(rowCells.get(2))]);
                tripRecord.name = rowCells.get(3);
                tripRecord.startDateTimeMillis = Long.parseLong(rowCells.get(4));
                tripRecord.endDateTimeMillis = Long.parseLong(rowCells.get(5));
                tripRecord.durationSeconds = Long.parseLong(rowCells.get(6));
                tripRecord.distanceMeters = Float.parseFloat(rowCells.get(7));
                tripRecord.elevationGainMeters = Float.parseFloat(rowCells.get(8));
                tripRecord.elevationLostMeters = Float.parseFloat(rowCells.get(9));
                tripRecord.coSavedGrams = Float.parseFloat(rowCells.get(10));
                tripRecord.caloriesBurned = Float.parseFloat(rowCells.get(11));
                tripRecord.startLatitude = Double.parseDouble(rowCells.get(12));
                tripRecord.startLongitude = Double.parseDouble(rowCells.get(13));
                tripRecord.endLatitude = Double.parseDouble(rowCells.get(14));
                tripRecord.endLongitude = Double.parseDouble(rowCells.get(15));
                // Cell 16 holds the end lat/lon time and cell 18 the start time, with coins
                // between them at 17; this matches serialize's order and has to stay matched.
                tripRecord.endLatLonTimeMillis = Long.parseLong(rowCells.get(16));
                tripRecord.coins = Float.parseFloat(rowCells.get(17));
                tripRecord.startLatLonTimeMillis = Long.parseLong(rowCells.get(18));
                tripRecord.minElevationMeters = Float.parseFloat(rowCells.get(19));
                tripRecord.maxElevationMeters = Float.parseFloat(rowCells.get(20));
                tripRecord.maxSpeedKmh = Float.parseFloat(rowCells.get(21));
                tripRecord.hydrationMilliliters = Float.parseFloat(rowCells.get(22));
                tripRecord.maxPaceSecPerKm = Integer.parseInt(rowCells.get(23));
                tripRecord.lastKnownElevation = Float.parseFloat(rowCells.get(24));
                tripRecord.trackFileRows = Long.parseLong(rowCells.get(25));
                tripRecord.lastKnownSegmentIndex = Long.parseLong(rowCells.get(26));

                return tripRecord;
            }
        }
        return null;
    }

    /**
     * Builds one line of 27 values, each followed by ';' and ending with a newline, in the
     * positional order parse expects. Enums are written as ordinals and numbers through Java's
     * default string conversion, so a distance of 5000f appears as 5000.0, which Float.parseFloat
     * reads back. startMode, recordState and sport must be non-null, and a null name is written as
     * the text null. Tags, note, bounds, weather and sync ids are not part of the row.
     */
    public final String serialize() {
        return "" + startMode.ordinal() + ";" + recordState.ordinal() + ";" + sport.ordinal() + ";" + name + ";" + startDateTimeMillis + ";" + endDateTimeMillis + ";" + durationSeconds + ";"
        + distanceMeters + ";" + elevationGainMeters + ";" + elevationLostMeters + ";" + coSavedGrams + ";" + caloriesBurned + ";" + startLatitude + ";"
        + startLongitude + ";" + endLatitude + ";" + endLongitude + ";" + endLatLonTimeMillis + ";" + coins + ";" + startLatLonTimeMillis + ";"
        + minElevationMeters + ";" + maxElevationMeters + ";" + maxSpeedKmh + ";" + hydrationMilliliters + ";" + maxPaceSecPerKm + ";"
        + lastKnownElevation + ";" + trackFileRows + ";" + lastKnownSegmentIndex + ";\n";
    }
}
