package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Buttons of the record screen's dialogs (ActiveTripFragment): 0/1 GPS off (open the location
 * settings / close), 2/3 battery optimisation (open the app's battery settings / close), 4/5
 * location not available (cancel / open the location settings).
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final ActiveTripFragment fragment;
    public final int kind;

    public DialogButtonListener(ActiveTripFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
            case 5:
                // Back from the settings, request 1001 re-checks the location.
                fragment.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1001);
                break;
            case 2: {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:" + fragment.requireContext().getPackageName()));
                fragment.startActivity(intent);
                break;
            }
            default:
                break;
        }
        dialog.dismiss();
    }
}
