/*
 * Click handler for the lap details screen; kind picks the action: 0 opens the lap map, 1 steps to
 * the previous lap, and any other value steps to the next lap. Stepping moves the view model's
 * lapIndex with wrap-around, fetches that lap from laps and posts it to currentLap. If the
 * activity's viewModel is still null, a stepping click throws Kotlin's uninitialized-property
 * exception.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import quanovex.biz.gpstrack.trip.history.details.laps.details.LapDetailsActivity;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;

public final class LapNavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final LapDetailsActivity activity;

    public LapNavigationClickListener(LapDetailsActivity lapDetailsActivity, int i) {
        this.kind = i;
        this.activity = lapDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        LapDetailsActivity lapDetailsActivity = this.activity;
        switch (kind) {
            case 0:
                int defaultValue = LapDetailsActivity.DEFAULT_INT;
                lapDetailsActivity.openLapMap();
                return;
            case 1:
                LapDetailsViewModel lapDetailsViewModel = lapDetailsActivity.viewModel;
                if (lapDetailsViewModel != null) {
                    // wrap around to the last lap
                    if (lapDetailsViewModel.lapIndex <= 0) {
                        // Example: with lapCount 5 and lapIndex 0, the index is set to 5, which
                        // the decrement below turns into 4.
                        lapDetailsViewModel.lapIndex = lapDetailsViewModel.params.lapCount;
                    }
                    long previousIndex = lapDetailsViewModel.lapIndex - 1;
                    lapDetailsViewModel.lapIndex = previousIndex;
                    // laps must hold at least lapCount entries, or get throws; the long index is
                    // narrowed to int for the lookup.
                    Object obj = lapDetailsViewModel.laps.get((int) previousIndex);
                    TripLap tripLap = (TripLap) obj;
                    // The observed current lap changes, so the screen shows the new lap.
                    lapDetailsViewModel.currentLap.setValue(tripLap);
                    return;
                }
                // Reached when viewModel was never set; the call throws, so throw null never runs.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            default:
                LapDetailsViewModel lapDetailsViewModel2 = lapDetailsActivity.viewModel;
                if (lapDetailsViewModel2 != null) {
                    // wrap around to the first lap
                    if (lapDetailsViewModel2.lapIndex >= lapDetailsViewModel2.params.lapCount - 1) {
                        // Example: with lapCount 5 and lapIndex 4, the index is set to -1, which
                        // the increment below turns into 0.
                        lapDetailsViewModel2.lapIndex = -1L;
                    }
                    long nextIndex = lapDetailsViewModel2.lapIndex + 1;
                    lapDetailsViewModel2.lapIndex = nextIndex;
                    Object obj2 = lapDetailsViewModel2.laps.get((int) nextIndex);
                    TripLap tripLap2 = (TripLap) obj2;
                    lapDetailsViewModel2.currentLap.setValue(tripLap2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
        }
    }
}
