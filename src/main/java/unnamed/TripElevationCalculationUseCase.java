/*
 * Applies a list of corrected elevations to a trip's recorded path, rewriting the trip's track
 * file and elevation statistics. execute pairs each elevation entry with the path point at the
 * same position, overwrites that point's altitude when the entry has a value, and appends one CSV
 * row per point to the truncated file. It then stores min, max, gain and loss on the trip record,
 * saves it through the trip store, and publishes success or failure to the shared result state.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.flow.MutableStateFlow;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

public final class TripElevationCalculationUseCase {
    public final CalculationDeps deps;
    public final TripRecord trip;
    public final TripPathPointList points;

    public TripElevationCalculationUseCase(CalculationDeps calculationDeps, TripRecord tripRecord, TripPathPointList tripPathPointList) {
        this.deps = calculationDeps;
        this.trip = tripRecord;
        this.points = tripPathPointList;
    }

    /**
     * A null list publishes failure, and an empty list publishes failure and also reports an
     * exception to Crashlytics; neither case touches the track file.
     */
    public final void execute(ElevationResult elevationResult) {
        ArrayList entries = elevationResult.elevations();

        if (entries != null) {
            if (entries.isEmpty()) {
                ((MutableStateFlow) deps.resultState).setValue(new FailureResult(null));
                Exception e = new Exception("TripElevationCalculationUseCase:execute(). Got an empty elevations array!");
                FirebaseCrashlytics.getInstance().recordException(e);
            } else {

                // A null track file name throws here, before the file is truncated.
                String trackFileName = trip.getTrackFileName();
                Objects.requireNonNull(trackFileName);
                File file = new File(TripFileUtils.tripFilePath((AppFiles) deps.appFiles, trackFileName, false));
                // The file is truncated first, and rows are then appended one per point.
                FilesKt.writeText(file, "", Charsets.UTF_8);

                ElevationResult.Entry firstEntry = (ElevationResult.Entry) CollectionsKt.first(entries);

                // min and max start from the first entry's value; if that entry is null both start
                // at 0.0, so a track lying wholly above sea level would report a minimum of 0.
                double minElevation = firstEntry.value() != null ? firstEntry.value().doubleValue() : 0.0d;
                double maxElevation = 0.0d;
                firstEntry = (ElevationResult.Entry) CollectionsKt.first(entries);
                if (firstEntry.value() != null) {
                    maxElevation = firstEntry.value().doubleValue();
                }

                Iterator it = entries.iterator();
                float elevationGainMeters = 0.0f;
                float elevationLostMeters = 0.0f;
                // The gain and loss baseline also starts at the first entry's value, or at 0.0
                // when that value is null.
                double previousElevation = 0.0d;
                Integer firstElevation = ((ElevationResult.Entry) CollectionsKt.first(entries)).value();
                if (firstElevation != null) {
                    previousElevation = firstElevation.intValue();
                }

                // k advances for every entry, null ones included, so entry k always pairs with
                // points.get(k). A null entry leaves its point unchanged and writes it back as is.
                for (int k = 0; it.hasNext(); ++k) {
                    Integer elevation = ((ElevationResult.Entry) it.next()).value();
                    // Needs points to hold at least as many points as there are entries, otherwise
                    // this lookup fails.
                    TripPathPoint point = (TripPathPoint) points.get(k);

                    if (elevation != null) {
                        point.altitude = (double) elevation.intValue();
                        if (point.altitude < minElevation) {
                            minElevation = point.altitude;
                        }

                        if (point.altitude > maxElevation) {
                            maxElevation = point.altitude;
                        }

                        // The baseline moves only when a change of at least 1 is counted; e.g.
                        // 100, 103, 101, 101 gives gain 3 and loss 2, and the last 101 adds
                        // nothing.
                        if (point.altitude > previousElevation) {
                            if ((double) point.altitude - previousElevation >= (double) 1.0F) {
                                elevationGainMeters += (float) (point.altitude - previousElevation);
                                previousElevation = point.altitude;
                            }
                        } else if ((double) point.altitude < previousElevation && previousElevation - (double) point.altitude >= (double) 1.0F) {
                            elevationLostMeters += (float) (previousElevation - point.altitude);
                            previousElevation = point.altitude;
                        }
                    }
                    // Each point is written after its altitude update, so the file matches the
                    // updated points in entry order.
                    FilesKt.appendText(file, TripFileUtils.toCsvRow(point.latitude, point.longitude, point.altitude, point.speed, point.distance, point.timestamp, point.fixType, point.elapsedTime), Charsets.UTF_8);

                }

                // Totals are stored as floats, and the record is marked as corrected and stamped
                // with the current time before it is saved.
                this.trip.setMinElevationMeters((float) minElevation);
                this.trip.setMaxElevationMeters((float) maxElevation);
                this.trip.setElevationGainMeters(elevationGainMeters);
                this.trip.setElevationLostMeters(elevationLostMeters);
                this.trip.setElevationCorrected(true);
                this.trip.setUpdatedAt(System.currentTimeMillis());
                ((TrackingManager) this.deps.tripStore).updateTripRecord(this.trip);
                ((MutableStateFlow) this.deps.resultState).setValue(new SuccessResult(Boolean.TRUE));
            }
        } else {
            ((MutableStateFlow) this.deps.resultState).setValue(new FailureResult(null));
        }

    }
}
