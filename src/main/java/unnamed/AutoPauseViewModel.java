package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * View model of the workout settings of one sport (WorkoutSettingsFragment): the sport, its
 * per-sport settings (keep screen on, auto-pause) and the unit system. Built by ViewUpdater2
 * kind 0.
 */
public final class AutoPauseViewModel extends ViewModel {
    public final ActivityType sport;
    public final SettingsStore settings;
    /** The app settings, for the unit system. */
    public final MapTrackingController unitsStore;

    public AutoPauseViewModel(ActivityType sport, SettingsStore settings, MapTrackingController unitsStore) {
        this.sport = sport;
        this.settings = settings;
        this.unitsStore = unitsStore;
    }
}
