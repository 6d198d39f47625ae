/*
 * Converts a View's current visibility into the fragment transition state type, treating a fully
 * transparent but visible view as invisible.
 */
package unnamed;

import androidx.fragment.app.SpecialEffectsController;

import android.view.View;

public final class VisibilityConverter {


    public static SpecialEffectsController.Operation.State getVisibilityState(View view) {
        view.getClass();
        // Alpha is checked first: alpha 0 with VISIBLE yields INVISIBLE, while alpha 0.5 with
        // VISIBLE yields VISIBLE.
        if (view.getAlpha() == 0f && view.getVisibility() == View.VISIBLE) {
            return SpecialEffectsController.Operation.State.INVISIBLE;
        } else {
            return fromVisibility(view.getVisibility());
        }
    }

    public static SpecialEffectsController.Operation.State fromVisibility(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                return SpecialEffectsController.Operation.State.VISIBLE;
            case View.INVISIBLE:
                return SpecialEffectsController.Operation.State.INVISIBLE;
            case View.GONE:
                return SpecialEffectsController.Operation.State.GONE;
            // Values other than the three View constants are logged and, if logging returns, give
            // null, so callers must allow for a null state.
            default:
                Logger2.log(StringUtils.prefixInt(visibility, "Unknown visibility "));
                return null;
        }
    }
}
