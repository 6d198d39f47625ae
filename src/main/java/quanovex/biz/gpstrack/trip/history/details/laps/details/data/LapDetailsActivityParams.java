/*
 * Carries the details of one lap of a recorded trip between screens by writing its fields into an
 * Android Parcel and reading them back. The Parcel constructor and writeToParcel work as a pair:
 * each field is read at exactly the position where it was written. Adding, removing or reordering
 * a field in one of them must therefore be mirrored in the other.
 */
package quanovex.biz.gpstrack.trip.history.details.laps.details.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ActivityType;
import unnamed.ParcelCreator;
import unnamed.SessionEventTransformer;

public class LapDetailsActivityParams implements Parcelable {
    public ActivityType sport;
    public String name;
    public long tripDurationSeconds;
    public double boundLatNorth;
    public double boundLonEast;
    public double boundLatSouth;
    public double boundLonWest;
    public double startLatitude;
    public double startLongitude;
    public double endLatitude;
    public double endLongitude;
    public long lapNumber;
    public long lapCount;
    public float lapLengthKm;
    public String segmentDistance;
    public float calories;
    public float hydration;
    public float elevationGain;
    public float elevationLost;

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel; if the read order differed
     * from the write order, every later field would get another field's bytes.
     */
    public LapDetailsActivityParams(Parcel in) {
        int id = in.readInt();
        // The sport travels as its integer id. When getById returns null for that id, the problem
        // is reported through SessionEventTransformer.fail, and the remaining fields are still
        // read.
        this.sport = ActivityType.getById(id);
        if (this.sport == null) {
            SessionEventTransformer.fail("Cant read sport from parcel");
        }

        // Strings, longs, doubles and floats are read with the matching typed reads, so changing a
        // field's type also means changing its write call.
        this.name = in.readString();
        this.tripDurationSeconds = in.readLong();
        this.boundLatNorth = in.readDouble();
        this.boundLonEast = in.readDouble();
        this.boundLatSouth = in.readDouble();
        this.boundLonWest = in.readDouble();
        this.startLatitude = in.readDouble();
        this.startLongitude = in.readDouble();
        this.endLatitude = in.readDouble();
        this.endLongitude = in.readDouble();
        this.lapNumber = in.readLong();
        this.lapCount = in.readLong();
        this.lapLengthKm = in.readFloat();
        this.segmentDistance = in.readString();
        this.calories = in.readFloat();
        this.hydration = in.readFloat();
        this.elevationGain = in.readFloat();
        this.elevationLost = in.readFloat();
    }

    /**
     * Lets callers fill the public fields one by one before the object is written to a parcel.
     */
    public LapDetailsActivityParams() {}

    public static final Creator<LapDetailsActivityParams> CREATOR = new ParcelCreator(12);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // sport must be set before writing, because calling getId on a null sport throws
        // NullPointerException.
        parcel.writeInt(this.sport.getId());
        parcel.writeString(this.name);
        parcel.writeLong(this.tripDurationSeconds);
        parcel.writeDouble(this.boundLatNorth);
        parcel.writeDouble(this.boundLonEast);
        parcel.writeDouble(this.boundLatSouth);
        parcel.writeDouble(this.boundLonWest);
        parcel.writeDouble(this.startLatitude);
        parcel.writeDouble(this.startLongitude);
        parcel.writeDouble(this.endLatitude);
        parcel.writeDouble(this.endLongitude);
        parcel.writeLong(this.lapNumber);
        parcel.writeLong(this.lapCount);
        parcel.writeFloat(this.lapLengthKm);
        parcel.writeString(this.segmentDistance);
        parcel.writeFloat(this.calories);
        parcel.writeFloat(this.hydration);
        parcel.writeFloat(this.elevationGain);
        parcel.writeFloat(this.elevationLost);
    }

}
