/*
 * Click listener that stops a refresh indicator by calling setRefreshing(false) on the
 * RefreshViewModel it holds.
 */
package unnamed;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final RefreshViewModel dialog;

    public DismissClickListener(RefreshViewModel dismiss, int kind) {
        this.kind = kind;
        this.dialog = dismiss;
    }

    @Override
    public final void onClick(View v) {
        // Both branches do the same thing, so kind does not change the outcome.
        switch (kind) {
            case 0:
                dialog.setRefreshing(false);
                return;
            default:
                dialog.setRefreshing(false);
        }
    }
}
