package quanovex.biz.gpstrack.trip.history.details.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

/**
 * What the full-screen trip map (ActivityMapFragment) needs of a trip, passed in its arguments
 * under "extra_activity_map_view_data": the trip's bounds, start and end points, track file,
 * name and times.
 */
public final class ActivityMapViewData implements Parcelable {
    public static final Parcelable.Creator<ActivityMapViewData> CREATOR = new ParcelCreator(1);

    public String tripName;
    public long startTimeInMills;
    public long endTimeInMills;
    public String trackFileName;
    public double minLatitude;
    public double minLongitude;
    public double maxLatitude;
    public double maxLongitude;
    public double startLatitude;
    public double startLongitude;
    public double endLatitude;
    public double endLongitude;

    @Override
    public final int describeContents() {
        return 0;
    }

    /** The order ParcelCreator kind 1 reads back. */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tripName);
        dest.writeLong(this.startTimeInMills);
        dest.writeLong(this.endTimeInMills);
        dest.writeString(this.trackFileName);
        dest.writeDouble(this.minLatitude);
        dest.writeDouble(this.minLongitude);
        dest.writeDouble(this.maxLatitude);
        dest.writeDouble(this.maxLongitude);
        dest.writeDouble(this.startLatitude);
        dest.writeDouble(this.startLongitude);
        dest.writeDouble(this.endLatitude);
        dest.writeDouble(this.endLongitude);
    }
}
