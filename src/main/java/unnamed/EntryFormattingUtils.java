/*
 * Builds the history screen's TripHistoryViewModel from the SavedStateHandle it is handed, passing
 * on the repository and settings given at construction.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function1;

/**
 * View model creator (see FragmentStoreOwner) of the history screen's TripHistoryViewModel.
 */
public final class EntryFormattingUtils implements Function1 {
    public final TrackingManager tripRepository;
    public final MapTrackingController settings;

    public EntryFormattingUtils(TrackingManager tripRepository, MapTrackingController settings) {
        this.tripRepository = tripRepository;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object arg) {
        SavedStateHandle handle = (SavedStateHandle) arg;
        // Throws NullPointerException when no handle is passed, before the view model is created.
        handle.getClass();
        return new TripHistoryViewModel(handle, this.tripRepository, this.settings);
    }
}
