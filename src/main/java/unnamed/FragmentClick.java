package unnamed;

import android.view.View;

/**
 * Clicks of the GPX import summary (ImportTripResultsFragment): kind 0 is the toolbar's back arrow
 * (leaves the screen the way the back key does), kind 1 the import-all button.
 */
public final class FragmentClick implements View.OnClickListener {
    public final ImportTripResultsFragment fragment;
    public final int kind;

    public FragmentClick(ImportTripResultsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        ImportTripResultsViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.importAll();
        fragment.showItems();
    }
}
