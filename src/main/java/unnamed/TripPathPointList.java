/*
 * ArrayList of TripPathPoint whose Object-taking lookups and remove check the argument's type
 * before delegating. Any argument that is not a TripPathPoint, null included, gets false or -1 at
 * once, so a stored null element is never found or removed through these methods.
 */
package unnamed;

import java.util.ArrayList;

import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

public final class TripPathPointList extends ArrayList<TripPathPoint> {
    public static final int INITIAL_INDEX = 0;

    @Override
    public final boolean contains(Object obj1) {
        if (obj1 instanceof TripPathPoint) {
            return super.contains((TripPathPoint) obj1);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj1) {
        if (obj1 instanceof TripPathPoint) {
            return super.indexOf((TripPathPoint) obj1);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj1) {
        if (obj1 instanceof TripPathPoint) {
            return super.lastIndexOf((TripPathPoint) obj1);
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj1) {
        if (obj1 instanceof TripPathPoint) {
            return super.remove((TripPathPoint) obj1);
        }
        return false;
    }
}
