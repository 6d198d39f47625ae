package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

/**
 * Listener of an account request made behind a progress dialog. kind 22: the settings' unit
 * change sent to the backend: the dialog closes when the answer (or an error) arrives. The new
 * units are kept locally either way.
 */
public final class TripEventListener {
    public final int kind;
    public final Dialog dialog;

    public TripEventListener(int kind, Dialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    public final void onSuccess() {
        dismiss();
    }

    public final void showError(ErrorResponse error) {
        dismiss();
    }

    private void dismiss() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }
}
