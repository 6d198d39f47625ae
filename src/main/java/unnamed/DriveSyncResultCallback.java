/*
 * Handles results for the Drive sync screen. With requestCode 0 the sync request result either
 * moves on to requestDriveAuthorization or re-enables the sync button. Any other code reads the
 * authorization result, then either enqueues a sync with its access token or re-enables the button
 * and shows an access-denied dialog. onFailure shows a separate authorization-error dialog. The
 * button is re-enabled only on the paths that give up, so a successful step leaves it as the
 * activity set it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.common.api.Status;
import com.sylevel.vmfit.R;

import quanovex.biz.gpstrack.settings.backup.DriveSyncActivity;

public final class DriveSyncResultCallback implements ActivityResultCallback, OnFailureListener {
	public final int requestCode;
	public final DriveSyncActivity activity;

	public DriveSyncResultCallback(DriveSyncActivity driveSyncActivity, int i) {
		this.requestCode = i;
		this.activity = driveSyncActivity;
	}

	@Override
	public void onActivityResult(Object object) {
		try {
			int i = this.requestCode;
			DriveSyncActivity driveSyncActivity = this.activity;
			ActivityResult result = (ActivityResult) object;
			// Mode 0 handles the sync request result, any other mode the authorization result.
			switch (i) {
				case 0: {
					int i2 = DriveSyncActivity.DEFAULT_VALUE;
					// -1 is Activity.RESULT_OK.
					if (result.getResultCode() == -1) {
						driveSyncActivity.requestDriveAuthorization();
					} else {
						View view = driveSyncActivity.syncNowButton;
						view.setEnabled(true);
					}
					return;
				}
				default: {
					int i3 = DriveSyncActivity.DEFAULT_VALUE;
					int resultCode = result.getResultCode();
					Intent data = result.getData();
					// Both a RESULT_OK code and result data are needed. A cancel or a missing
					// intent takes the error path.
					if (resultCode == -1 && data != null) {
						// Throws ApiException when the intent holds no successful result (its status).
						AuthorizationResult authorizationResult = Identity.getAuthorizationClient(driveSyncActivity).getAuthorizationResultFromIntent(data);
						String serverAuthCode = authorizationResult.getAccessToken();
						// A null token ends here without enqueuing a sync or showing a dialog.
						if (serverAuthCode != null) {
							driveSyncActivity.enqueueDriveSync(driveSyncActivity, serverAuthCode);
						}
					} else {
						View view = driveSyncActivity.syncNowButton;
						view.setEnabled(true);
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(driveSyncActivity);
						alertDialogBuilder.setTitle(R.string.something_went_wrong_title);
						alertDialogBuilder.setMessage(R.string.drive_sync_access_denied_error);
						// The null listener means OK only dismisses the dialog.
						alertDialogBuilder.setPositiveButton(R.string.OK, null);
						alertDialogBuilder.create().show();
					}
					return;
				}
			}
		} catch (Throwable thrown) {
			// Rethrows the ApiException or any other throwable unchanged, since onActivityResult
			// cannot declare checked exceptions.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void onFailure(Exception exception) {
		DriveSyncActivity driveSyncActivity = this.activity;
		int i = DriveSyncActivity.DEFAULT_VALUE;
		exception.getMessage();
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(driveSyncActivity);
		alertDialogBuilder.setTitle(R.string.something_went_wrong_title);
		alertDialogBuilder.setMessage(R.string.drive_sync_authorize_error);
		alertDialogBuilder.setPositiveButton(R.string.OK, null);
		alertDialogBuilder.create().show();
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so it never throws ClassCastException. The
		// declared return type lets callers write throw so the compiler sees the path end.
		throw (T) thrown;
	}
}
