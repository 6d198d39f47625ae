package unnamed;

/**
 * One row of the conditions list: its type and what it shows (the place, a label text, the
 * current weather, an HourlyForecast, the list of hourly rows, or the AirHealthData).
 */
public final class WeatherRow {
    public final WeatherRowType type;
    public final Object forecast;

    public WeatherRow(WeatherRowType type, Object forecast) {
        this.type = type;
        this.forecast = forecast;
    }
}
