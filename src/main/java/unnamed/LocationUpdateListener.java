package unnamed;

import android.annotation.SuppressLint;
import android.location.Location;

import quanovex.biz.gpstrack.trip.service.InitialFixHelperService;

/**
 * Location listener of InitialFixHelperService: on the first fix it reports FIXED and switches
 * the notification to the "location acquired" text.
 */
public final class LocationUpdateListener extends LocationRequestListener {
    public final InitialFixHelperService service;

    public LocationUpdateListener(InitialFixHelperService service) {
        super(new LocationRequestConfig(LocationPriority.HIGH_ACCURACY));
        this.service = service;
    }

    @SuppressLint("MissingPermission")
    @Override
    public final void onLocationChanged(Location location) {
        InitialFixHelperService service = this.service;
        // Every fix also tells the record screen's location status that a fix is there.
        AppContainer container = AppContainer.instance;
        if (container != null) {
            container.trackRecorder.postEvent(new CategoryEvent(AccuracyBucketizer.bucketFor(0, location.getAccuracy())));
        }
        if (!service.isFirstFix) {
            return;
        }
        service.isFirstFix = false;
        if (service.fixProvider != GpsFixState.FIXED) {
            service.fixProvider = GpsFixState.FIXED;
            service.eventDispatcher.dispatch(GpsFixState.FIXED);
        }
        service.notificationBuilder.setContentText(service.buildNotificationText(false));
        service.notificationManager.notify(2, service.notificationBuilder.build());
    }
}
