/*
 * Builds the GeoJSON features for one record-map source on each tile request, reading live state
 * from the tracking manager held by AppContainer.instance. The kind picks which piece of state is
 * read, and any kind other than 0 and 1 takes the start-point branch. Bounds and zoom do not
 * filter the result, and a missing container or tracking manager yields an empty collection.
 */
package unnamed;

import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.style.sources.GeometryTileProvider;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;

import java.util.ArrayList;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * Features of the record map's sources, from the trip being recorded (AppContainer.tripService):
 * kind 0 the track line, 1 the user's position (last fix), 2 the start point.
 */
public final class GeometryFeatureProvider implements GeometryTileProvider {
    public final int kind;

    public GeometryFeatureProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final FeatureCollection getFeaturesForBounds(LatLngBounds bounds, int zoom) {
        AppContainer container = AppContainer.instance;
        TrackingManager tracking = container != null ? container.tripService : null;
        ArrayList<Feature> features = new ArrayList<>();
        if (tracking != null) {
            switch (kind) {
                case 0: {
                    ArrayList<Point> points = new ArrayList<>();
                    // The path is copied point by point while holding tracking.lock, and the line
                    // is built only after the lock is released.
                    synchronized (tracking.lock) {
                        for (double[] p : tracking.pathPoints) {
                            // Stored pairs are latitude then longitude, so they are swapped:
                            // {52.5, 13.4} becomes lng 13.4, lat 52.5.
                            points.add(Point.fromLngLat(p[1], p[0]));
                        }
                    }
                    // With zero or one point no line is added, since a line needs two points.
                    if (points.size() > 1) {
                        features.add(Feature.fromGeometry(LineString.fromLngLats(points)));
                    }
                    break;
                }
                case 1: {
                    CameraTarget last = tracking.cameraData.getValue();
                    if (last != null) {
                        Feature feature = Feature.fromGeometry(Point.fromLngLat(last.longitude, last.latitude));
                        feature.addNumberProperty("bearing", last.bearing);
                        features.add(feature);
                    }
                    break;
                }
                default: {
                    TripRecord trip = tracking.currentTrip;
                    // A start latitude of -999.0 adds no start point.
                    if (trip != null && trip.getStartLatitude() != -999.0) {
                        features.add(Feature.fromGeometry(Point.fromLngLat(trip.getStartLongitude(), trip.getStartLatitude())));
                    }
                    break;
                }
            }
        }
        return FeatureCollection.fromFeatures(features);
    }
}
