/*
 * Holds a latitude/longitude rectangle built from two corner locations and carried between
 * components as a Parcelable. Both constructors set the four bounds once; the Parcel constructor
 * must read them in the order writeToParcel writes them, and equals and hashCode work on the same
 * four values.
 */
package quanovex.biz.gpstrack.wear.middle.utils;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Closeables;
import unnamed.ParcelCreator;

public class BoundingBox implements Parcelable {
    public static final Parcelable.Creator<BoundingBox> CREATOR = new ParcelCreator(4);

    public final double maxLatitude;
    public final double minLatitude;
    public final double maxLongitude;
    public final double minLongitude;

    /**
     * Corners may come in either order because each axis is sorted separately. Example: corners at
     * (10, 20) and (5, 30) give latitude 5 to 10 and longitude 20 to 30.
     */
    public BoundingBox(final Location location1, final Location location2) {
        final double latitude1 = location1.getLatitude();
        final double latitude2 = location2.getLatitude();
        final double longitude1 = location1.getLongitude();
        final double longitude2 = location2.getLongitude();
        this.minLongitude = Math.min(longitude1, longitude2);
        this.maxLongitude = Math.max(longitude1, longitude2);
        this.minLatitude = Math.min(latitude1, latitude2);
        this.maxLatitude = Math.max(latitude1, latitude2);
    }

    /**
     * Reads min then max latitude, then min then max longitude, matching writeToParcel; changing
     * either order would swap bounds without any error.
     */
    public BoundingBox(final Parcel parcel) {
        this.minLatitude = parcel.readDouble();
        this.maxLatitude = parcel.readDouble();
        this.minLongitude = parcel.readDouble();
        this.maxLongitude = parcel.readDouble();
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (BoundingBox.class.isInstance(obj)) {
            final BoundingBox o = (BoundingBox) obj;
            // Compares with == on doubles, so 0.0 and -0.0 match and a NaN bound never matches;
            // hashOf mirrors the zero case.
            return minLatitude == o.minLatitude && minLongitude == o.minLongitude &&
                    maxLatitude == o.maxLatitude && maxLongitude == o.maxLongitude;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields with a multiplier of 31, in the same order equals checks
        // them.
        int result = hashOf(minLatitude);
        result = 31 * result + hashOf(minLongitude);
        result = 31 * result + hashOf(maxLatitude);
        result = 31 * result + hashOf(maxLongitude);
        return result;
    }

    private static int hashOf(final double value) {
        // Adding 0.0 maps -0.0 to 0.0, which equals treats as the same value.
        return Double.valueOf(value + 0.0).hashCode();
    }

    @Override
    public final int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public final String toString() {
        // Prints the northwest corner (max latitude, min longitude), then the southeast corner
        // (min latitude, max longitude).
        return Closeables.formatPoint(maxLatitude, minLongitude).toString() + " -> " + Closeables.formatPoint(minLatitude, maxLongitude).toString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int i) {
        parcel.writeDouble(this.minLatitude);
        parcel.writeDouble(this.maxLatitude);
        parcel.writeDouble(this.minLongitude);
        parcel.writeDouble(this.maxLongitude);
    }
}
