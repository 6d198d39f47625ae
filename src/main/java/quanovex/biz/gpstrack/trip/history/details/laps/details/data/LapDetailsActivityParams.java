package quanovex.biz.gpstrack.trip.history.details.laps.details.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ActivityType;
import unnamed.ParcelCreator;
import unnamed.SessionEventTransformer;

/**
 * Carries one lap's figures between screens as a Parcelable. The Parcel layout is set by
 * writeToParcel and the Parcel constructor, which must list the same fields in the same order and
 * with the same types.
 */
public class LapDetailsActivityParams implements Parcelable {
    public ActivityType sport;
    public String name;
    public long startTime;
    public double totalDistance;
    public double averageSpeed;
    public double maxSpeed;
    public double minAltitude;
    public double maxAltitude;
    public double ascent;
    public double descent;
    public double calories;
    public long duration;
    public long lapCount;
    public float avgPace;
    public String segmentDistance;
    public float altitudeGain;
    public float altitudeLoss;
    public float maxHeartRate;
    public float avgHeartRate;

    /**
     * Reads fields in exactly the order writeToParcel writes them; one mismatch shifts every later
     * value.
     */
    public LapDetailsActivityParams(Parcel in) {
        int id = in.readInt();
        this.sport = ActivityType.getById(id);
        // An id with no matching ActivityType is reported through fail.
        if (this.sport == null) {
            SessionEventTransformer.fail("Cant read sport from parcel");
        }

        this.name = in.readString();
        this.startTime = in.readLong();
        this.totalDistance = in.readDouble();
        this.averageSpeed = in.readDouble();
        this.maxSpeed = in.readDouble();
        this.minAltitude = in.readDouble();
        this.maxAltitude = in.readDouble();
        this.ascent = in.readDouble();
        this.descent = in.readDouble();
        this.calories = in.readDouble();
        this.duration = in.readLong();
        this.lapCount = in.readLong();
        this.avgPace = in.readFloat();
        this.segmentDistance = in.readString();
        this.altitudeGain = in.readFloat();
        this.altitudeLoss = in.readFloat();
        this.maxHeartRate = in.readFloat();
        this.avgHeartRate = in.readFloat();
    }

    public LapDetailsActivityParams() {}

    public static final Creator<LapDetailsActivityParams> CREATOR = new ParcelCreator(12);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // sport is stored as its int id, so it must be non-null here or getId throws
        // NullPointerException.
        parcel.writeInt(this.sport.getId());
        parcel.writeString(this.name);
        parcel.writeLong(this.startTime);
        parcel.writeDouble(this.totalDistance);
        parcel.writeDouble(this.averageSpeed);
        parcel.writeDouble(this.maxSpeed);
        parcel.writeDouble(this.minAltitude);
        parcel.writeDouble(this.maxAltitude);
        parcel.writeDouble(this.ascent);
        parcel.writeDouble(this.descent);
        parcel.writeDouble(this.calories);
        parcel.writeLong(this.duration);
        parcel.writeLong(this.lapCount);
        parcel.writeFloat(this.avgPace);
        parcel.writeString(this.segmentDistance);
        parcel.writeFloat(this.altitudeGain);
        parcel.writeFloat(this.altitudeLoss);
        parcel.writeFloat(this.maxHeartRate);
        parcel.writeFloat(this.avgHeartRate);
    }

}
