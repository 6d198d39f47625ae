package unnamed;

import android.content.Context;

import org.maplibre.android.snapshotter.MapSnapshotter;

/**
 * Draws the share images of trips (BitmapRenderTask, MapSnapshotCoroutine): where the trips and
 * their track files are, the map style and units, and the map snapshotter currently running (so a
 * new share screen can see it; MapSnapshotCoroutine clears it when done).
 */
public final class ShareRenderer {
    public final Context context;
    public final MapTrackingController settings;
    public final TrackingManager trips;
    public final AppFiles appFiles;
    public MapSnapshotter activeSnapshotter;

    public ShareRenderer(Context context, MapTrackingController settings, TrackingManager trips) {
        this.context = context;
        this.settings = settings;
        this.trips = trips;
        this.appFiles = new AppFiles(context);
    }
}
