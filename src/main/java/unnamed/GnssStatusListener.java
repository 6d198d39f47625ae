package unnamed;

import android.location.GnssStatus;

import quanovex.biz.gpstrack.trip.service.InitialFixHelperService;
import quanovex.biz.gpstrack.trip.service.TrackingService;

/**
 * GNSS status callback of the two location services; kind 0 serves InitialFixHelperService,
 * kind 1 TrackingService.
 */
public final class GnssStatusListener extends GnssStatus.Callback {
    public final Object owner;
    public final int kind;

    public GnssStatusListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onStarted() {
        if (kind == 0) {
            report(GpsFixState.SEARCHING);
        }
    }

    @Override
    public final void onStopped() {
        if (kind == 0) {
            report(GpsFixState.OFF);
        } else {
            ((TrackingService) owner).satellitesInFix = 0;
        }
    }

    @Override
    public final void onFirstFix(int ttffMillis) {
        if (kind == 0) {
            report(GpsFixState.FIXED);
        }
    }

    /** Kind 1 keeps the number of satellites used in the fix for the signal-quality bucket. */
    @Override
    public final void onSatelliteStatusChanged(GnssStatus status) {
        if (kind == 1) {
            int used = 0;
            int count = status.getSatelliteCount();
            for (int i = 0; i < count; i++) {
                if (status.usedInFix(i)) {
                    used++;
                }
            }
            ((TrackingService) owner).satellitesInFix = used;
        }
    }

    /** Kind 0: a changed state is kept on the helper service and sent to the record screen. */
    private void report(GpsFixState state) {
        InitialFixHelperService service = (InitialFixHelperService) owner;
        if (service.fixProvider != state) {
            service.fixProvider = state;
            service.eventDispatcher.dispatch(state);
        }
    }
}
