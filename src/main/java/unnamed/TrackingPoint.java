package unnamed;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * A start of tracking that waits for the first location fix (a GPS sport started from the watch):
 * TrackingLocationCallback starts the trip with these values when a fix arrives.
 */
public final class TrackingPoint {
    public final TripRecord.StartMode first;
    public final ActivityType second;
    public final StartSource third;

    public TrackingPoint(TripRecord.StartMode first, ActivityType second, StartSource third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
