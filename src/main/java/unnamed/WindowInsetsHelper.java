/*
 * Static helpers that route window insets through listeners stored as view tags.
 * installWindowInsetsListener wraps a compat listener and installs it on the view unless a
 * compat-dispatch tag is present. dispatchApplyWindowInsets forwards insets to the listener kept
 * under the animation-callback tag, and computeInsets splits insets between a view and its
 * children.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.sylevel.vmfit.R;

public abstract class WindowInsetsHelper {

    public static void dispatchApplyWindowInsets(WindowInsets insets, View view) {
        View.OnApplyWindowInsetsListener listener =
                (View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback);
        if (listener != null) {
            listener.onApplyWindowInsets(view, insets);
        }
    }

    public static o33 computeInsets(View view, o33 insets, Rect relativePadding) {
        WindowInsets windowInsets = insets.f();
        if (windowInsets != null) {
            // View.computeSystemWindowInsets writes the part this view should apply into
            // relativePadding and returns the rest, which is rewrapped for the view. Without
            // platform insets, relativePadding is cleared and the input is returned unchanged.
            WindowInsets inset = view.computeSystemWindowInsets(windowInsets, relativePadding);
            return o33.g(inset, view);
        }
        relativePadding.setEmpty();
        return insets;
    }

    public static void installWindowInsetsListener(View view,
            OnApplyWindowInsetsListenerCompat listener) {
        WrappedInsetsListener wrapper = listener != null ? new WrappedInsetsListener(view, listener)
                : null;
        // Below API 30 the wrapper is also stored as a tag, and a null wrapper clears that tag.
        if (Build.VERSION.SDK_INT < 30) {
            view.setTag(R.id.tag_on_apply_window_listener, wrapper);
        }
        Object dispatch = view.getTag(R.id.tag_compat_insets_dispatch);
        if (dispatch != null) {
            return;
        }
        if (wrapper != null) {
            view.setOnApplyWindowInsetsListener(wrapper);
        } else {
            // With no wrapper, the view gets whatever listener sits under the animation-callback
            // tag, or no listener when that tag is empty.
            Object callback = view.getTag(R.id.tag_window_insets_animation_callback);
            view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) callback);
        }
    }
}
