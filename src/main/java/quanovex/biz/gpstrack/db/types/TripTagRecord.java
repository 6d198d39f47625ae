package quanovex.biz.gpstrack.db.types;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

/** One row of the trip_tag table: a trip and one of its tag ids (RecordTag). */
public final class TripTagRecord implements Parcelable {
    public static final Creator<TripTagRecord> CREATOR = new ParcelCreator(28);

    public long tripId;
    public int tagId;

    @Override
    public final int describeContents() {
        return 0;
    }

    /** Field order matches ParcelCreator kind 28. */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(tripId);
        parcel.writeInt(tagId);
    }
}
