package unnamed;

import android.content.DialogInterface;

import com.sylevel.vmfit.R;

/**
 * Dialog buttons of the trip summary tab, picked by kind: 0 confirms deleting the trip's share
 * link, 1 opens the help page about tags.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final TripSummaryFragment fragment;
    public final int kind;

    public ActionClickListener(TripSummaryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TripSummaryFragment fragment = this.fragment;
        if (this.kind == 0) {
            TripDetailViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel.deleteLink();
            return;
        }
        AndroidCompatHelper.startHelpActivity(fragment.requireContext(), fragment.getString(R.string.help_activity_tags), null);
    }
}
