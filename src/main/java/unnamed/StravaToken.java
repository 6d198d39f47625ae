package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Strava OAuth token the app keeps (pref com.sylevel.gpstrack.strava.token.data, as Strava's
 * token response: token_type, access_token, refresh_token, expires_at in epoch seconds, and the
 * granted scope when known).
 */
public final class StravaToken {
    @Expose @SerializedName("token_type") private String tokenType;
    @Expose @SerializedName("access_token") private String accessToken;
    @Expose @SerializedName("refresh_token") private String refreshToken;
    @Expose @SerializedName("expires_at") private long expiresAt;
    @Expose @SerializedName("scope") private String scope;

    public String getTokenType() { return tokenType; }
    public String getAccessToken() { return accessToken; }
    public String getRefreshToken() { return refreshToken; }
    public long getExpiresAt() { return expiresAt; }
    public String getScope() { return scope; }

    /** Usable for a request: an access token that has not expired yet. */
    public boolean isValid() {
        return accessToken != null && accessToken.length() != 0 && expiresAt > System.currentTimeMillis() / 1000L;
    }
}
