/*
 * LiveData observer that drives the feedback fragment's progress dialog from a Boolean. true hides
 * the soft keyboard for both input fields and shows the dialog, dismissing it first if it is
 * already on screen. false dismisses it. A null value is ignored. A missing progressDialog is
 * reported through SpeedUtils.throwUninitialized.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.lifecycle.Observer;

public final class ProgressDialogObserver implements Observer {
    public final FeedbackFragment fragment;
    public final EditText firstInput;
    public final EditText secondInput;

    public ProgressDialogObserver(FeedbackFragment fragment, EditText firstInput, EditText secondInput) {
        this.fragment = fragment;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean visible = (Boolean) value;
        if (visible == null) return;
        boolean booleanValue = visible.booleanValue();
        FeedbackFragment fragment = this.fragment;
        ProgressDialog progressDialog = fragment.progressDialog;
        if (booleanValue) {
            if (progressDialog == null) {
                SpeedUtils.throwUninitialized("progressDialog");
                throw null;
            }
            // A dialog already showing is dismissed first and then shown again below.
            if (progressDialog.isShowing()) {
                ProgressDialog dialog = fragment.progressDialog;
                if (dialog == null) {
                    SpeedUtils.throwUninitialized("progressDialog");
                    throw null;
                }
                dialog.dismiss();
            }

            // The keyboard is hidden once per field, using that field's window token. A service
            // that is not an InputMethodManager is skipped.
            Object systemService = fragment.requireContext().getSystemService("input_method");
            InputMethodManager manager;
            if (systemService instanceof InputMethodManager) {
                manager = (InputMethodManager) systemService;
            } else {
                manager = null;
            }
            if (manager != null) {
                manager.hideSoftInputFromWindow(this.firstInput.getWindowToken(), 0);
            }

            Object secondService = fragment.requireContext().getSystemService("input_method");
            InputMethodManager secondManager;
            if (secondService instanceof InputMethodManager) {
                secondManager = (InputMethodManager) secondService;
            } else {
                secondManager = null;
            }
            if (secondManager != null) {
                secondManager.hideSoftInputFromWindow(this.secondInput.getWindowToken(), 0);
            }

            // The dialog is read from the fragment again here rather than reusing the earlier
            // local.
            Dialog dialog = fragment.progressDialog;
            if (dialog == null) {
                SpeedUtils.throwUninitialized("progressDialog");
                throw null;
            }
            dialog.show();
        } else {
            if (progressDialog == null) {
                SpeedUtils.throwUninitialized("progressDialog");
                throw null;
            }
            progressDialog.dismiss();
        }
    }
}
