package unnamed;


import androidx.work.WorkManager;


import kotlin.jvm.functions.Function0;

/**
 * Creators of AppContainer's lazily built services, by kind:
 * 0 DkmaSource (battery-optimisation guides), 1 the staging database of GPX imports and restores
 * (TRIP, trip_tag and import_session as in GPSTrack.db; the import results screen moves its trips
 * into the app's database), 2 the logged-in user's profile
 * (or null), 3 the network-availability check, 4 TripMediaDeleter (trip photos), 5 WorkManager,
 * 6 UploadService (routes), 7 ImportSessionStore (GPX import and restore).
 */
public final class LazyInit implements Function0 {
    public final AppContainer container;
    public final int kind;

    public LazyInit(AppContainer container, int kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        AppContainer container = this.container;
        switch (kind) {
            case 0:
                return new DkmaSource(container.app);
            case 1:
                return new DatabaseHelper(container.app, "GPSTrackImport.db", null, 55).getWritableDatabase();
            case 2:
                return ((DriveServiceBuilder) container.syncRepo).fourth;
            case 3:
                return new NetworkServiceFactory(container.app, 0);
            case 4:
                return new TripMediaDeleter(DriveServiceBuilder.instance, container, container);
            case 5:
                return WorkManager.getInstance(container.app);
            case 6:
                return new UploadService(container);
            case 7:
                return new ImportSessionStore(container, new AppFiles(container.app), container.sessionStore);
            default:
                throw new IllegalStateException("Unknown lazy " + kind);
        }
    }
}
