/*
 * Theme helpers for AppCompat widgets. checkAppCompatTheme logs an error when the theme lacks an
 * AppCompat attribute. resolveThemeColor and resolveThemeColorStateList read a single theme
 * attribute through the shared one-slot tempStateArray, so they assume calls are not concurrent.
 * resolveDisabledColor builds on both: it prefers a stateful list's disabled color and otherwise
 * fades the plain color by the theme's disabledAlpha.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

public abstract class ThemeUtils2 {
    /**
     * Holds one TypedValue per thread, which resolveDisabledColor creates on first use and then
     * reuses.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();
    /**
     * A negative attribute id matches states in which state_enabled is not set.
     */
    public static final int[] disabledStateSet = {-android.R.attr.state_enabled};
    public static final int[] focusedStateSet = {android.R.attr.state_focused};
    public static final int[] pressedStateSet = {android.R.attr.state_pressed};
    public static final int[] checkedStateSet = {android.R.attr.state_checked};
    public static final int[] emptyStateSet = new int[0];
    public static final int[] tempStateArray = new int[1];

    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray a = context.obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme);
        try {
            // A missing value is only logged; nothing is thrown.
            if (!a.hasValue(117)) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            // Recycling in finally returns the TypedArray even if hasValue throws.
            a.recycle();
        }
    }

    public static int resolveDisabledColor(Context context, int baseColorResId) {
        ColorStateList baseColor = resolveThemeColorStateList(context, baseColorResId);
        // A stateful list defines its own disabled color, with its default color as fallback.
        if (baseColor != null && baseColor.isStateful()) {
            return baseColor.getColorForState(disabledStateSet, baseColor.getDefaultColor());
        }
        TypedValue tv = (TypedValue) typedValueCache.get();
        if (tv == null) {
            tv = new TypedValue();
            typedValueCache.set(tv);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
        float disabledAlpha = tv.getFloat();
        int color = resolveThemeColor(context, baseColorResId);
        // For an opaque base color (alpha 255) and a disabledAlpha of 0.5, the new alpha is
        // round(127.5) = 128 and the RGB stays unchanged.
        return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * disabledAlpha));
    }

    public static int resolveThemeColor(Context context, int colorAttr) {
        int[] attrs = tempStateArray;
        // Index 0 of the resulting TypedArray then refers to colorAttr; an unset attribute gives
        // color 0.
        attrs[0] = colorAttr;
        TypedArray a = context.obtainStyledAttributes(null, attrs);
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList resolveThemeColorStateList(Context context, int colorAttr) {
        int[] attrs = tempStateArray;
        attrs[0] = colorAttr;
        TypedArray a = context.obtainStyledAttributes(null, attrs);
        try {
            int i = 0;
            // A resource id is tried first through AppCompatResources. If there is none, or that
            // lookup yields null, the plain TypedArray value is returned, which can be null.
            if (a.hasValue(0) && (i = a.getResourceId(0, 0)) != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, i);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }
}
