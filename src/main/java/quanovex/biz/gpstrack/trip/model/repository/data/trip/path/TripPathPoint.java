package quanovex.biz.gpstrack.trip.model.repository.data.trip.path;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import unnamed.CsvParser;
import unnamed.ParcelCreator;

/**
 * Represents a single point of a trip path.
 */
public class TripPathPoint implements Parcelable {

    /** Parcelable creator for deserializing the points */
    public static final Parcelable.Creator<TripPathPoint> CREATOR = new ParcelCreator(26);
    /** Latitude of the point */
    public double latitude;
    /** Longitude of the point */
    public double longitude;
    /** Altitude of the point */
    public double altitude;
    /** Speed at the point in km/h (the track file's fourth column) */
    public float speed;
    /** Distance in metres from the previous point (the track file's fifth column) */
    public float distance;
    /** Timestamp of the point */
    public long timestamp;
    /** Fix type flags of the point */
    public byte fixType;
    /** Elapsed time of the point */
    public long elapsedTime;

    /**
     * Empty public constructor so the users may construct the object as they please
     */
    public TripPathPoint() {

    }

    /**
     * Returns the array representation of the point in the form
     * [0] - latitude
     * [1] - longitude
     * [2] - altitude (zero if not present)
     * taken from the values at index 2, 3 and 4 of the comma separated input.
     *
     * @param csvLatLon The comma separated values representing the location
     * @return The double array representation of the point or null if no values found
     */
    public static double[] parseLatLonAlt(@NonNull String csvLatLon) {
        // Empty input returns null without calling the splitter.
        if (!csvLatLon.isEmpty()) {
            ArrayList<String> tokens = CsvParser.split(csvLatLon);
            // Four tokens are required even though only indexes 2 and 3 must be present. A missing
            // index 4 gives altitude 0. For example, "a,b,42.7,23.3" gives {42.7, 23.3, 0.0}.
            if(tokens != null && tokens.size() > 3) {
                // Get the value of the point
                try {
                    return new double[]{
                            Double.parseDouble(tokens.get(2)),
                            Double.parseDouble(tokens.get(3)),
                            Double.parseDouble(4 < tokens.size() ? tokens.get(4) : "0")
                    };
                } catch (NumberFormatException | IndexOutOfBoundsException thrown) {
                    // One unparsable value makes the whole result null, never a partly filled
                    // array.
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Constructs a track path point object from comma separated values.
     * <p>
     * The values should be in the following order:
     * <ul>
     *     <li>0 : Latitude as double value</li>
     *     <li>1 : Longitude as double value</li>
     *     <li>2 : Altitude as double value</li>
     *     <li>3 : Speed (km/h) as float value</li>
     *     <li>4 (if present) : Distance from the previous point (m) as float value</li>
     *     <li>5 (if present) : Timestamp as long value</li>
     *     <li>6 (if present) : Fix type as byte value</li>
     *     <li>7 (if present) : Elapsed time as long value</li>
     * </ul>
     * Missing optional values are set to zero.
     *
     * @param csvPoint The location point value in a comma separated format
     * @return The track path point or null if unsuccessful creation
     */
    @Nullable
    public static TripPathPoint fromCsv(@NonNull String csvPoint) {
        if (!csvPoint.isEmpty()) {
            ArrayList<String> tokens = CsvParser.split(csvPoint);
            // Latitude, longitude, altitude and speed are mandatory. Missing trailing fields
            // parse "0". For example, "42.7,23.3,550,90" gives distance 0, timestamp 0, fixType 0
            // and elapsedTime 0.
            if(tokens != null && tokens.size() > 3) {
                // Get the value of the point
                try {
                    TripPathPoint point = new TripPathPoint();
                    point.latitude = Double.parseDouble(tokens.get(0));
                    point.longitude = Double.parseDouble(tokens.get(1));
                    point.altitude = Double.parseDouble(tokens.get(2));
                    point.speed = Float.parseFloat(tokens.get(3));
                    point.distance = Float.parseFloat(4 < tokens.size() ? tokens.get(4) : "0");
                    point.timestamp = Long.parseLong(5 < tokens.size() ? tokens.get(5) : "0");
                    // Byte.parseByte accepts only -128 to 127. A larger fix type throws
                    // NumberFormatException, so the whole point becomes null.
                    point.fixType = Byte.parseByte(6 < tokens.size() ? tokens.get(6) : "0");
                    point.elapsedTime = Long.parseLong(7 < tokens.size() ? tokens.get(7) : "0");

                    return point;
                } catch (NumberFormatException | IndexOutOfBoundsException thrown) { }
            }
        }

        // Reached for empty input, for fewer than four tokens, or for any field that fails to
        // parse.
        return null;
    }

    /**
     * Returns the first two comma separated values of the input in reversed order.
     *
     * @param csvLatLon The comma separated values representing the location
     * @return the double array representation of the point or null if no values found
     */
    public static double[] parseLatLng(@NonNull String csvLatLon) {
        if (!csvLatLon.isEmpty()) {
            ArrayList<String> tokens = CsvParser.split(csvLatLon);
            if(tokens != null && tokens.size() > 1) {
                // Get the value of the point
                try {
                    // The second token comes first. For example, "23.3,42.7" gives {42.7, 23.3}.
                    // Tokens after the second are ignored.
                    return new double[]{
                            Double.parseDouble(tokens.get(1)),
                            Double.parseDouble(tokens.get(0))
                    };
                } catch (NumberFormatException | IndexOutOfBoundsException thrown) {
                    return null;
                }
            }
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the parcel format. A reader must take the same types in the same order.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.altitude);
        dest.writeFloat(this.speed);
        dest.writeFloat(this.distance);
        dest.writeLong(this.timestamp);
        dest.writeByte(this.fixType);
        dest.writeLong(this.elapsedTime);
    }
}
