package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The reply of the elevation lookup: one entry per location sent, in the same order, each with
 * the location and its ground elevation in whole metres (null when the service has none).
 */
public final class ElevationResult {
    @Expose
    @SerializedName("results")
    private ArrayList<Entry> results = new ArrayList<>();

    /** The entries, or null when the reply had no "results" array. */
    public final ArrayList<Entry> elevations() {
        return results;
    }

    public static final class Entry {
        @Expose
        @SerializedName("latitude")
        private double latitude;
        @Expose
        @SerializedName("longitude")
        private double longitude;
        @Expose
        @SerializedName("elevation")
        private Integer elevation;

        public final Integer value() {
            return elevation;
        }
    }

    /** The entries (as elevations()); the correction job merges its chunk replies through these. */
    public final ArrayList<Entry> getElevations() {
        return results;
    }

    /** Replaces the entries; the correction job starts its merged reply with an empty list. */
    public final void setElevations(ArrayList<Entry> elevations) {
        this.results = elevations;
    }
}
