package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.common.api.Status;
import com.sylevel.vmfit.R;

import quanovex.biz.gpstrack.settings.backup.DriveSyncActivity;

public final class DriveSyncResultCallback implements o3, ym1 {
	public final int requestCode;
	public final DriveSyncActivity activity;

	public DriveSyncResultCallback(DriveSyncActivity driveSyncActivity, int i) {
		this.requestCode = i;
		this.activity = driveSyncActivity;
	}

	@Override // unnamed.o3
	public void a(Object object) {
		try {
			int i = this.requestCode;
			DriveSyncActivity driveSyncActivity = this.activity;
			ActivityResult result = (ActivityResult) object;
			// Mode 0 handles the sync request result, any other mode the authorization result.
			switch (i) {
				case 0: {
					int i2 = DriveSyncActivity.DEFAULT_VALUE;
					if (result.l == -1) {
						driveSyncActivity.requestDriveAuthorization();
					} else {
						View view = driveSyncActivity.syncNowButton;
						view.setEnabled(true);
					}
					return;
				}
				default: {
					int i3 = DriveSyncActivity.DEFAULT_VALUE;
					int resultCode = result.l;
					Intent data = result.m;
					if (resultCode == -1 && data != null) {
						new w73(driveSyncActivity, new v73());
						Status status = (Status) na3.f(data, "status", Status.CREATOR);
						if (status == null) {
							throw new w6(Status.t);
						}
						if (!status.t()) {
							throw new w6(status);
						}
						AuthorizationResult authorizationResult = (AuthorizationResult) na3.f(data, "authorization_result", AuthorizationResult.CREATOR);
						if (authorizationResult == null) {
							throw new w6(Status.r);
						}
						String serverAuthCode = authorizationResult.m;
						if (serverAuthCode != null) {
							driveSyncActivity.enqueueDriveSync(driveSyncActivity, serverAuthCode);
						}
					} else {
						View view = driveSyncActivity.syncNowButton;
						view.setEnabled(true);
						c5 alertDialogBuilder = new c5(driveSyncActivity);
						alertDialogBuilder.l(R.string.something_went_wrong_title);
						alertDialogBuilder.i(R.string.drive_sync_access_denied_error);
						alertDialogBuilder.k(R.string.OK, null);
						alertDialogBuilder.d().show();
					}
					return;
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override // unnamed.ym1
	public void j(Exception exception) {
		DriveSyncActivity driveSyncActivity = this.activity;
		int i = DriveSyncActivity.DEFAULT_VALUE;
		exception.getMessage();
		c5 alertDialogBuilder = new c5(driveSyncActivity);
		alertDialogBuilder.l(R.string.something_went_wrong_title);
		alertDialogBuilder.i(R.string.drive_sync_authorize_error);
		alertDialogBuilder.k(R.string.OK, null);
		alertDialogBuilder.d().show();
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
