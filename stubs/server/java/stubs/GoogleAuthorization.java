// Stands in for Google's authorisation (Play services' Identity.getAuthorizationClient), which can't run without Play services: grants the device's Google account the scopes the app asks for.
package stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.AuthorizationClient;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric shadow of Identity: its authorisation client answers at once, as Google does for a
 * user who granted the app before (no consent screen): an access token for the requested scopes
 * of the device's account. A Drive app-data token is one that {@link DriveServer} accepts.
 * Registered in src/test/resources/robolectric.properties.
 */
@Implements(value = Identity.class, isInAndroidSdk = false)
public class GoogleAuthorization {
    /** The Google account signed in on the device. */
    public static final String ACCOUNT = "user@example.com";
    public static final String DRIVE_APPDATA = "https://www.googleapis.com/auth/drive.appdata";

    @Implementation
    protected static AuthorizationClient getAuthorizationClient(Activity activity) {
        return new Client();
    }

    @Implementation
    protected static AuthorizationClient getAuthorizationClient(Context context) {
        return new Client();
    }

    @SuppressWarnings("rawtypes")
    static final class Client implements AuthorizationClient {
        @Override
        public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
            List<String> scopes = new ArrayList<>();
            for (Scope scope : request.getRequestedScopes()) {
                scopes.add(scope.getScopeUri());
            }
            if (!scopes.contains(DRIVE_APPDATA)) {
                return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "No service stands in for " + scopes)));
            }
            return Tasks.forResult(new AuthorizationResult(null, DriveServer.grant(ACCOUNT), null, scopes, null, null));
        }

        /** Only a consent screen's answer comes in an intent, and this authorisation shows none. */
        @Override
        public AuthorizationResult getAuthorizationResultFromIntent(Intent data) throws ApiException {
            throw new ApiException(Status.RESULT_CANCELED);
        }

        @Override
        public com.google.android.gms.common.api.internal.ApiKey getApiKey() {
            return null;
        }
    }
}
