package unnamed;

import android.view.View;

public final class VisibilityConverter {


    /**
     * A VISIBLE view with alpha 0 draws nothing, so it counts as INVISIBLE.
     */
    public static Visibility getVisibilityState(View view) {
        view.getClass();
        if (view.getAlpha() == 0f && view.getVisibility() == View.VISIBLE) {
            return Visibility.INVISIBLE;
        } else {
            return fromVisibility(view.getVisibility());
        }
    }

    public static Visibility fromVisibility(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                return Visibility.VISIBLE;
            case View.INVISIBLE:
                return Visibility.INVISIBLE;
            case View.GONE:
                return Visibility.GONE;
            default:
                // Values other than the three View constants are logged and return null, so
                // callers must handle null.
                Logger2.log(StringUtils.prefixInt(visibility, "Unknown visibility "));
                return null;
        }
    }
}
