package unnamed;

import android.view.View;

/**
 * Requests window insets once the view is attached, then stops listening.
 */
public final class ApplyInsetsOnAttach implements View.OnAttachStateChangeListener {

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removing the listener first makes this one-shot: later re-attachments request nothing.
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // no-op
    }
}
