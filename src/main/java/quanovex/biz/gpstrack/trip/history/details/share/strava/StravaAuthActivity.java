/*
 * Handles the return from Strava authorization by reading the code, scope and error query
 * parameters from the data URI of the launching intent. A code that comes with the activity:write
 * scope is written into a state flow held by the app container's session store, and the activity
 * then finishes. A code without that scope, or an access_denied error, brings up an alert dialog
 * instead. The app container must already be initialized by the Application's onCreate.
 */
package quanovex.biz.gpstrack.trip.history.details.share.strava;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;

import com.sylevel.vmfit.R;

import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.BaseThemedActivity;
import unnamed.AppContainer;
import unnamed.StravaDialogClickListener;
import unnamed.MapTrackingController;
import unnamed.StravaDialogDismissListener;
import unnamed.SessionEventTransformer;

public final class StravaAuthActivity extends BaseThemedActivity{
    public static final int DEFAULT_CODE=0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri uri = getIntent().getData();
        // getQueryParameter gives null for an absent parameter, and a missing data URI also yields
        // null, so a redirect without a code skips to the error check below.
        String code = uri != null?uri.getQueryParameter("code"):null;

        Uri uri2 = getIntent().getData();
        String scope = uri2 != null?uri2.getQueryParameter("scope"):null;

        if(code!=null){
            // contains matches activity:write anywhere in the scope string, so it counts whatever
            // other scopes are granted with it.
            if(scope!=null && scope.contains("activity:write")) {
                AppContainer container = AppContainer.instance;
                if (container != null) {
                    MapTrackingController sessionStore = container.sessionStore;
                    sessionStore.getClass();
                    // The settings' fifth slot is the flow of the pending Strava auth code, which
                    // the trip details screen collects to finish the upload.
                    MutableStateFlow handler = (MutableStateFlow) sessionStore.fifth;
                    handler.getClass();
                    handler.setValue(code);
                    finish();
                }else {
                    // Reached only when the app container was never initialized.
                    SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
                    return;
                }
            }else{
                // Listener variant 0 is used for the missing-scope dialog and variant 1 for the
                // access-denied dialog.
                new AlertDialog.Builder(this).setTitle(R.string.something_went_wrong_title)
                        .setMessage(getString(R.string.strava_missing_scope_error, getString(R.string.app_name)))
                        .setPositiveButton(R.string.OK, new StravaDialogClickListener(this, 0))
                        .setOnDismissListener(new StravaDialogDismissListener(this, 0)).create().show();
                // Returning here keeps the error check below from running for a redirect that did
                // carry a code.
                return;
            }
        }

        // finish() does not end onCreate, so this check also runs after a code has been handed to
        // the flow.
        Uri uri3 = getIntent().getData();
        String error = uri3 != null?uri3.getQueryParameter("error"):null;

        // Only access_denied produces a dialog, and any other error value, or no error at all,
        // shows nothing.
        if(error!=null && error.equals("access_denied")){
            new AlertDialog.Builder(this).setTitle(R.string.something_went_wrong_title)
                    .setMessage(getString(R.string.strava_auth_error_access_denied, getString(R.string.app_name)))
                    .setPositiveButton(R.string.OK, new StravaDialogClickListener(this, 1))
                    .setOnDismissListener(new StravaDialogDismissListener(this, 1)).create().show();
        }
    }

    @Override
    public final int getThemeResId(){
        return R.style.AppTheme_Splash;
    }
}
