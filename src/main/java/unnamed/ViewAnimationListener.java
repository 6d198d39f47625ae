/*
 * Animation callback that shows a view when its animation starts and applies a stored target
 * visibility when it ends, unless the animation was cancelled in between.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * An ActionBarContextView is shown and hidden through its super setVisibility accessors (its own
 * setVisibility would cancel the running animation); any other view, such as the floating button,
 * through setVisibility.
 */
public final class ViewAnimationListener implements AnimationCallback {
    public final View view;
    /**
     * Target visibility applied at animation end; 0, which is View.VISIBLE, until changed.
     */
    public int visibility;

    public ViewAnimationListener(FloatingActionButton view) {
        this.cancelled = false;
        this.visibility = 0;
        this.view = view;
    }

    public ViewAnimationListener(ActionBarContextView view) {
        this.view = view;
        this.cancelled = false;
    }

    public boolean cancelled;

    @Override
    public void onAnimationEnd() {
        // A cancel since the last start skips the final visibility change.
        if (this.cancelled) {
            return;
        } else if (this.view instanceof ActionBarContextView) {
            ActionBarContextView context = (ActionBarContextView) this.view;
            // For an ActionBarContextView, q is cleared before b receives the stored visibility.
            context.q = null;
            ActionBarContextView.b(context, this.visibility);
        } else {
            this.view.setVisibility(this.visibility);
        }
    }

    @Override
    public void onAnimationCancel() {
        this.cancelled = true;
    }

    @Override
    public void onAnimationStart() {
        if (this.view instanceof ActionBarContextView) {
            ActionBarContextView context = (ActionBarContextView) this.view;
            ActionBarContextView.a(context);
        } else {
            this.view.setVisibility(View.VISIBLE);
        }
        // Reset at each start, so a listener reused after a cancel applies its visibility again.
        this.cancelled = false;
    }
}
