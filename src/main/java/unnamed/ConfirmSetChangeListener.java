package unnamed;

import android.content.DialogInterface;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog click handler that applies the chosen tag set to the trip (the tags dialog of the trip
 * summary).
 */
public final class ConfirmSetChangeListener implements DialogInterface.OnClickListener {
    public final Set currentSet;
    public final TripSummaryFragment owner;
    public final Set selectedSet;

    public ConfirmSetChangeListener(Set selectedSet, Set currentSet, TripSummaryFragment owner) {
        this.selectedSet = selectedSet;
        this.currentSet = currentSet;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Set selectedSet = this.selectedSet;
        // An unchanged selection does nothing.
        if (!selectedSet.equals(this.currentSet)) {
            TripDetailViewModel viewModel = this.owner.viewModel;
            // Throws if the owner's viewModel has not been set yet.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            AppContainer.instance.tripService.setTripTags(viewModel.tripId, selectedSet);
            viewModel.notifyTripChanged();
        }
    }
}
