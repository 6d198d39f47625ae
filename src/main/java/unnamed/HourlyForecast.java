package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One hour of the backend's hourly forecast (CurrentConditions.hourly, parsed with Gson): the
 * hour's label and details as HTML text, its weather code and day flag, and the drawable of its
 * weather icon once the weather screen has resolved it from them (0 until then).
 */
public final class HourlyForecast {
    @SerializedName("label")
    public String label;

    @SerializedName("details")
    public String details;

    /** WMO weather interpretation code, as the current weather has it. */
    @SerializedName("weather_code")
    public Integer weatherCode;

    /** 1 by day, 0 by night. */
    @SerializedName("is_day")
    public Integer isDay;

    public transient int iconResId;
}
