/*
 * Rebuilds an ImportTripResultData from a Parcel by reading its five fields in writing order: a
 * long sort id, a string file name, an ImportMessage ordinal, a TripRecord parcelable and a byte
 * flag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.history.import_.data.ImportTripResultData;

/**
 * Parcelable.Creator of ImportTripResultData: reads back what writeToParcel wrote (sort id, file
 * name, message ordinal, trip, saved byte).
 */
public final class ImportTripResultDataCreator implements Parcelable.Creator<ImportTripResultData> {
    @Override
    public ImportTripResultData createFromParcel(Parcel in) {
        long tripId = in.readLong();
        String fileName = in.readString();
        // The int indexes ImportMessage.values(), so the enum's constant order must match the
        // writer's, and an out-of-range ordinal throws.
        ImportMessage result = ImportMessage.values()[in.readInt()];
        TripRecord trip = in.readParcelable(TripRecord.class.getClassLoader());
        // Any nonzero byte reads as saved.
        boolean saved = in.readByte() != 0;
        return new ImportTripResultData(tripId, fileName, result, trip, saved);
    }

    @Override
    public ImportTripResultData[] newArray(int size) {
        return new ImportTripResultData[size];
    }
}
