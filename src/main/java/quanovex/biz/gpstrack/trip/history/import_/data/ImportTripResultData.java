package quanovex.biz.gpstrack.trip.history.import_.data;

import android.os.Parcel;
import android.os.Parcelable;

import quanovex.biz.gpstrack.db.types.TripRecord;

import unnamed.ImportTripResultDataCreator;
import unnamed.ImportMessage;

/**
 * Carries the outcome of importing one trip file across a Parcel: the trip id, file name, result
 * message, trip record and saved flag. writeToParcel writes a long, a string, an int, a parcelable
 * and a byte in that order, and CREATOR must read them back in that same order.
 */
public final class ImportTripResultData implements Parcelable {
    public static final ImportTripResultDataCreator CREATOR = new ImportTripResultDataCreator();
    public final long tripId;
    public final String fileName;
    public final ImportMessage result;
    public final TripRecord trip;
    /**
     * saved is the only field that can change after construction.
     */
    public boolean saved;

    public ImportTripResultData(long tripId, String fileName, ImportMessage result, TripRecord trip, boolean saved){
        super();
        result.getClass();
        this.tripId = tripId;
        this.fileName = fileName;
        this.result = result;
        this.trip = trip;
        this.saved = saved;
    }

    @Override
    public final int describeContents(){
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.getClass();
        out.writeLong(this.tripId);
        out.writeString(this.fileName);
        // The enum is stored by ordinal, so the creator has to map the int back through the same
        // constant order.
        out.writeInt(this.result.ordinal());
        out.writeParcelable(this.trip,flags);
        // The boolean is written as one byte: 1 for true, 0 for false.
        out.writeByte(saved?(byte)1:(byte)0);
    }
}
