/*
 * Collects latitude and longitude pairs for Gson, which writes them as a "locations" array of
 * objects with "latitude" and "longitude" keys. The @Expose markers matter only to Gson instances
 * built to exclude fields without them.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class LocationList {

    @Expose
    @SerializedName("locations")
    private ArrayList<LocationList.Coordinate> locations = new ArrayList<LocationList.Coordinate>();

    /**
     * Appends in call order and keeps duplicate coordinates; the list starts empty, so a
     * LocationList with no calls writes an empty array.
     */
    public final void addLocation(double latitude, double longitude) {
        ArrayList<LocationList.Coordinate> list = this.locations;
        LocationList.Coordinate coordinate = new LocationList.Coordinate();
        coordinate.setLatitude(latitude);
        coordinate.setLongitude(longitude);
        list.add(coordinate);
    }

    /**
     * A non-static inner class, so every Coordinate holds a reference to the LocationList that
     * created it.
     */
    public final class Coordinate {
        @Expose
        @SerializedName("latitude")
        private double latitude;
        @Expose
        @SerializedName("longitude")
        private double longitude;

        public final void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public final void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
