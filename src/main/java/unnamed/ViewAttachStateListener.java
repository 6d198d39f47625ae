/*
 * Attach-state listener configured by an integer kind and an Object target, both fixed at
 * construction. Each callback reads both fields and switches on kind. On attach, kind 0 leaves the
 * switch and any other kind returns; on detach, only kind 2 has a case.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import java.util.WeakHashMap;

public final class ViewAttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;

    public ViewAttachStateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreAttach(View view) {}

    private final void ignoreDetach(View view) {}

    private final void ignoreInsetsDetach(View view) {}

    private final void ignoreBehaviorAttach(View view) {}

    private final void ignorePopupAttach(View view) {}

    @Override
    public final void onViewAttachedToWindow(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                break;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                break;
        }
    }
}
