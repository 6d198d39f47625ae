package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One hour of the backend's hourly forecast (CurrentConditions.hourly, parsed with Gson): the
 * hour's label and details as HTML text, and the drawable of its weather icon once the weather
 * screen has resolved it (0 until then).
 */
public final class HourlyForecast {
    @SerializedName("label")
    public String label;

    @SerializedName("details")
    public String details;

    public transient int iconResId;
}
