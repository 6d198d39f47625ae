package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The weather at one place now, in metric units. A missing value is null; the trip stores 999
 * for it (see TripStatsUpdater).
 */
public final class CurrentWeather {
    /** Degrees Celsius. */
    @SerializedName("temperature")
    public Float temperature;

    /** Relative humidity in percent. */
    @SerializedName("humidity")
    public Integer humidity;

    /** km/h. */
    @SerializedName("wind_speed")
    public Float windSpeed;

    /** Degrees, 0 = from the north. */
    @SerializedName("wind_direction")
    public Integer windDirection;

    /** WMO weather interpretation code. */
    @SerializedName("weather_code")
    public Integer weatherCode;

    /** 1 by day, 0 by night. */
    @SerializedName("is_day")
    public Integer isDay;
}
