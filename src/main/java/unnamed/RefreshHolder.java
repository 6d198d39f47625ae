package unnamed;

import kotlin.Lazy;

/** Target of ClickHandler kind 8 (toolbar back), which no present code creates: a screen with the activity's view model. */
public interface RefreshHolder {
    Lazy getViewModelLazy();
}
