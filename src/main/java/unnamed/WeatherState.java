package unnamed;

/** The conditions screen's content: the place (name may be null) and the backend's conditions there. */
public final class WeatherState {
    public final String locationName;
    public final Double latitude;
    public final Double longitude;
    public final CurrentConditions conditions;

    public WeatherState(String locationName, Double latitude, Double longitude, CurrentConditions conditions) {
        this.locationName = locationName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.conditions = conditions;
    }
}
