package unnamed;

import android.os.Bundle;
import android.view.View;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * Click listeners of the trip details screen, picked by kind: 0 the toolbar's back arrow closes
 * the screen, 1 the expand button opens the trip's map, 2 the edit icon opens the trip in the
 * edit screen.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final TripDetailsFragment fragment;
    public final int kind;

    public FragmentClickListener(TripDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TripDetailsFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                fragment.getActivityViewModel().setRefreshing(false);
                return;
            case 1:
                fragment.openActivityMap();
                return;
            default: {
                TripDetailViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                TripRecord trip = (TripRecord) viewModel.currentTrip.getValue();
                // Nothing to edit until the trip is loaded.
                if (trip == null) {
                    return;
                }
                TripDetailFragment editFragment = new TripDetailFragment();
                Bundle arguments = new Bundle();
                arguments.putParcelable("extra-trip", trip);
                editFragment.setArguments(arguments);
                fragment.getActivityViewModel().setLocation(new Location2(editFragment, 14));
            }
        }
    }
}
