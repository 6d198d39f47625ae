package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import quanovex.biz.gpstrack.onboarding.OnBoardingActivity;
import quanovex.biz.gpstrack.trip.service.ware.WearManagerService;

/**
 * Coroutine bodies launched from a screen's lifecycle scope (they finish without suspending).
 * kind 6: starts the wear manager from the More menu. The watch link needs location (and, from
 * API 29, background location) for the live fields: while one is missing the wear onboarding runs
 * first (its RESULT_OK tries again); otherwise the foreground service starts and the entry shows
 * checked. The progress dialog closes either way.
 */
public final class SuspendTask implements Function2 {
    public final MoreFragment fragment;
    public final MenuEntry entry;
    public final ProgressDialog progressDialog;
    public final Object continuation;
    public final int kind;

    public SuspendTask(MoreFragment fragment, MenuEntry entry, ProgressDialog progressDialog, Object continuation, int kind) {
        this.fragment = fragment;
        this.entry = entry;
        this.progressDialog = progressDialog;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        try {
            if (!fragment.isAdded()) {
                return Unit.INSTANCE;
            }
            Context context = fragment.requireContext();
            boolean permissions = AndroidCompatHelper.hasFineLocationPermission(context)
                    && (Build.VERSION.SDK_INT < 29 || AndroidCompatHelper.hasBackgroundLocationPermission(context));
            if (!permissions) {
                Intent intent = new Intent(context, OnBoardingActivity.class);
                intent.putExtra("com.sylevel.gpstrack.onboarding.for", OnBoardingStep.WEAR.ordinal());
                fragment.intentLauncher.launch(intent);
                return Unit.INSTANCE;
            }
            ContextCompat.startForegroundService(context, new Intent(context, WearManagerService.class));
            entry.checked = true;
            if (fragment.navigationAdapter != null) {
                fragment.navigationAdapter.updateItem(entry);
            }
            return Unit.INSTANCE;
        } finally {
            progressDialog.dismiss();
        }
    }
}
