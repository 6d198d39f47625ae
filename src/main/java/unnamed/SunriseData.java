package unnamed;

/**
 * What the sunrise and sunset screen shows for one place and day. Times are epoch milliseconds,
 * -1 when the event does not happen that day (polar day or night); null hides the row.
 * dayLength is in seconds. attribution says where the times came from (LOCAL: computed on the
 * device).
 */
public final class SunriseData {
    public final String locationName;
    public final Double latitude;
    public final Double longitude;
    public final Long twilightStart;
    public final Long sunrise;
    public final Long sunset;
    public final Long twilightEnd;
    public final Long dayLength;
    public final AttributionType attribution;

    public SunriseData(String locationName, Double latitude, Double longitude, Long twilightStart, Long sunrise,
                       Long sunset, Long twilightEnd, Long dayLength) {
        this(locationName, latitude, longitude, twilightStart, sunrise, sunset, twilightEnd, dayLength, AttributionType.LOCAL);
    }

    public SunriseData(String locationName, Double latitude, Double longitude, Long twilightStart, Long sunrise,
                       Long sunset, Long twilightEnd, Long dayLength, AttributionType attribution) {
        this.locationName = locationName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.twilightStart = twilightStart;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.twilightEnd = twilightEnd;
        this.dayLength = dayLength;
        this.attribution = attribution;
    }
}
