package unnamed;

import android.content.DialogInterface;

import com.sylevel.vmfit.R;

/**
 * Buttons of the trip details share-sheet dialogs, picked by kind: 3 confirms the upload to
 * Strava, 4 opens the help page about share links.
 */
public final class TripActionListener implements DialogInterface.OnClickListener {
    public final TripDetailsFragment fragment;
    public final int kind;

    public TripActionListener(TripDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TripDetailsFragment fragment = this.fragment;
        if (this.kind == 3) {
            TripDetailViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel.exportToStrava();
            return;
        }
        AndroidCompatHelper.startHelpActivity(fragment.requireContext(), fragment.getString(R.string.help_activity_share_link), null);
    }
}
