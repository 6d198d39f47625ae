package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import quanovex.biz.gpstrack.MainActivity;

/**
 * Back handling of MainActivity: a screen opened on top of the tab shell is closed first; with no
 * such screen left, the activity finishes. kind is the id of the holder variant (8).
 */
public final class ExitCallback extends OnBackPressedCallback {
    public final int kind;
    public final MainActivity activity;

    public ExitCallback(int kind, MainActivity activity) {
        super(true);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            activity.finish();
        }
    }
}
