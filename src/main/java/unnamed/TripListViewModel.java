/*
 * Keeps a paged, filtered list of trips. applyFilter stores the activity type and date range,
 * counts matching records into totalCount, resets the paging key and loads the first page; load
 * appends the next page from TrackingManager.getTrips, keyed by the start time of the last
 * buffered record, and republishes the buffer through records. The constructor also launches a
 * ResumeLambda coroutine in the view-model scope.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

public final class TripListViewModel extends ViewModel {
    public final MapTrackingController scope;
    public final int mode;
    public final TrackingManager repository;
    public DateRangeFilter dateFilter;
    public long totalCount;
    public long lastKey;
    public final MutableLiveData summary;
    public final MutableLiveData loadingState;
    public final MutableLiveData status;
    public final MutableLiveData records;
    public ActivityType state;
    public final ArrayList buffer;

    public TripListViewModel(int mode, TrackingManager repository, MapTrackingController preferenceHolder) {
        super();
        this.mode = mode;
        this.repository = repository;
        this.scope = preferenceHolder;
        this.summary = new MutableLiveData();
        this.loadingState = new MutableLiveData();
        this.status = new MutableLiveData();
        this.records = new MutableLiveData();
        this.state = ActivityType.UNKNOWN;
        this.buffer = new ArrayList();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumeLambda(this, null, 12));
    }

    public final void applyFilter(ActivityType activityType, DateRangeFilter dateRangeFilter) {
        long count;
        // Every step runs synchronously on the calling thread, including the count query and the
        // first page; MutableLiveData.setValue requires that to be the main thread.
        this.loadingState.setValue(Boolean.TRUE);
        this.state = activityType;
        this.dateFilter = dateRangeFilter;
        TrackingManager trackingManager = (TrackingManager) this.repository;
        SQLiteDatabase database = trackingManager.container.database;
        TripRecordTable ktTable = new TripRecordTable(database);
        // With no date range, type ordinal 0 counts only records in the STOPPED state and other
        // types use buildSelection with zero dates and a final true flag; a date range passes its
        // start and end millis with that flag false.
        if (dateRangeFilter.rangeType == DateRangeFilter.RangeType.ALL) {
            int ordinal = activityType.ordinal();
            if (ordinal > 0) {
                count = ktTable.count(ktTable.buildSelection(ordinal, 0L, 0L, 0L, 0, false, true));
            } else {
                count = ktTable.count("state = " + TripRecord.RecordState.STOPPED.ordinal());
            }
        } else {
            count = ktTable.count(ktTable.buildSelection(activityType.ordinal(), dateRangeFilter.startMillis, dateRangeFilter.endMillis, 0L, 0, false, false));
        }
        this.totalCount = count;
        this.lastKey = 0;
        load(WriteMode2.INIT);
        this.loadingState.setValue(Boolean.FALSE);
        this.status.setValue(new Event(0));
    }

    public final void load(WriteMode2 loadType) {
        DateRangeFilter dateRangeFilter = this.dateFilter;
        // Before the first applyFilter no filter exists, so load does nothing.
        if (dateRangeFilter == null) {
            return;
        }
        // A zero key means no page has been read or the buffer ended empty, so the buffer
        // restarts; otherwise results are appended. E.g. a page ending at start time 1000 makes
        // the next call pass 1000 as afterKey.
        if (this.lastKey <= 0 || loadType == WriteMode2.INIT) {
            this.buffer.clear();
        }
        ActivityType activityType = this.state;
        long afterKey = this.lastKey;
        TrackingManager trackingManager = (TrackingManager) this.repository;
        this.buffer.addAll(trackingManager.getTrips(activityType, dateRangeFilter, afterKey, this.mode));
        // If a page comes back empty while earlier records remain, the last of those still
        // supplies the key, so lastKey stays the same; an empty buffer sets it to 0.
        TripRecord lastRecord = (TripRecord) CollectionsKt.getOrNull(this.buffer, this.buffer.size() - 1);
        this.lastKey = lastRecord != null ? lastRecord.getStartDateTimeMillis() : 0L;
        // The same list instance is published each time, so observers hold a reference that later
        // loads change in place.
        this.records.setValue(this.buffer);
    }
}
