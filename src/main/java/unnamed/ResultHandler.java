package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * MoreFragment's activity results. kind 0: the backup screen came back with RESULT_OK (a backup
 * was restored), so screens showing totals reload; kind 1: the wear onboarding finished with
 * RESULT_OK, so the wear manager start is tried again.
 */
public final class ResultHandler implements ActivityResultCallback<ActivityResult> {
    public final MoreFragment fragment;
    public final int kind;

    public ResultHandler(MoreFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        if (kind == 0) {
            ((RefreshViewModel) fragment.viewModel.getValue()).backupUpdated.setValue(new Event(Boolean.TRUE));
        } else if (fragment.navigationAdapter != null) {
            MenuEntry wear = fragment.navigationAdapter.findWearManagerItem();
            if (wear != null && !wear.checked) {
                fragment.startWearManager(wear);
            }
        }
    }
}
