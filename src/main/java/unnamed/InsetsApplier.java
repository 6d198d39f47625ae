package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * From API 35 the app draws edge to edge: pads a screen's content view by the system bars and
 * display cutout, so nothing sits under them. kind only tells the call sites apart.
 */
public final class InsetsApplier implements View.OnApplyWindowInsetsListener {
    public final View content;
    public final int kind;

    public InsetsApplier(View content, int kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
        this.content.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsets.CONSUMED;
    }
}
