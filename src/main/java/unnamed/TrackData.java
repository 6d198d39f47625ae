package unnamed;

import java.util.List;

/**
 * A GPX track (trk) as the route import reads it (TaskDispatchRunnable case 5): its points
 * (Waypoint, the trkpt elements of all its trkseg, in document order) and its optional name, cmt,
 * desc, src, number and type texts (null when absent).
 */
public final class TrackData {
    public final List points;
    public final String name;
    public final String comment;
    public final String description;
    public final String source;
    public final Integer number;
    public final String type;

    public TrackData(List points, String name, String comment, String description, String source, Integer number, String type) {
        this.points = points;
        this.name = name;
        this.comment = comment;
        this.description = description;
        this.source = source;
        this.number = number;
        this.type = type;
    }
}
