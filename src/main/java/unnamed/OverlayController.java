/*
 * Builds a hidden overlay view for a parent ViewGroup and wires two inset listeners to it. It
 * starts with the parent's background color when the background is a ColorDrawable, otherwise 0,
 * and with both states set to EMPTY. The overlay is added to the parent at once unless some
 * child's attach state differs from the parent's, in which case a listener is registered on that
 * child instead.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class OverlayController {
    public final ArrayList items;
    public final OverlayView overlayView;
    public int backgroundColor;
    public EmptyState currentState;
    public EmptyState previousState;

    public OverlayController(ViewGroup viewGroup) {
        Drawable background = viewGroup.getBackground();
        this.backgroundColor = background instanceof ColorDrawable ? ((ColorDrawable)background).getColor() : 0;
        this.currentState = EmptyState.EMPTY;
        this.previousState = this.currentState;
        this.items = new ArrayList();
        this.overlayView = new OverlayView(this, viewGroup.getContext(), viewGroup);
        // The value 8 is View.GONE, so the overlay takes no layout space, and setWillNotDraw(true)
        // tells the view system it draws nothing of its own.
        this.overlayView.setVisibility(8);
        this.overlayView.setWillNotDraw(true);
        OverlayView overlayView = this.overlayView;
        OnClickAction onClickAction = new OnClickAction(23, this);
        WeakHashMap weakHashMap = ViewCompatCache.cache;
        WindowInsetsHelper.setInsetsListener(overlayView, onClickAction);
        ViewCompatCache.setInsetsCallback(this.overlayView, new ChildInsetsListener(this));
        // finds the topmost child whose attach state differs from the parent's
        View child = null;
        int n = viewGroup.getChildCount() - 1;
        while (n >= 0) {
            child = viewGroup.getChildAt(n);
            boolean bl = child.isAttachedToWindow();
            boolean bl2 = viewGroup.isAttachedToWindow();
            if (bl != bl2) break;
            --n;
        }
        // The loop leaves child set to the last child it looked at, index 0, even when no child
        // differs, so a negative n must reset it to null.
        if (n < 0) {
            child = null;
        }
        if (child == null) {
            // Index 0 puts the overlay first in the child list, so it draws beneath every other
            // child.
            viewGroup.addView((View)this.overlayView, 0);
            return;
        }
        // Here the overlay is not added in this constructor: an AttachStateListener that holds
        // both the parent and the overlay is registered on the child that was found.
        AttachStateListener attachStateListener = new AttachStateListener(viewGroup, this.overlayView);
        child.addOnAttachStateChangeListener((View.OnAttachStateChangeListener)attachStateListener);
    }
}
