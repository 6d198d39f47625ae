package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/** The blocking progress dialog shown while a settings request runs (the caller shows it). */
public final class GenericUtils {
    private GenericUtils() {
    }

    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = Utilities.get(context, message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
