package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

/**
 * View model of the day-on-map screen (DayOnMapFragment): the trips of one day with their paths,
 * and the day's totals. Both are loaded once, off the main thread, when it is created.
 */
public final class DayOnMapViewModel extends ViewModel {
    public final DateRangeFilter filter;
    public final TrackingManager repository;
    public final TripStatisticsRepository statistics;
    /** Settings access: the measurement units. */
    public final MapTrackingController preferences;
    /** The day's totals (StatsItem list), for the totals row. */
    public final MutableLiveData dayTrack = new MutableLiveData();
    /** The day's trips with their path points (TripGroup list), for the map and the trips row. */
    public final MutableLiveData trackBounds = new MutableLiveData();

    public DayOnMapViewModel(DateRangeFilter filter, TrackingManager repository, TripStatisticsRepository statistics, MapTrackingController preferences) {
        this.filter = filter;
        this.repository = repository;
        this.statistics = statistics;
        this.preferences = preferences;
        Closeables.runInBackground(this::load);
    }

    private void load() {
        ArrayList groups = new ArrayList();
        // All sports of the day, every trip (no page limit).
        for (TripRecord trip : repository.getTrips(ActivityType.UNKNOWN, filter, 0L, 0)) {
            String trackFile = trip.getTrackFileName();
            ArrayList points = trackFile != null ? repository.readTrackPoints(trackFile) : new ArrayList();
            groups.add(new TripGroup(trip, points));
        }
        trackBounds.postValue(groups);
        List totals = new ArrayList();
        TripTotals sums = statistics.getTotals(filter);
        if (sums != null) {
            totals.add(new StatsItem(StatsType.TOTAL_TRIPS, sums.tripCount));
            totals.add(new StatsItem(StatsType.TOTAL_DURATION_SECONDS, sums.durationSeconds));
            totals.add(new StatsItem(StatsType.TOTAL_DISTANCE_METERS, sums.distanceMeters));
            totals.add(new StatsItem(StatsType.TOTAL_CALORIES_BURNED, sums.caloriesBurned));
            totals.add(new StatsItem(StatsType.TOTAL_ELEVATION_GAIN, sums.elevationGainMeters));
            totals.add(new StatsItem(StatsType.TOTAL_ELEVATION_LOST, sums.elevationLostMeters));
        }
        dayTrack.postValue(totals);
    }
}
