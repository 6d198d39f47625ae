package unnamed;

import android.content.DialogInterface;

import java.util.Set;

/**
 * Dialog click handler that applies the chosen field set to the trip.
 */
public final class ConfirmSetChangeListener implements DialogInterface.OnClickListener {
    public final Set currentSet;
    public final SettingsFragment owner;
    public final Set selectedSet;

    public ConfirmSetChangeListener(Set selectedSet, Set currentSet, SettingsFragment owner) {
        this.selectedSet = selectedSet;
        this.currentSet = currentSet;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Set selectedSet = this.selectedSet;
        // An unchanged selection does nothing. The event and refresh fire only when updateFieldSet
        // returns true.
        if (!selectedSet.equals(this.currentSet)) {
            SettingsViewModel viewModel = this.owner.viewModel;
            // Throws if the owner's viewModel has not been set yet.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            if (((TripRepository) viewModel.repository).updateFieldSet(viewModel.tripId, selectedSet)) {
                viewModel.changedEvent.setValue(new Event(Boolean.TRUE));
                viewModel.refresh();
            }
        }
    }
}
