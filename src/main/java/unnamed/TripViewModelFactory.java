/*
 * Builds a TripListViewModel from a SavedStateHandle argument, handing on the page size,
 * repository and settings stored at construction. The handle itself is only checked, never passed
 * on.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function1;

/**
 * View model creator (see FragmentStoreOwner) of a trip list's TripListViewModel, loading pages of
 * pageLimit trips.
 */
public final class TripViewModelFactory implements Function1 {
    public final int pageLimit;
    public final TrackingManager repository;
    public final MapTrackingController settings;

    public TripViewModelFactory(int pageLimit, TrackingManager repository, MapTrackingController settings) {
        this.pageLimit = pageLimit;
        this.repository = repository;
        this.settings = settings;
    }

    /**
     * A non-SavedStateHandle argument fails the cast, and a null one fails at getClass(), before
     * any view model is built.
     */
    @Override
    public final Object invoke(Object arg) {
        ((SavedStateHandle) arg).getClass();
        return new TripListViewModel(this.pageLimit, this.repository, this.settings);
    }
}
