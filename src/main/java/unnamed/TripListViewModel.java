package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

public final class TripListViewModel extends ViewModelBase {
    public final PreferenceHolder scope;
    public final int mode;
    public final Repository repository;
    public DateRangeFilter dateFilter;
    public long totalCount;
    public long lastKey;
    public final ListenerSet summary;
    public final ListenerSet loadingState;
    public final ListenerSet status;
    public final ListenerSet records;
    public ActivityType state;
    public final ArrayList buffer;

    public TripListViewModel(int mode, Repository repository, PreferenceHolder preferenceHolder) {
        super();
        this.mode = mode;
        this.repository = repository;
        this.scope = preferenceHolder;
        this.summary = new ListenerSet();
        this.loadingState = new ListenerSet();
        this.status = new ListenerSet();
        this.records = new ListenerSet();
        this.state = ActivityType.UNKNOWN;
        this.buffer = new ArrayList();
        BitmapCropper.launch(ViewModelScope.get(this), null, null, new ResumeLambda(this, null, 12), 3);
    }

    public final void applyFilter(ActivityType activityType, DateRangeFilter dateRangeFilter) {
        long count;
        this.loadingState.setValue(Boolean.TRUE);
        this.state = activityType;
        this.dateFilter = dateRangeFilter;
        TrackingManager trackingManager = (TrackingManager) this.repository;
        SQLiteDatabase database = trackingManager.dbHelper.database;
        TripRecordTable ktTable = new TripRecordTable(database);
        if (dateRangeFilter.rangeType == DateRangeFilter.RangeType.ALL) {
            int ordinal = activityType.ordinal();
            if (ordinal > 0) {
                count = ktTable.count(ktTable.buildSelection(ordinal, 0L, 0L, 0L, 0, false, true));
            } else {
                count = ktTable.count("state = " + TripRecord.RecordState.STOPPED.ordinal());
            }
        } else {
            count = ktTable.count(ktTable.buildSelection(activityType.ordinal(), dateRangeFilter.fromMillis, dateRangeFilter.toMillis, 0L, 0, false, false));
        }
        this.totalCount = count;
        this.lastKey = 0;
        loadPage(LoadType.INIT);
        this.loadingState.setValue(Boolean.FALSE);
        this.status.setValue(new Event(0));
    }

    public final void loadPage(LoadType loadType) {
        DateRangeFilter dateRangeFilter = this.dateFilter;
        if (dateRangeFilter == null) {
            return;
        }
        if (this.lastKey <= 0 || loadType == LoadType.INIT) {
            this.buffer.clear();
        }
        ActivityType activityType = this.state;
        long afterKey = this.lastKey;
        TrackingManager trackingManager = (TrackingManager) this.repository;
        this.buffer.addAll(trackingManager.getTrips(activityType, dateRangeFilter, afterKey, this.mode));
        TripRecord lastRecord = (TripRecord) CollectionUtils.getOrNull(this.buffer, this.buffer.size() - 1);
        this.lastKey = lastRecord != null ? lastRecord.getStartDateTimeMillis() : 0L;
        this.records.setValue(this.buffer);
    }
}
