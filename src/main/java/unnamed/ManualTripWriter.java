/*
 * Creates or edits a trip record from values entered by the user, then writes it through
 * TrackingManager. A new trip gets defaults: manual-import start mode, stopped state, visibility
 * from the logged-in user, placeholder weather values and a generated sync ID. The end time,
 * calories and hydration are derived from the start time and duration. Errors surface as
 * TripException codes and are rethrown unchanged. updateTripNotes changes only the note of an
 * existing trip.
 */
package unnamed;

import java.util.Calendar;

import kotlin.text.StringsKt;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * Saves trips entered by hand through TrackingManager. All three constructor arguments must be
 * non-null.
 */
public final class ManualTripWriter {
    public final TrackingManager tripRepo;
    public final DriveServiceBuilder sessionContext;
    public final ActivityNamer nameProvider;

    public ManualTripWriter(TrackingManager tripRepo, DriveServiceBuilder sessionContext,
                            ActivityNamer nameProvider) {
        super();
        tripRepo.getClass();
        sessionContext.getClass();
        nameProvider.getClass();

        this.tripRepo = tripRepo;
        this.sessionContext = sessionContext;
        this.nameProvider = nameProvider;
    }

    /**
     * A null or non-positive existingTripId creates a new trip; otherwise that trip is edited.
     * Returns the row ID of the saved trip.
     */
    public final long saveManualTrip(Long existingTripId, ActivityType sport, String name,
                                     long dateMillis, long timeMillis, long durationSeconds,
                                     float distanceMeters, float avgSpeedKmh, float maxSpeedKmh,
                                     float elevationGainMeters, float elevationLostMeters,
                                     float minElevationMeters, float maxElevationMeters,
                                     float caloriesBurned, String notes) {
        try {
            sport.getClass();

            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTimeInMillis(dateMillis);

            Calendar timeCalendar = Calendar.getInstance();
            timeCalendar.setTimeInMillis(timeMillis);

            // Date part from the first value, time of day from the second
            Calendar combined = Calendar.getInstance();
            combined.setTimeInMillis(dateCalendar.getTimeInMillis());
            // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, in the
            // default time zone; a date of 5 March 00:00 combined with a time of 14:30 gives 5
            // March 14:30.
            combined.set(11, timeCalendar.get(11));
            combined.set(12, timeCalendar.get(12));
            combined.set(13, timeCalendar.get(13));
            combined.set(14, timeCalendar.get(14));

            long startDateTimeMillis = combined.getTimeInMillis();

            TrackingManager repo = tripRepo;
            TripRecord trip;
            boolean isEdit;
            // Editing needs the trip to exist already; an unknown ID throws TripUpdateFailed
            // before anything changes.
            if (existingTripId != null && existingTripId > 0L) {
                long tripId = existingTripId;
                trip = ((TrackingManager) repo).getTripById(tripId);
                if (trip == null) {
                    throw new TripException(TripErrorCode.TripUpdateFailed);
                }
                isEdit = true;
            } else {
                trip = new TripRecord();
                isEdit = false;
            }

            // New manual trips are marked as STOPPED imports
            if (!isEdit) {
                trip.setStartMode(TripRecord.StartMode.IMPORT_MANUAL_ACTIVITY);
                trip.recordState = TripRecord.RecordState.STOPPED;
            }

            trip.setSport(sport);

            DriveServiceBuilder sessionRepo = sessionContext;

            if (!isEdit) {
                trip.setTrackFileName("");
                // Visibility comes from the logged-in user's default and falls back to PRIVATE
                // when there is no user or no default.
                UserProfile user = (UserProfile) sessionRepo.fourth;
                TripCategory category = user != null ? user.getDefaultVisibility() : null;
                if (category == null) {
                    category = TripCategory.PRIVATE;
                }
                trip.setVisibilityMode(category);
                trip.setStartPointTemperatureCelsius(999.0f);
            }

            trip.setAvgSpeedKmh(avgSpeedKmh);
            trip.setMaxSpeedKmh(maxSpeedKmh);
            // For a new trip every zero elevation value is stored as -9999, so a gain of 0 becomes
            // -9999 and 120 stays 120; an edit stores the values as given, zero included.
            float minElevation = isEdit ? minElevationMeters :
                (minElevationMeters == 0.0f ? -9999.0f : minElevationMeters);
            trip.setMinElevationMeters(minElevation);
            float maxElevation = isEdit ? maxElevationMeters :
                (maxElevationMeters == 0.0f ? -9999.0f : maxElevationMeters);
            trip.setMaxElevationMeters(maxElevation);
            float elevGain = isEdit ? elevationGainMeters :
                (elevationGainMeters == 0.0f ? -9999.0f : elevationGainMeters);
            trip.setElevationGainMeters(elevGain);
            float elevLost = isEdit ? elevationLostMeters :
                (elevationLostMeters == 0.0f ? -9999.0f : elevationLostMeters);
            trip.setElevationLostMeters(elevLost);

            // A name that is empty after trimming gets the sport's default name from defaultName.
            String trimmedName = name != null ? StringsKt.trim(name).toString() : null;
            trip.setName(trimmedName);
            String currentName = trip.getName();
            if (currentName == null || currentName.length() == 0) {
                ActivityNamer nameProviderRef = nameProvider;
                trip.setName(nameProviderRef.defaultName(sport));
            }

            trip.setStartDateTimeMillis(startDateTimeMillis);
            trip.setCaloriesBurned(caloriesBurned);

            // End is start plus the duration; with a start of 10:00 today and 5400 s the end is
            // 11:30, which is rejected with FutureEndDate if the current time is 11:00. A duration
            // of zero or less leaves the end time and duration unset.
            if (durationSeconds > 0L) {
                Calendar now = Calendar.getInstance();
                int durationInt = (int) durationSeconds;
                combined.add(13, durationInt);
                if (combined.getTimeInMillis() > now.getTimeInMillis()) {
                    throw new TripException(TripErrorCode.FutureEndDate);
                }
                trip.setEndDateTimeMillis(combined.getTimeInMillis());
                trip.setDurationSeconds(durationSeconds);

                // Runs only when no calories were given and the sport is not OTHER: a per-minute
                // rate from the sport and the user's weight is scaled to seconds, so 6 kcal/min
                // over 1800 s gives 180 kcal and hydration 0.108333334 × 1800 ≈ 195.
                if (caloriesBurned <= 0.0f && sport != ActivityType.OTHER) {
                    CalorieCalculator calorieCalc = ActivityType.Companion;
                    float userWeight = sessionRepo.getWeight();
                    float kcalPerMinute = CalorieCalculator.calculate(sport, userWeight);
                    float kcalPerSecond = kcalPerMinute / 60.0f;
                    float calCalories = kcalPerSecond * (float) durationSeconds;
                    trip.setCaloriesBurned(calCalories);
                    float hydrationScaled = 0.108333334f * (float) durationSeconds;
                    trip.setHydrationMilliliters(hydrationScaled);
                }
            }

            trip.setDistanceMeters(distanceMeters);
            // A null note is stored as an empty string, unlike updateTripNotes, which keeps null.
            String noteValue = notes == null ? "" :
                (notes.length() == 0 ? "" : notes);
            trip.setNote(noteValue);

            // Each start-point weather field of a new trip gets 999, and the trip gets a fresh
            // sync ID; an edit keeps the existing values.
            if (!isEdit) {
                trip.setStartPointTemperatureCelsius(999.0f);
                trip.setStartPointWeatherCode(999);
                trip.setStartPointWindSpeedKmh(999.0f);
                trip.setStartPointWindDirection(999);
                trip.setStartPointHumidity(999);
                trip.setStartPointIsDay(999);
                trip.setSyncId(TripFileUtils.generateTripId());
            }

            trip.setUpdatedAt(System.currentTimeMillis());

            if (isEdit) {
                // Zero rows updated counts as failure; an edit returns the trip's existing row ID
                // instead of a new one.
                int updated = ((TrackingManager) repo).updateTripRecord(trip);
                if (updated <= 0) {
                    throw new TripException(TripErrorCode.TripUpdateFailed);
                }
                // Return the existing ID on edit
                return trip.rowId;
            } else {
                // Insert must return a positive row ID, otherwise TripInsertFailed is thrown.
                long newId = ((TrackingManager) repo).insertTrip(trip);
                if (newId <= 0L) {
                    throw new TripException(TripErrorCode.TripInsertFailed);
                }
                return newId;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final long updateTripNotes(long tripId, String notes) {
        try {
            TrackingManager tripRepo;
            TrackingManager repo = tripRepo = this.tripRepo;
            // An unknown trip or zero updated rows throws TripUpdateFailed; other fields are left
            // unchanged apart from the updated-at time.
            TripRecord trip = ((TrackingManager) repo).getTripById(tripId);
            if (trip == null) {
                throw new TripException(TripErrorCode.TripUpdateFailed);
            }
            // Surrounding whitespace is trimmed, so "  ok  " is stored as "ok"; null stays null.
            String trimmedNotes = notes == null ? null : StringsKt.trim(notes).toString();
            trip.setNote(trimmedNotes);
            trip.setUpdatedAt(System.currentTimeMillis());
            int updated = ((TrackingManager) tripRepo).updateTripRecord(trip);
            if (updated <= 0) {
                throw new TripException(TripErrorCode.TripUpdateFailed);
            }
            return trip.rowId;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // throwable is thrown unchanged, checked or not.
        throw (T) thrown;
    }
}
