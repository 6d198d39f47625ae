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
            case 1: {
                AccessibilityHolder holder = (AccessibilityHolder) target;
                AccessibilityManager accessibilityManager = holder.accessibilityManager;
                if (holder.touchExplorationListener != null
                        && accessibilityManager != null
                        && holder.isAttachedToWindow()) {
                    accessibilityManager.addTouchExplorationStateChangeListener(holder.touchExplorationListener);
                }
                break;
            }
            case 2: {
                View targetView = (View) target;
                targetView.removeOnAttachStateChangeListener(this);
                WeakHashMap weakHashMap = ViewCompatCache.viewMap;
                targetView.requestApplyInsets();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ScrollListenerHolder holder = (ScrollListenerHolder) target;
                ViewTreeObserver viewTreeObserver = holder.treeObserver;
                if (viewTreeObserver != null) {
                    if (!viewTreeObserver.isAlive()) {
                        holder.treeObserver = view.getViewTreeObserver();
                    }
                    holder.treeObserver.removeGlobalOnLayoutListener(holder.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 1: {
                AccessibilityHolder holder = (AccessibilityHolder) target;
                AccessibilityManager.TouchExplorationStateChangeListener listener = holder.touchExplorationListener;
                if (listener != null) {
                    AccessibilityManager accessibilityManager = holder.accessibilityManager;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(listener);
                    }
                }
                return;
            }
            case 2:
                break;
            case 3: {
                HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) target;
                TouchExplorationListener listener = behavior.h;
                if (listener != null) {
                    AccessibilityManager accessibilityManager = behavior.g;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(listener);
                        behavior.h = null;
                    }
                }
                break;
            }
            case 4: {
                HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) target;
                TouchExplorationListener listener = behavior.c;
                if (listener != null) {
                    AccessibilityManager accessibilityManager = behavior.b;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(listener);
                        behavior.c = null;
                    }
                }
                return;
            }
            default: {
                LayoutListenerHolder holder = (LayoutListenerHolder) target;
                ViewTreeObserver viewTreeObserver = holder.treeObserver;
                if (viewTreeObserver != null) {
                    if (!viewTreeObserver.isAlive()) {
                        holder.treeObserver = view.getViewTreeObserver();
                    }
                    holder.treeObserver.removeGlobalOnLayoutListener(holder.globalLayoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            }
        }
    }
}
