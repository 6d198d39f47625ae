/*
 * Clickable text span that, on click, makes the delegate's provider perform one fixed action
 * chosen at construction.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

final public class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final NodeActionDelegate delegate;
    public final int action;

    public AccessibilityClickableSpan(int spanId, NodeActionDelegate delegate, int action) {
        super();
        this.spanId = spanId;
        this.delegate = delegate;
        this.action = action;
    }

    @Override
    public void onClick(View widget) {
        final Bundle arguments = new Bundle();
        // The span id goes in the arguments so the provider can tell which span was clicked.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        this.delegate.provider.performAction(action, arguments);
    }

}
