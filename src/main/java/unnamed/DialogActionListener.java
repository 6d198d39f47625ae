package unnamed;

import android.content.DialogInterface;

/**
 * Positive buttons of the trip details screen's confirmation dialogs, picked by kind: 0 deletes
 * the trip, 1 normalises its speed, 2 restores its original speed.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final TripDetailsFragment fragment;
    public final int kind;

    public DialogActionListener(TripDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TripDetailViewModel viewModel = this.fragment.viewModel;
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        switch (this.kind) {
            case 0:
                viewModel.deleteTrip();
                return;
            case 1:
                viewModel.normalizeSpeed();
                return;
            default:
                viewModel.restoreSpeed();
        }
    }
}
