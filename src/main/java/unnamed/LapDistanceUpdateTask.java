package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

/**
 * Recalculates the laps of a trip for a new lap distance (in kilometres) and publishes them on the
 * trip-details view model. Launched on the IO dispatcher when a lap distance is picked in the laps
 * tab. Also holds the lap splitting shared with the lap details screen.
 */
public final class LapDistanceUpdateTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TripDetailViewModel viewModel;
    public final String trackFileName;
    /** Lap length in kilometres. */
    public final float lapDistanceKm;

    public LapDistanceUpdateTask(TripDetailViewModel viewModel, String trackFileName, float lapDistanceKm, Continuation continuation) {
        this.viewModel = viewModel;
        this.trackFileName = trackFileName;
        this.lapDistanceKm = lapDistanceKm;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        TripDetailViewModel model = this.viewModel;
        List<TripLap> laps;
        try {
            List<TripPathPoint> points = readTrack(new File(TripFileUtils.tripFilePath(model.analytics, this.trackFileName, false)));
            laps = computeLaps(points, this.lapDistanceKm * 1000.0f, (TripRecord) model.currentTrip.getValue());
        } catch (IOException e) {
            // An unreadable track gives no laps rather than a crash of the tab.
            laps = new ArrayList<>();
        }
        model.laps.postValue(laps);
        model.loadingEvents.postValue(new Event(Boolean.FALSE));
        return Unit.INSTANCE;
    }

    /** Reads a trip's track file: one CSV point per line; blank and unparsable lines are skipped. */
    public static List<TripPathPoint> readTrack(File file) throws IOException {
        ArrayList<TripPathPoint> points = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8), 8192)) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                TripPathPoint point = TripPathPoint.fromCsv(line);
                if (point != null) {
                    points.add(point);
                }
            }
        }
        return points;
    }

    /**
     * Splits a track into laps of lapMeters each (the last one may be shorter and is then partial).
     * A point holds the speed in km/h and the distance from the previous point in metres, as the
     * recorder writes them. Lap time counts only the
     * intervals whose speed is between 0.5 and 1500 km/h, as the trip's moving time does; the
     * total time counts every interval. Calories and hydration are the trip's, shared out by lap
     * time. Each lap's progress is its speed as a percentage of the fastest lap's.
     */
    public static List<TripLap> computeLaps(List<TripPathPoint> points, float lapMeters, TripRecord trip) {
        if (trip == null) {
            return computeLaps(points, lapMeters, 0.0f, 0.0f);
        }
        return computeLaps(points, lapMeters, trip.getCaloriesBurned(), trip.getHydrationMilliliters());
    }

    /** As above, with the trip's calories and hydration (ml) given directly. */
    public static List<TripLap> computeLaps(List<TripPathPoint> points, float lapMeters, float tripCalories, float tripHydration) {
        ArrayList<TripLap> laps = new ArrayList<>();
        if (points.isEmpty() || lapMeters <= 0.0f) {
            return laps;
        }
        TripLap lap = null;
        float accumulated = 0.0f;
        double movingSeconds = 0.0;
        double totalSeconds = 0.0;
        double lastAltitude = 0.0;
        TripPathPoint previous = null;
        for (TripPathPoint point : points) {
            if (lap == null) {
                lap = newLap(laps.size() + 1, point);
                movingSeconds = 0.0;
                totalSeconds = 0.0;
                lastAltitude = previous != null ? previous.altitude : point.altitude;
                if (previous != null) {
                    // The boundary point also ends the previous lap, so the segments join up.
                    lap.points.add(previous);
                    extendBounds(lap, previous);
                }
            }
            lap.points.add(point);
            extendBounds(lap, point);
            lap.minAltitude = (float) Math.min(lap.minAltitude, point.altitude);
            lap.maxAltitude = (float) Math.max(lap.maxAltitude, point.altitude);
            double climb = point.altitude - lastAltitude;
            if (climb > 0.0) {
                lap.elevationGain += (float) climb;
            } else {
                lap.elevationLoss += (float) -climb;
            }
            lastAltitude = point.altitude;
            if (previous != null && point.timestamp > 0L && previous.timestamp > 0L && point.timestamp > previous.timestamp) {
                double seconds = (point.timestamp - previous.timestamp) / 1000.0;
                totalSeconds += seconds;
                if (point.speed >= 0.5f && point.speed <= 1500.0f) {
                    movingSeconds += seconds;
                }
            }
            lap.distance += point.distance;
            accumulated += point.distance;
            previous = point;
            if (lap.distance >= lapMeters) {
                finishLap(lap, accumulated, movingSeconds, totalSeconds);
                laps.add(lap);
                lap = null;
            }
        }
        if (lap != null && lap.distance > 0.0f) {
            finishLap(lap, accumulated, movingSeconds, totalSeconds);
            lap.isPartial = true;
            laps.add(lap);
        }
        long allSeconds = 0L;
        TripLap fastest = null;
        TripLap slowest = null;
        for (TripLap item : laps) {
            allSeconds += item.duration;
            if (!item.isPartial) {
                if (fastest == null || item.speed > fastest.speed) {
                    fastest = item;
                }
                if (slowest == null || item.speed < slowest.speed) {
                    slowest = item;
                }
            }
        }
        // With a single full lap it is neither the fastest nor the slowest.
        if (fastest != null && fastest != slowest) {
            fastest.isFastest = true;
            slowest.isSlowest = true;
        }
        float topSpeed = 0.0f;
        for (TripLap item : laps) {
            topSpeed = Math.max(topSpeed, item.speed);
        }
        for (TripLap item : laps) {
            item.progress = topSpeed > 0.0f ? Math.round(item.speed / topSpeed * 100.0f) : 0;
            if (allSeconds > 0L) {
                item.calories = tripCalories * item.duration / allSeconds;
                item.hydration = tripHydration * item.duration / allSeconds;
            }
        }
        return laps;
    }

    private static TripLap newLap(long index, TripPathPoint first) {
        TripLap lap = new TripLap();
        lap.index = index;
        lap.minAltitude = (float) first.altitude;
        lap.maxAltitude = (float) first.altitude;
        lap.boundLatNorth = first.latitude;
        lap.boundLonEast = first.longitude;
        lap.boundLatSouth = first.latitude;
        lap.boundLonWest = first.longitude;
        return lap;
    }

    /** Widens the lap's bounds to take in the point. */
    private static void extendBounds(TripLap lap, TripPathPoint point) {
        lap.boundLatNorth = Math.max(lap.boundLatNorth, point.latitude);
        lap.boundLonEast = Math.max(lap.boundLonEast, point.longitude);
        lap.boundLatSouth = Math.min(lap.boundLatSouth, point.latitude);
        lap.boundLonWest = Math.min(lap.boundLonWest, point.longitude);
    }

    private static void finishLap(TripLap lap, float accumulated, double movingSeconds, double totalSeconds) {
        lap.accumulatedDistance = accumulated;
        lap.duration = (long) movingSeconds;
        lap.totalDuration = (long) totalSeconds;
        lap.speed = movingSeconds > 0.0 ? (float) (lap.distance / movingSeconds * 3.6) : 0.0f;
        lap.pace = lap.distance > 0.0f ? (int) Math.round(movingSeconds / (lap.distance / 1000.0)) : 0;
    }
}
