/*
 * Holds one GPX point as immutable fields set once by the constructor. Latitude and longitude are
 * primitive doubles, so every point has them. Every other child element is boxed or a reference,
 * so a missing element is held as null rather than as a zero that could be mistaken for a real
 * value.
 */
package unnamed;

import java.util.Date;

/**
 * One GPX point (wpt, rtept or trkpt) as the GPX parser reads it (GenericAdapter.parseWaypoint):
 * the position and every optional child element (null when absent).
 */
public final class Waypoint {
    public final double latitude;
    public final double longitude;
    /**
     * Like every boxed field below, this is null when the element is absent, so readers must check
     * before unboxing.
     */
    public final Double elevation;
    public final Date time;
    /**
     * Float rather than Double: speed is the one decimal child kept at single precision.
     */
    public final Float speed;
    public final Double magneticVariation;
    public final Double geoidHeight;
    public final String name;
    public final String comment;
    public final String description;
    public final String source;
    public final String symbol;
    public final String type;
    public final FixType fix;
    public final Integer satellites;
    public final Double hdop;
    public final Double vdop;
    public final Double pdop;
    public final Double dgpsAge;
    public final Integer dgpsId;

    /**
     * Arguments are positional and in field order. Several neighbours share a type (hdop, vdop,
     * pdop, dgpsAge are all Double), so a caller that swaps two of them still compiles but stores
     * wrong values.
     */
    public Waypoint(double latitude, double longitude, Double elevation, Date time, Float speed, Double magneticVariation,
                    Double geoidHeight, String name, String comment, String description, String source, String symbol,
                    String type, FixType fix, Integer satellites, Double hdop, Double vdop, Double pdop, Double dgpsAge,
                    Integer dgpsId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.elevation = elevation;
        this.time = time;
        this.speed = speed;
        this.magneticVariation = magneticVariation;
        this.geoidHeight = geoidHeight;
        this.name = name;
        this.comment = comment;
        this.description = description;
        this.source = source;
        this.symbol = symbol;
        this.type = type;
        this.fix = fix;
        this.satellites = satellites;
        this.hdop = hdop;
        this.vdop = vdop;
        this.pdop = pdop;
        this.dgpsAge = dgpsAge;
        this.dgpsId = dgpsId;
    }
}
