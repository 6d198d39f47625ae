package unnamed;

/**
 * What TripDetailsFragment hands the details view model for building a trip's shared link: the
 * map/snapshot helper (AppContainer.createDataHelper()), the settings, the trip store and the link
 * backend. TripDetailViewModel keeps it as ioScope; the "get link" action (MapSnapshotJob) gets
 * these from the app container itself.
 */
public final class TripLinkDependencies {
    public final DriveServiceBuilder dataHelper;
    public final MapTrackingController settings;
    public final TrackingManager store;
    public final ActivityLinkRemote remote;

    public TripLinkDependencies(DriveServiceBuilder dataHelper, MapTrackingController settings, TrackingManager store,
                                ActivityLinkRemote remote) {
        this.dataHelper = dataHelper;
        this.settings = settings;
        this.store = store;
        this.remote = remote;
    }
}
