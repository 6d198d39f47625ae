package unnamed;

/**
 * What the answer to an "upload_track_file" request needs (DispatchHolder's default kind): the
 * sync manager whose trip store gets the server id, the local trip id (start), the server's trip
 * id (end), the caller's listener (options) and the trip upload's own response.
 */
public final class TimedSnapshot {

    public final TripSyncManager source;

    public final long start;
    public final long end;

    public final Wrapper options;

    public final UploadResponse response;

    public TimedSnapshot(TripSyncManager source, long start, long end, Wrapper options, UploadResponse response) {
        this.source = source;
        this.start = start;
        this.end = end;
        this.options = options;
        this.response = response;
    }
}
