package unnamed;

import android.os.Bundle;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * Tap on a trip of the history list. A list that handles its own clicks opens the trip's details;
 * otherwise the trip's row id goes to the shared view model, where the hosting history screen
 * opens it.
 */
public final class TripItemClickListener implements ResultCallback2 {
    public final boolean shouldHandleClicks;
    public final TripHistoryFragment2 fragment;

    public TripItemClickListener(boolean shouldHandleClicks, TripHistoryFragment2 fragment) {
        this.shouldHandleClicks = shouldHandleClicks;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object any) {
        TripRecord trip = (TripRecord) any;
        trip.getClass();
        TripHistoryFragment2 fragment = this.fragment;
        if (!this.shouldHandleClicks) {
            SharedTripHistoryViewModel shared = fragment.sharedViewModel;
            if (shared == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                throw null;
            }
            shared.tripChanges.setValue(new Event(Long.valueOf(trip.rowId)));
            return;
        }
        TripDetailsFragment detailsFragment = new TripDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("extra_trip_id", trip.rowId);
        arguments.putBoolean("extra_disable_delete", false);
        arguments.putBoolean("extra_refresh_trips", true);
        detailsFragment.setArguments(arguments);
        ((RefreshViewModel) fragment.dataViewModel.getValue()).setLocation(new Location2(detailsFragment, 14));
    }
}
