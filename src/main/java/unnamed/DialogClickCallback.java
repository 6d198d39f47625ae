package unnamed;

import android.content.DialogInterface;

/**
 * Dialog buttons of the settings screen. kind 7: the positive button of the "location provider
 * changed" notice. The new provider is already stored; AppContainer reads it when it is built at
 * start-up, and no code acts on the preference before then, so the button only closes the notice.
 */
public final class DialogClickCallback implements DialogInterface.OnClickListener {
    public final int kind;
    public final SettingsFragment fragment;

    public DialogClickCallback(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button click has already dismissed the dialog: nothing more to do.
    }
}
