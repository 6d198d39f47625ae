package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * properties.json of a backup zip: the backup format version, the app that wrote it, when, and the
 * names of the files inside (the prefs JSON, one JSON per trip, the trips' track files and speed
 * files). A restore reads it back to find and check those files.
 */
public final class BackupProperties {
    /** Written into every backup; the restore does not check them (it checks version only). */
    public static final String DEFAULT_FORMAT = "zip";
    public static final String DEFAULT_VERSION_NAME = "3.3.5";

    @Expose @SerializedName("version") private Integer version;
    @Expose @SerializedName("format") private String format;
    @Expose @SerializedName("version_code") private Integer versionCode;
    @Expose @SerializedName("version_name") private String versionName;
    @Expose @SerializedName("timestamp") private Long timestamp;
    @Expose @SerializedName("settings_file_name") private String settingsFileName;
    @Expose @SerializedName("trip_file_names") private ArrayList<String> tripFileNames;
    @Expose @SerializedName("gpx_file_names") private ArrayList<String> gpxFileNames;
    @Expose @SerializedName("fit_file_names") private ArrayList<String> fitFileNames;

    /** kind is unused (0 everywhere): every field starts empty. */
    public BackupProperties(int kind) {
    }

    public Integer getVersion() { return version; }
    public void setVersion(Integer version) { this.version = version; }
    public String getFormat() { return format; }
    public void setDefaultFormat() { this.format = DEFAULT_FORMAT; }
    public Integer getVersionCode() { return versionCode; }
    public void setVersionCode(Integer versionCode) { this.versionCode = versionCode; }
    public String getVersionName() { return versionName; }
    public void setDefaultVersionName() { this.versionName = DEFAULT_VERSION_NAME; }
    public Long getTimestamp() { return timestamp; }
    public void setTimestamp(Long timestamp) { this.timestamp = timestamp; }
    /** Name of the prefs JSON (prefs_<id>.json). */
    public String getSettingsFileName() { return settingsFileName; }
    public void setSettingsFileName(String settingsFileName) { this.settingsFileName = settingsFileName; }
    /** One activity_<id>.json per trip. */
    public ArrayList<String> getTripFileNames() { return tripFileNames; }
    public void setTripFileNames(ArrayList<String> tripFileNames) { this.tripFileNames = tripFileNames; }
    /** The trips' track files. */
    public ArrayList<String> getGpxFileNames() { return gpxFileNames; }
    public void setGpxFileNames(ArrayList<String> gpxFileNames) { this.gpxFileNames = gpxFileNames; }
    /** The trips' speed files (speed_...). */
    public ArrayList<String> getFitFileNames() { return fitFileNames; }
    public void setFitFileNames(ArrayList<String> fitFileNames) { this.fitFileNames = fitFileNames; }
}
