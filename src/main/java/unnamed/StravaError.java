package unnamed;

/** Why a Strava request (the deauthorize in TaskDispatchRunnable case 8) did not succeed. */
public enum StravaError {
    /** No stored token, or one without an access token: nothing was sent. */
    TOKEN_NOT_AVAILABLE,
    /** The request could not be sent or its answer not read (IOException). */
    NETWORK_ERROR,
    /** Strava answered with an error status; the message is Strava's, when it gave one. */
    API_ERROR
}
