package quanovex.biz.gpstrack.trip.model.repository.data.trip.path;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.Formatter;
import unnamed.ParcelCreator;

/**
 * Represents a single lap within a recorded trip.
 */
public class TripLap implements Parcelable {
    /**
     * Creator for deserialization
     */
    public static final Parcelable.Creator<TripLap> CREATOR = new ParcelCreator(25);
    /** Number of the lap, from 1 */
    public long index;
    /** Distance of the lap, in metres */
    public float distance;
    /** Distance accumulated up to this lap */
    public float accumulatedDistance;
    /** Moving time of the lap, in seconds */
    public long duration;
    /** Total time of the lap (pauses included), in seconds */
    public long totalDuration;
    /** Average speed of the lap, in km/h */
    public float speed;
    /** Pace of the lap, in seconds per kilometre */
    public int pace;
    /** Lowest altitude of the lap, in metres */
    public float minAltitude;
    /** Highest altitude of the lap, in metres */
    public float maxAltitude;
    /** Elevation gained during the lap, in metres */
    public float elevationGain;
    /** Elevation lost during the lap, in metres */
    public float elevationLoss;
    /** Calories of the lap */
    public float calories;
    /** Hydration of the lap */
    public float hydration;
    /** Speed of the lap as a percentage of the fastest lap's */
    public int progress;
    /** Path points of the lap */
    public final ArrayList<TripPathPoint> points;
    /** The northern latitude of the lap's bounds */
    public double boundLatNorth;
    /** The eastern longitude of the lap's bounds */
    public double boundLonEast;
    /** The southern latitude of the lap's bounds */
    public double boundLatSouth;
    /** The western longitude of the lap's bounds */
    public double boundLonWest;
    /** Whether this is a partial lap */
    public boolean isPartial;
    /** Whether this is the fastest lap */
    public boolean isFastest;
    /** Whether this is the slowest lap */
    public boolean isSlowest;

    /**
     * Starts with an empty list so callers can add points without a null check.
     */
    public TripLap() {
        this.points = new ArrayList<>();
    }

    /**
     * Parcel data has no field names. The fields must be read with the same types and in the same
     * order as writeToParcel writes them. Otherwise every later field comes from the wrong offset.
     */
    public TripLap(Parcel source) {
        this.index = source.readLong();
        this.distance = source.readFloat();
        this.accumulatedDistance  = source.readFloat();
        this.duration = source.readLong();
        this.totalDuration = source.readLong();
        this.speed = source.readFloat();
        this.pace = source.readInt();
        this.minAltitude = source.readFloat();
        this.maxAltitude = source.readFloat();
        this.elevationGain = source.readFloat();
        this.elevationLoss = source.readFloat();
        this.calories = source.readFloat();
        this.hydration = source.readFloat();
        this.progress = source.readInt();
        // A null list written with writeTypedList comes back as null here, even though points is
        // final.
        this.points = source.createTypedArrayList(TripPathPoint.CREATOR);
        this.boundLatNorth = source.readDouble();
        this.boundLonEast = source.readDouble();
        this.boundLatSouth = source.readDouble();
        this.boundLonWest = source.readDouble();
        // Each boolean takes one byte, and any non-zero byte reads as true.
        this.isPartial = source.readByte() != 0;
        this.isFastest = source.readByte() != 0;
        this.isSlowest = source.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @NonNull
    public String toString() {
        // Locale.US keeps the decimal separator a dot on every device. The flags print as 1 or 0
        // through %d. totalDuration, elevation, the other speeds and the coordinates are left out.
        return String.format(Locale.US, "[Index: %d, Distance: %.02f, Accumulated: %.02f, Duration: %s, " +
                "Speed: %.02f, Pace: %d, Progress: %d, Calories: %.02f, Hydration: %.02f, Is Partial: %d, " +
                "Is Fastest: %d, Is Slowest: %d]", index, distance, accumulatedDistance,
                Formatter.formatDuration(duration), speed, pace, progress, calories, hydration,
                this.isPartial ? 1 : 0, this.isFastest ? 1 : 0, this.isSlowest ? 1 : 0);
    }

    /**
     * This order is the parcel format. Any change has to be made in TripLap(Parcel) as well.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(this.index);
        dest.writeFloat(this.distance);
        dest.writeFloat(this.accumulatedDistance);
        dest.writeLong(this.duration);
        dest.writeLong(this.totalDuration);
        dest.writeFloat(this.speed);
        dest.writeInt(this.pace);
        dest.writeFloat(this.minAltitude);
        dest.writeFloat(this.maxAltitude);
        dest.writeFloat(this.elevationGain);
        dest.writeFloat(this.elevationLoss);
        dest.writeFloat(this.calories);
        dest.writeFloat(this.hydration);
        dest.writeInt(this.progress);
        dest.writeTypedList(this.points);
        dest.writeDouble(this.boundLatNorth);
        dest.writeDouble(this.boundLonEast);
        dest.writeDouble(this.boundLatSouth);
        dest.writeDouble(this.boundLonWest);
        dest.writeByte(this.isPartial ? (byte) 1 : 0);
        dest.writeByte(this.isFastest ? (byte) 1 : 0);
        dest.writeByte(this.isSlowest ? (byte) 1 : 0);
    }
}
