package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The prefs_<id>.json of a backup: the settings a restore brings back (unit system by index, user
 * weight in kg). A restore rejects a file where either is missing.
 */
public final class PrefsBackup {
    @Expose
    @SerializedName("unit_index")
    public Integer unitIndex;

    @Expose
    @SerializedName("weight")
    public Float weight;
}
