package unnamed;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

/**
 * Animates field v of a FocusRingDrawable; setValue invalidates the drawable so the new value is
 * drawn.
 */
public final class FocusRingFloatProperty extends FloatProperty {
    public FocusRingFloatProperty(String name) {
        super(name);
    }

    @Override
    public final Object get(Object object) {
        return Float.valueOf(((FocusRingDrawable) object).v);
    }

    @Override
    public final void setValue(Object object, float value) {
        FocusRingDrawable drawable = (FocusRingDrawable) object;
        drawable.v = value;
        drawable.invalidateSelf();
    }
}
