package unnamed;

/**
 * Library-internal roles of the R8-merged class ViewAttachStateListener, moved here verbatim (whole lines,
 * unchanged) because they need library internals that no served version has and nothing in the
 * app creates them. This file is kept out of the build (see the README).
 *
 * Roles here (first chunk from onViewAttachedToWindow, the others from onViewDetachedFromWindow):
 * kind 1, a material text-field/end-icon accessibility touch-exploration listener (internal
 * holder); kind 2, ViewCompat's request-insets-on-attach (reads ViewCompat's private view map);
 * kind 0 and the default kind, appcompat/material global-layout listener removal (internal
 * holders); kinds 3 and 4, material Hide(Bottom)ViewOnScrollBehavior's package-private
 * accessibility fields. Nothing in the app creates a ViewAttachStateListener.
 */
public class ViewAttachStateListenerLibraryRoles {

    // ---- moved from ViewAttachStateListener.java lines 38-54 (numbering before the move)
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
    // ---- moved from ViewAttachStateListener.java lines 65-87 (numbering before the move)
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
    // ---- moved from ViewAttachStateListener.java lines 90-125 (numbering before the move)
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
