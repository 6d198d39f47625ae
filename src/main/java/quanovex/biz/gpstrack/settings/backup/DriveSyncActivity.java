package quanovex.biz.gpstrack.settings.backup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.api.Scope;
import com.sylevel.vmfit.R;

import java.util.Collections;

import quanovex.biz.gpstrack.settings.domain.usecase.backup.sync.DriveSyncWorker;
import unnamed.AppContainer;
import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.Closeables;
import unnamed.DriveSyncResultCallback;
import unnamed.MapTrackingController;

/**
 * Google Drive sync screen (opened from the backup screen): "sync now" asks the user to let the
 * app use its hidden Drive folder (appDataFolder) and then runs DriveSyncWorker with the access
 * token it got. Without notification permission the onboarding's DRIVE_SYNC step runs first
 * (ClickHandler kind 5, result in DriveSyncResultCallback kind 0).
 */
public final class DriveSyncActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /** Drive's scope for the app's own hidden folder. */
    public static final String DRIVE_APPDATA_SCOPE = "https://www.googleapis.com/auth/drive.appdata";

    /** Unique name of the sync work, so a second tap replaces a run not started yet. */
    public static final String WORK_NAME = "com.sylevel.vmfit.drive.sync";

    public View syncNowButton;
    public MapTrackingController settingsRepository;
    /** The onboarding (notification permission) started before a sync. */
    public ActivityResultLauncher<Intent> signInLauncher;
    /** Google's consent screen when the authorization needs the user. */
    public ActivityResultLauncher<IntentSenderRequest> authorizationLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (skipCreate) {
            return;
        }
        setContentView(R.layout.activity_drive_sync);
        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.setTitle(R.string.action_drive_sync);

        AppContainer container = AppContainer.instance;
        if (container == null) {
            throw new IllegalStateException("First call 'init' function from onCreate() method in Application class!");
        }
        settingsRepository = container.sessionStore;
        signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DriveSyncResultCallback(this, 0));
        authorizationLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new DriveSyncResultCallback(this, 1));

        syncNowButton = findViewById(R.id.buttonSyncNow);
        syncNowButton.setOnClickListener(new ClickHandler(5, this));
    }

    /**
     * Asks for access to the app's Drive folder: granted before, the sync starts at once; otherwise
     * Google's consent screen opens and DriveSyncResultCallback kind 1 gets its answer.
     */
    public final void requestDriveAuthorization() {
        AuthorizationRequest request = AuthorizationRequest.builder()
                .setRequestedScopes(Collections.singletonList(new Scope(DRIVE_APPDATA_SCOPE)))
                .build();
        Identity.getAuthorizationClient(this).authorize(request)
                .addOnSuccessListener(result -> {
                    if (result.hasResolution() && result.getPendingIntent() != null) {
                        authorizationLauncher.launch(new IntentSenderRequest.Builder(result.getPendingIntent().getIntentSender()).build());
                    } else {
                        enqueueDriveSync(this, result.getAccessToken());
                    }
                })
                .addOnFailureListener(new DriveSyncResultCallback(this, 1));
    }

    /**
     * Runs DriveSyncWorker with the access token (input "access_token"); the button comes back
     * once the run has ended.
     */
    public final void enqueueDriveSync(Context context, String accessToken) {
        Data input = new Data.Builder().putString(DriveSyncWorker.KEY_ACCESS_TOKEN, accessToken).build();
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(DriveSyncWorker.class).setInputData(input).build();
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, work);
        Closeables.showToast(context, getString(R.string.action_drive_sync_started), false);
        workManager.getWorkInfoByIdLiveData(work.getId()).observe(this, info -> {
            if (info != null && info.getState().isFinished()) {
                syncNowButton.setEnabled(true);
            }
        });
    }
}
