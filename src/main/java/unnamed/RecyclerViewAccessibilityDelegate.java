/*
 * Accessibility delegate for a RecyclerView that passes events, node info and actions on to the
 * view's current layout manager. Each callback runs the base behaviour first. The layout manager
 * is consulted only while recyclerView.Q() returns false and a layout manager is set. An
 * ItemAccessibilityDelegate that holds this instance is kept for per-item handling.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAccessibilityDelegate extends AccessibilityHelper {
    public final RecyclerView recyclerView;
    public final ItemAccessibilityDelegate itemDelegate;

    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // getItemDelegate reads the field that is still unassigned here. Unless a subclass
        // overrides it, the result is null, and a new ItemAccessibilityDelegate bound to this
        // delegate is created.
        AccessibilityHelper itemDelegate = getItemDelegate();

        if (itemDelegate != null && (itemDelegate instanceof ItemAccessibilityDelegate)) {
            this.itemDelegate = (ItemAccessibilityDelegate) itemDelegate;
        } else {
            this.itemDelegate = new ItemAccessibilityDelegate(this);
        }
    }

    public AccessibilityHelper getItemDelegate() {
        return itemDelegate;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // Only events whose source is a RecyclerView are forwarded. The layout manager is fetched
        // and null-checked on each call because it can be replaced at runtime.
        if ((view instanceof RecyclerView) && !this.recyclerView.Q()) {
            RecyclerView recyclerView = (RecyclerView) view;

            if (recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().onInitializeAccessibilityEvent(accessibilityEvent);
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        // The platform delegate fills nodeInfo.info first, so whatever the layout manager adds is
        // applied on top of the defaults.
        platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);

        boolean isComputingLayout = this.recyclerView.Q();
        if (!isComputingLayout) {
            LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                LayoutManager currentLayoutManager = this.recyclerView.getLayoutManager();

                RecyclerView recyclerView = currentLayoutManager.recyclerView;
                currentLayoutManager.onInitializeAccessibilityNodeInfo(recyclerView.n, recyclerView.s0, nodeInfo);
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        // The base handling takes priority. The layout manager is tried only when the base returns
        // false, and the result is false when Q() is true or no layout manager is set.
        if (super.performAccessibilityAction(view, action, bundle)) {
            return true;
        }

        boolean isComputingLayout = this.recyclerView.Q();
        if (isComputingLayout || this.recyclerView.getLayoutManager() == null) {
            return false;
        }

        return this.recyclerView.getLayoutManager().performAccessibilityAction(action, bundle);
    }
}
