package unnamed;

/**
 * A row of STRAVA_UPLOAD_STATUS (TripTagDao kind 4): a Strava upload of a trip and whether its
 * result has been processed (1) or is still polled (0).
 */
public final class UploadTripRecord {
    public long uploadId;
    public long tripId;
    public int processed;
}
