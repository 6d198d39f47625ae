package unnamed;

import java.util.ArrayList;

import quanovex.biz.gpstrack.db.types.TripRecord;

/** A trip with the points of its path (TripPathPoint), as the day-on-map screen draws it. */
public final class TripGroup {
    public final TripRecord trip;
    public final ArrayList points;

    public TripGroup(TripRecord trip, ArrayList points) {
        this.trip = trip;
        this.points = points;
    }
}
