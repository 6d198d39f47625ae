package unnamed;

/**
 * One row of a trip's track file as the speed normaliser reads it: the ';'-separated fields as
 * text (latitude, longitude, altitude, speed in km/h, distance from the previous point in metres,
 * time in ms, section (fix type) id, duration), with the time, distance and section parsed. The
 * normaliser rewrites fields[3] (the speed) and writes the fields back unchanged otherwise.
 */
public final class TrackPoint {
    public final String[] fields;
    public final long timestamp;
    public final double distance;
    public final int sectionId;

    public TrackPoint(String[] fields) {
        this.fields = fields;
        this.distance = Double.parseDouble(fields[4].trim());
        this.timestamp = Long.parseLong(fields[5].trim());
        this.sectionId = Integer.parseInt(fields[6].trim());
    }
}
