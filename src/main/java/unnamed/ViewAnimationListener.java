package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Both animation callbacks cast the view to ActionBarContextView, so they only work for listeners
 * built with that constructor.
 */
public final class ViewAnimationListener implements AnimationCallback {
    public final View view;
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
        // A cancel suppresses the end handling for this run.
        if (this.cancelled) {
            return;
        } else {
            ActionBarContextView context = (ActionBarContextView) this.view;
            context.q = null;
            ActionBarContextView.b(context, this.visibility);
        }
    }

    @Override
    public void onAnimationCancel() {
        this.cancelled = true;
    }

    @Override
    public void onAnimationStart() {
        ActionBarContextView context = (ActionBarContextView) this.view;
        ActionBarContextView.a(context);
        // Cleared on each start, so a reused listener handles the next end normally.
        this.cancelled = false;
    }
}
