package unnamed;

import android.view.View;

/**
 * The "try again" button of the media tab's error layout (kind 9): hides the error and loads the
 * trip's media again.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final View errorLayout;
    public final int kind;
    public final TripMediaFragment fragment;

    public RetryClickListener(View errorLayout, int kind, TripMediaFragment fragment) {
        this.errorLayout = errorLayout;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.errorLayout.setVisibility(View.GONE);
        TripDetailViewModel model = this.fragment.viewModel;
        if (model != null) {
            model.loadTripMedia();
        }
    }
}
