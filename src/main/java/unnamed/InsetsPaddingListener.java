/*
 * On each insets pass, raises the bottom padding of the stored scrollView to clear window insets,
 * keeps its left, top and right padding, and returns the insets unconsumed. Opcode 0 uses the
 * larger of the current padding and the bottom of the mask-519 insets. Any other opcode uses the
 * larger of the mask-519 and mask-8 bottoms.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import android.widget.ScrollView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    public final int opcode;
    public final View scrollView;

    public InsetsPaddingListener(View scrollView, int opcode) {
        this.opcode = opcode;
        this.scrollView = scrollView;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        switch (this.opcode) {
            case 0:
                v.getClass();
                insets.getClass();
                // Never lowers the padding, so it only grows across passes: padding 16 with an
                // inset of 48 becomes 48, and a later inset of 0 leaves it at 48.
                int bottom = Math.max(this.scrollView.getPaddingBottom(), WindowInsetsCompat.toWindowInsetsCompat(insets, null).getInsets(519).bottom);
                // Only the bottom changes, and it changes on scrollView, not on the v the listener
                // is attached to.
                this.scrollView.setPadding(this.scrollView.getPaddingLeft(), this.scrollView.getPaddingTop(), this.scrollView.getPaddingRight(), bottom);
                return insets;
            default:
                v.getClass();
                insets.getClass();
                WindowInsetsCompat impl = WindowInsetsCompat.toWindowInsetsCompat(insets, null);

                // This path ignores the current padding and takes the larger of the two inset
                // bottoms: 24 and 300 give 300, and when the second falls to 0 the padding returns
                // to 24.
                int bottomPadding = impl.getInsets(519).bottom;
                Insets extraInsets = impl.getInsets(8);
                extraInsets.getClass();
                int extraBottom = extraInsets.bottom;
                if (bottomPadding < extraBottom) {
                    bottomPadding = extraBottom;
                }

                this.scrollView.setPadding(this.scrollView.getPaddingLeft(), this.scrollView.getPaddingTop(), this.scrollView.getPaddingRight(), bottomPadding);
                return insets;
        }
    }
}
