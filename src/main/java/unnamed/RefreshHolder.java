package unnamed;

import kotlin.Lazy;

/** Target of ClickHandler kind 8 (toolbar back), which no present code creates: a screen's lazy activity view model. */
public final class RefreshHolder {
    public final Lazy viewModel;

    public RefreshHolder(Lazy viewModel) {
        this.viewModel = viewModel;
    }
}
