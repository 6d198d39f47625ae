/*
 * Holds the editable values of one trip, copied from an existing record or defaulted for a new
 * manual entry, next to launch copies taken right after, so the screen can compare what changed.
 * The constructor fills the current values, snapshots the launch copies, lets restore overwrite
 * both from the SavedStateHandle, and then publishes the observable values. Setters update a field
 * and its LiveData together, and distance and duration also recompute the average speed.
 * LiveData.setValue requires the main thread, so the constructor and every setter must run there.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * State of the manual activity / edit trip screen (TripDetailFragment). Every field has a
 * "launch" twin holding the value the screen opened with, so leaving can ask before discarding
 * changes; both survive process death through the SavedStateHandle (the fragment writes them in
 * onSaveInstanceState). Distances are metres, speeds km/h, elevations metres (-9999 when unset),
 * times milliseconds and the duration seconds. Saving runs TrackingCoroutine kind 1, which posts
 * savedEvent (the trip's row id) or errorEvent (the TripErrorCode).
 */
public final class EditTripViewModel extends ViewModel {
    /**
     * Marks an elevation with no value. A new activity starts all four elevation fields and their
     * launch copies at it, so leaving them untouched does not count as a change.
     */
    public static final float UNSET = -9999.0f;

    /** The trip being edited; null for a new manual activity. */
    public final TripRecord trip;
    /** The settings (unit system, preferred sport). */
    public final MapTrackingController preferences;
    public final ManualTripWriter tripWriter;
    public final ActivityNamer activityNamer;
    public final SavedStateHandle savedStateHandle;

    /** When the screen was first opened; a new activity starts then. */
    public long launchDate;
    /**
     * Like launchDate, this is set to the opening moment in both branches, not to the trip's
     * start; launchStartDate and launchStartTime hold the start.
     */
    public long launchTime;
    public ActivityType sport;
    public ActivityType launchSport;
    public String name;
    public String launchName;
    /** The sport's default name while the user has not typed a name of their own. */
    public String defaultName;
    public long date;
    public long launchStartDate;
    public long time;
    public long launchStartTime;
    public long duration;
    public long launchDuration;
    public float distance;
    public float launchDistance;
    public float avgSpeed;
    public float launchAvgSpeed;
    public float maxSpeed;
    public float launchMaxSpeed;
    public float elevationGain;
    public float launchElevationGain;
    public float elevationLost;
    public float launchElevationLost;
    public float maxElevation;
    public float launchMaxElevation;
    public float minElevation;
    public float launchMinElevation;
    public float calories;
    public float launchCalories;
    public String notes;
    public String launchNotes;

    /**
     * Only sport, name, date, time, duration, distance and the two speeds are observable;
     * elevations, calories and notes are read from their fields directly.
     */
    public final MutableLiveData sportLiveData = new MutableLiveData();
    public final MutableLiveData nameLiveData = new MutableLiveData();
    public final MutableLiveData dateLiveData = new MutableLiveData();
    public final MutableLiveData timeLiveData = new MutableLiveData();
    public final MutableLiveData durationLiveData = new MutableLiveData();
    public final MutableLiveData distanceLiveData = new MutableLiveData();
    public final MutableLiveData avgSpeedLiveData = new MutableLiveData();
    public final MutableLiveData maxSpeedLiveData = new MutableLiveData();
    /** Event with the saved trip's row id. */
    public final MutableLiveData savedEvent = new MutableLiveData();
    /** Event with the TripErrorCode of a failed save. */
    public final MutableLiveData errorEvent = new MutableLiveData();

    public EditTripViewModel(TripRecord trip, MapTrackingController preferences, ManualTripWriter tripWriter,
                             ActivityNamer activityNamer, SavedStateHandle savedStateHandle) {
        this.trip = trip;
        this.preferences = preferences;
        this.tripWriter = tripWriter;
        this.activityNamer = activityNamer;
        this.savedStateHandle = savedStateHandle;
        // Read once, so a new activity's date and time and the launch moments share the same
        // instant.
        long now = System.currentTimeMillis();
        if (trip != null) {
            this.sport = trip.sport;
            this.name = trip.getName();
            this.date = trip.getStartDateTimeMillis();
            // Both date and time start from the same full start timestamp in milliseconds.
            this.time = trip.getStartDateTimeMillis();
            this.duration = trip.getDurationSeconds();
            this.distance = trip.getDistanceMeters();
            this.avgSpeed = trip.getAvgSpeedKmh();
            this.maxSpeed = trip.getMaxSpeedKmh();
            this.elevationGain = trip.getElevationGainMeters();
            this.elevationLost = trip.getElevationLostMeters();
            this.minElevation = trip.getMinElevationMeters();
            this.maxElevation = trip.getMaxElevationMeters();
            this.calories = trip.getCaloriesBurned();
            this.notes = trip.getNote();
        } else {
            // For a new activity, duration, distance, both speeds and calories keep Java's default
            // of 0.
            this.sport = preferences.getPreferredSport();
            this.defaultName = activityNamer.defaultName(this.sport);
            // Starting the name equal to defaultName is what lets setSport rename it later.
            this.name = this.defaultName;
            this.date = now;
            this.time = now;
            this.elevationGain = UNSET;
            this.elevationLost = UNSET;
            this.minElevation = UNSET;
            this.maxElevation = UNSET;
            this.notes = "";
        }
        // The launch copies are taken after both branches, so each one equals the value the screen
        // opens with.
        this.launchDate = now;
        this.launchTime = now;
        this.launchSport = this.sport;
        this.launchName = this.name;
        this.launchStartDate = this.date;
        this.launchStartTime = this.time;
        this.launchDuration = this.duration;
        this.launchDistance = this.distance;
        this.launchAvgSpeed = this.avgSpeed;
        this.launchMaxSpeed = this.maxSpeed;
        this.launchElevationGain = this.elevationGain;
        this.launchElevationLost = this.elevationLost;
        this.launchMaxElevation = this.maxElevation;
        this.launchMinElevation = this.minElevation;
        this.launchCalories = this.calories;
        this.launchNotes = this.notes;
        // This runs after the snapshot, so values saved before process death replace both the
        // current values and their launch copies. It runs before the LiveData below, so observers
        // get the restored values.
        restore(savedStateHandle);
        this.sportLiveData.setValue(this.sport);
        this.nameLiveData.setValue(this.name);
        this.dateLiveData.setValue(Long.valueOf(this.date));
        this.timeLiveData.setValue(Long.valueOf(this.time));
        this.durationLiveData.setValue(Long.valueOf(this.duration));
        this.distanceLiveData.setValue(Float.valueOf(this.distance));
        this.avgSpeedLiveData.setValue(Float.valueOf(this.avgSpeed));
        this.maxSpeedLiveData.setValue(Float.valueOf(this.maxSpeed));
    }

    /** Takes back what TripDetailFragment.onSaveInstanceState stored, when there is anything. */
    private void restore(SavedStateHandle handle) {
        // Only the sport key is checked. When it is present, every other key read below must be
        // present too, because each cast value is unboxed into a primitive field.
        if (handle == null || !handle.contains("saved_state_key_sport")) {
            return;
        }
        this.launchDate = (Long) handle.get("saved_state_launch_date");
        this.launchTime = (Long) handle.get("saved_state_launch_time");
        // Sports are stored as ordinal positions in ActivityType.values(), so reordering that enum
        // changes what a saved state restores to.
        this.sport = ActivityType.values()[(Integer) handle.get("saved_state_key_sport")];
        this.launchSport = ActivityType.values()[(Integer) handle.get("saved_state_key_launch_sport")];
        this.name = handle.get("saved_state_key_name");
        // defaultName is not saved, so it is rebuilt from the restored sport. For an edited trip
        // it stays null, and setSport never renames.
        if (this.trip == null) {
            this.defaultName = this.activityNamer.defaultName(this.sport);
        }
        this.launchName = handle.get("saved_state_key_launch_name");
        this.date = (Long) handle.get("saved_state_key_date");
        this.launchStartDate = (Long) handle.get("saved_state_key_launch_start_date");
        this.time = (Long) handle.get("saved_state_key_time");
        this.launchStartTime = (Long) handle.get("saved_state_key_launch_start_time");
        this.duration = (Long) handle.get("saved_state_key_duration");
        this.launchDuration = (Long) handle.get("saved_state_key_launch_duration");
        this.distance = (Float) handle.get("saved_state_key_distance");
        this.launchDistance = (Float) handle.get("saved_state_key_launch_distance");
        this.avgSpeed = (Float) handle.get("saved_state_key_avg_speed");
        this.launchAvgSpeed = (Float) handle.get("saved_state_key_launch_avg_speed");
        this.maxSpeed = (Float) handle.get("saved_state_key_max_speed");
        this.launchMaxSpeed = (Float) handle.get("saved_state_key_launch_max_speed");
        this.elevationGain = (Float) handle.get("saved_state_key_elevation_gain");
        this.launchElevationGain = (Float) handle.get("saved_state_key_launch_elevation_gain");
        this.elevationLost = (Float) handle.get("saved_state_key_elevation_lost");
        this.launchElevationLost = (Float) handle.get("saved_state_key_launch_elevation_lost");
        this.maxElevation = (Float) handle.get("saved_state_key_max_elevation");
        this.launchMaxElevation = (Float) handle.get("saved_state_key_launch_max_elevation");
        this.minElevation = (Float) handle.get("saved_state_key_min_elevation");
        this.launchMinElevation = (Float) handle.get("saved_state_key_launch_min_elevation");
        this.calories = (Float) handle.get("saved_state_key_calories");
        this.launchCalories = (Float) handle.get("saved_state_key_launch_calories");
        this.notes = handle.get("saved_state_key_notes");
        this.launchNotes = handle.get("saved_state_key_launch_notes");
    }

    /**
     * A new sport; while the name is still the previous sport's default, it follows the sport.
     */
    public final void setSport(ActivityType sport) {
        this.sport = sport;
        // Example: a new run still named with the run default, switched to cycling, takes the
        // cycling default. Once the user types another name, this comparison fails and the name
        // stays.
        if (this.defaultName != null && this.defaultName.equals(this.name)) {
            this.defaultName = this.activityNamer.defaultName(sport);
            this.name = this.defaultName;
            // The name is published before the sport, so a sport observer finds the new name
            // already set.
            this.nameLiveData.setValue(this.name);
        }
        this.sportLiveData.setValue(sport);
    }

    public final void setDate(long millis) {
        this.date = millis;
        this.dateLiveData.setValue(Long.valueOf(millis));
    }

    public final void setTime(long millis) {
        this.time = millis;
        this.timeLiveData.setValue(Long.valueOf(millis));
    }

    /** A new duration; with a distance, the average speed follows (km/h). */
    public final void setDuration(long seconds) {
        this.duration = seconds;
        this.durationLiveData.setValue(Long.valueOf(seconds));
        // Recomputes the average speed from the new duration and the current distance.
        updateAvgSpeed();
    }

    /** A new distance in metres; with a duration, the average speed follows (km/h). */
    public final void setDistance(float meters) {
        this.distance = meters;
        this.distanceLiveData.setValue(Float.valueOf(meters));
        // Recomputes the average speed from the new distance and the current duration.
        updateAvgSpeed();
    }

    public final void setAvgSpeed(float kmh) {
        this.avgSpeed = kmh;
        this.avgSpeedLiveData.setValue(Float.valueOf(kmh));
    }

    public final void setMaxSpeed(float kmh) {
        this.maxSpeed = kmh;
        this.maxSpeedLiveData.setValue(Float.valueOf(kmh));
    }

    /**
     * Speed in km/h is metres per second times 3.6: 5000 m over 1500 s is 3.33 m/s, or 12 km/h.
     * Nothing happens while either value is 0 or below. Once both are positive, each change of
     * distance or duration overwrites a speed typed through setAvgSpeed.
     */
    private void updateAvgSpeed() {
        if (this.duration > 0L && this.distance > 0.0f) {
            // distance / duration is float division because distance is a float; the product with
            // the double 3.6 is cast back to float.
            setAvgSpeed((float) (this.distance / this.duration * 3.6));
        }
    }
}
