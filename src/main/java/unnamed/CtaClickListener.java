package unnamed;

import android.view.View;

/**
 * The history screen's "active filter" bar button: clears the sport filter (back to all sports),
 * hides the bar and loads the list again. kind only tells the call sites apart.
 */
public final class CtaClickListener implements View.OnClickListener {
    public final View bar;
    public final int kind;
    public final TripHistoryFragment fragment;

    public CtaClickListener(View bar, int kind, TripHistoryFragment fragment) {
        this.bar = bar;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.bar.setVisibility(View.GONE);
        TripHistoryViewModel viewModel = this.fragment.viewModel;
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.sportFilter = ActivityType.UNKNOWN;
        viewModel.savedState.set("saved_state_selected_sport_filter", ActivityType.UNKNOWN);
        viewModel.refresh();
    }
}
