package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user of the app's account, as the backend returns it and as it is cached (JSON
 * through GsonHolder, so only @Expose fields count) under "com.sylevel.vmfit.logged.user".
 */
public final class UserProfile {
    @Expose @SerializedName("id") public long id;
    @Expose @SerializedName("name") public String name;
    @Expose @SerializedName("email") public String email;
    /** Body weight in kg, 0 when not set. */
    @Expose @SerializedName("weight") public float weight;
    /** Index of the unit system (UnitSystem.getIndex()). */
    @Expose @SerializedName("measurement_units") public int measurementUnits;
    /** Id of the TripCategory new trips get. */
    @Expose @SerializedName("visibility_mode") public int visibilityMode;

    /** The visibility new trips get. */
    public final TripCategory getVisibility() {
        return TripCategory.getById(visibilityMode);
    }

    public final TripCategory getDefaultVisibility() {
        return getVisibility();
    }
}
