package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The GPX route import of the routes screen (RoutesFragment builds it as
 * new EventStore2(app, container.getUploadService())): TaskDispatchRunnable case 5 parses the
 * picked file and stores each of its routes and tracks as a ROUTE row with its ROUTE_PATH points
 * through service, and leaves the outcome in result (SuccessResult(TRUE), or FailureResult with
 * the reason).
 */
public final class EventStore2 {
    public final Context context;
    public final UploadService service;
    /** The last import's state (ExportState): idle, LoadingResult, SuccessResult or FailureResult. */
    public final MutableStateFlow result = StateFlowKt.MutableStateFlow(NoOpDispatcher.INSTANCE);

    public EventStore2(Context context, UploadService service) {
        this.context = context;
        this.service = service;
    }

    /**
     * Imports the picked file on the calling (background) thread and returns the outcome, also left
     * in result. A file that can't be read or isn't GPX gives a FailureResult instead of an exception.
     */
    public final ExportState importFile(Uri uri) {
        result.setValue(new LoadingResult());
        try {
            new TaskDispatchRunnable(5, displayName(uri), this, uri).run();
        } catch (Exception e) {
            result.setValue(new FailureResult(e.getMessage()));
        }
        return (ExportState) result.getValue();
    }

    /** The picked file's name (case 5 imports only names ending in ".gpx"), or "" when unknown. */
    private String displayName(Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // No name from the provider: the path's last segment is tried.
        }
        String segment = uri.getLastPathSegment();
        return segment != null ? segment : "";
    }

    /**
     * The ROUTE_PATH rows of route routeId for the parsed points (Waypoint; a missing elevation is
     * stored as 0) and the route's totals: length along the points in metres, climb and descent in
     * metres between points that both have an elevation, and the seconds from the first to the
     * last point time (0 without times).
     */
    public static PointsSummary buildSummary(long routeId, List waypoints) {
        ArrayList rows = new ArrayList();
        double distance = 0.0;
        double gain = 0.0;
        double loss = 0.0;
        float[] step = new float[1];
        Waypoint previous = null;
        Date firstTime = null;
        Date lastTime = null;
        for (Object item : waypoints) {
            Waypoint point = (Waypoint) item;
            rows.add(new RoutePoint(routeId, point.latitude, point.longitude,
                    point.elevation != null ? point.elevation : 0.0));
            if (previous != null) {
                Location.distanceBetween(previous.latitude, previous.longitude, point.latitude, point.longitude, step);
                distance += step[0];
                if (previous.elevation != null && point.elevation != null) {
                    double climb = point.elevation - previous.elevation;
                    if (climb > 0) {
                        gain += climb;
                    } else {
                        loss -= climb;
                    }
                }
            }
            if (point.time != null) {
                if (firstTime == null) {
                    firstTime = point.time;
                }
                lastTime = point.time;
            }
            previous = point;
        }
        long duration = firstTime != null ? Math.max(0L, (lastTime.getTime() - firstTime.getTime()) / 1000L) : 0L;
        return new PointsSummary(rows, duration, (float) distance, (float) gain, (float) loss);
    }
}
