package unnamed;

/**
 * Outcome of asking Strava about one upload (StravaUploadStatusWorker): READY (the activity exists;
 * its id goes on the trip) and PROCESSING (ask again later) are acted on; every other one ends the
 * upload with a failure notice. The order is the worker's switch order.
 */
public enum UploadStatus {
    UNKNOWN,
    NO_ACTIVITY_ID,
    UNAUTHORIZED,
    NETWORK_ERROR,
    READY,
    PROCESSING,
    ERROR,
    DELETED
}
