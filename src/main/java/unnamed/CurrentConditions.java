package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The backend's "conditions" answer for one place and time (LocationRepository.fetchConditions):
 * the weather now, optionally the next hours and the air health. Parsed with Gson.
 */
public final class CurrentConditions {
    /** Null when the backend has no current weather for the place. */
    @SerializedName("current")
    public CurrentWeather current;

    /** Filled only when hourly data was asked for. */
    @SerializedName("hourly")
    public ArrayList<HourlyForecast> hourly = new ArrayList<>();

    /** Filled only when air health was asked for. */
    @SerializedName("air_health")
    public AirHealthData airHealth;
}
