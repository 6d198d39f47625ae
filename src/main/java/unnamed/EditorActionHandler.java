/*
 * Turns the rename field's Done action or Enter key into a click on the dialog's positive button.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The rename field's keyboard action (done / enter) works as the dialog's positive button. */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final EditTextDialog dialog;
    public final int kind;

    public EditorActionHandler(EditTextDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            // An IME action arrives without a key event. Enter sends both down and up, and only
            // down clicks, so one press submits once.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
            return true;
        }
        return false;
    }
}
