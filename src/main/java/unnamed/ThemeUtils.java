package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

/**
 * Theme lookups shared by screens and settings.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** Whether the context currently shows the night (dark) resources. */
    public static boolean isDarkTheme(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The colour that the theme attribute (e.g. R.attr.colorOnSurface) holds in the context's
     * theme; an attribute that refers to a colour resource or state list gives its default
     * colour. An attribute the theme does not define throws IllegalArgumentException.
     */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException("Theme attribute not set: " + attr);
        }
        if (value.resourceId != 0) {
            return context.getColorStateList(value.resourceId).getDefaultColor();
        }
        return value.data;
    }
}
