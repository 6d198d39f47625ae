/*
 * Builds the trip details view model on demand: the fragment gathers the collaborators once and
 * hands them to the constructor, and each call to invoke passes the same collaborator instances to
 * a new TripDetailViewModel. Only the application, taken from the container, and a new AppFiles
 * built from it are made fresh per call.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function1;

/**
 * View model creator (see FragmentStoreOwner) of the trip details screen: holds the collaborators
 * that TripDetailsFragment builds from the app container and passes them to TripDetailViewModel.
 */
public final class TripDetailsDependencies implements Function1 {
    public final TripDetailsFragment fragment;
    public final MapTrackingController settings;
    public final TrackingManager tripRepository;
    public final StravaRepository stravaRepository;
    public final DriveServiceBuilder tripMapHost;
    public final NetworkServiceFactory networkMonitor;
    public final CalculationDeps elevationCorrection;
    public final DispatchHolder cloudUpload;
    public final RemoteTripDeleter tripDelete;
    public final DriveServiceBuilder syncRepo;
    public final TripMediaSource mediaSource;
    public final TripSyncManager mediaUpload;
    public final TripMediaSource photoSource;
    public final TripFileExporter gpxExport;
    public final TripLinkDependencies dataHelper;
    public final TripLinkRemover deleteCallback;
    public final DispatchHolder speedBackup;
    /**
     * Supplies container.app, which invoke uses both as the view model's first argument and to
     * build AppFiles.
     */
    public final AppContainer container;

    public TripDetailsDependencies(TripDetailsFragment fragment, MapTrackingController settings, TrackingManager tripRepository,
                                   StravaRepository stravaRepository, DriveServiceBuilder tripMapHost, NetworkServiceFactory networkMonitor,
                                   CalculationDeps elevationCorrection, DispatchHolder cloudUpload, RemoteTripDeleter tripDelete,
                                   DriveServiceBuilder syncRepo, TripMediaSource mediaSource, TripSyncManager mediaUpload,
                                   TripMediaSource photoSource, TripFileExporter gpxExport, TripLinkDependencies dataHelper,
                                   TripLinkRemover deleteCallback, DispatchHolder speedBackup, AppContainer container) {
        // Each field is final and set once here, so every view model this creator makes shares
        // these same instances.
        this.fragment = fragment;
        this.settings = settings;
        this.tripRepository = tripRepository;
        this.stravaRepository = stravaRepository;
        this.tripMapHost = tripMapHost;
        this.networkMonitor = networkMonitor;
        this.elevationCorrection = elevationCorrection;
        this.cloudUpload = cloudUpload;
        this.tripDelete = tripDelete;
        this.syncRepo = syncRepo;
        this.mediaSource = mediaSource;
        this.mediaUpload = mediaUpload;
        this.photoSource = photoSource;
        this.gpxExport = gpxExport;
        this.dataHelper = dataHelper;
        this.deleteCallback = deleteCallback;
        this.speedBackup = speedBackup;
        this.container = container;
    }

    /**
     * The argument must be a SavedStateHandle: any other type fails the cast, and a null argument
     * makes getClass throw NullPointerException. The handle is not used beyond this check.
     */
    @Override
    public final Object invoke(Object arg) {
        ((SavedStateHandle) arg).getClass();
        // The view model takes tripRepository before settings, the reverse of this class's
        // constructor order. Keep that order when adding or moving parameters, because both are
        // passed by position.
        AppContainer container = this.container;
        return new TripDetailViewModel(container.app, this.tripRepository, this.settings, this.stravaRepository,
                this.tripMapHost, this.networkMonitor, this.elevationCorrection, this.cloudUpload, this.tripDelete,
                this.syncRepo, this.mediaSource, this.mediaUpload, this.photoSource, this.gpxExport, this.dataHelper,
                this.deleteCallback, this.speedBackup, new AppFiles(container.app));
    }
}
