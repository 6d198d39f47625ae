package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * Back on the GPX import summary: finishes the import (toast when complete, trip lists refreshed)
 * and then leaves the screen.
 */
public final class ImportBackCallback extends OnBackPressedCallback {
    public final ImportTripResultsFragment fragment;

    public ImportBackCallback(ImportTripResultsFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.finishImport();
        // Disabled first, so this back press goes on to the screen below.
        setEnabled(false);
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
