package unnamed;

import android.database.DatabaseUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import quanovex.biz.gpstrack.trip.history.import_.data.ImportTripResultData;

/**
 * View model of the GPX import summary (ImportTripResultsFragment): the import sessions waiting in
 * the import database (one per file; a file that was read gives a trip to keep or discard, one that
 * failed gives its error), loaded a page at a time, and the import or discard of each trip
 * (ImportTripCoroutine) or of all of them.
 */
public final class ImportTripResultsViewModel extends ViewModel {
    public static final int PAGE_SIZE = 20;

    public final MapTrackingController tracking;
    /** App files; the discarded trips' temporary track files are deleted from there. */
    public final AppFiles settings;
    public final BackupHolder repository;
    public final ImportSessionStore dataSource;

    /** Trips read from the files, and files processed. */
    public final long activityCount;
    public final long sizeFiles;

    /** Loaded results by their sort id (ImportTripResultData.tripId), in list order. */
    public final LinkedHashMap<Long, ImportTripResultData> results = new LinkedHashMap<>();
    private long lastSortId;

    /** Event(Boolean): true while trips are being imported. */
    public final MutableLiveData<Event> loading = new MutableLiveData<>();
    /** Event(DialogState): a dialog to show. */
    public final MutableLiveData<Event> errors = new MutableLiveData<>();
    /** Event(TRUE) once every trip has been imported or discarded. */
    public final MutableLiveData<Event> completed = new MutableLiveData<>();

    /** Set once every trip has been imported or discarded. */
    public boolean isComplete;
    /** Set once a trip was stored, so the trip lists reload when the screen closes. */
    public boolean shouldReloadTripsOnFinish;

    public ImportTripResultsViewModel(MapTrackingController tracking, AppFiles settings, BackupHolder repository) {
        this.tracking = tracking;
        this.settings = settings;
        this.repository = repository;
        this.dataSource = (ImportSessionStore) repository;
        this.sizeFiles = Math.max(0L, dataSource.countSessions());
        this.activityCount = DatabaseUtils.queryNumEntries(((AppContainer) dataSource.dbHelper).getDatabase(), "TRIP");
        loadNextPage();
    }

    /** Loads the next page of results; returns them in list order (empty at the end). */
    public final ArrayList<ImportTripResultData> loadNextPage() {
        java.util.HashMap page = dataSource.loadSessionResults(lastSortId, PAGE_SIZE);
        ArrayList<Long> keys = new ArrayList<>((java.util.Set<Long>) page.keySet());
        Collections.sort(keys);
        ArrayList<ImportTripResultData> loaded = new ArrayList<>();
        for (Long key : keys) {
            ImportTripResultData data = (ImportTripResultData) page.get(key);
            results.put(key, data);
            loaded.add(data);
            lastSortId = key;
        }
        return loaded;
    }

    /** All loaded results, in list order. */
    public final ArrayList<ImportTripResultData> getItems() {
        return new ArrayList<>(results.values());
    }

    /**
     * A trip was imported (executeImport) or discarded: marks it done and, when no trip is left
     * to decide on, completes the screen.
     */
    public final void work(ImportTripResultData result, boolean executeImport) {
        result.saved = true;
        if (executeImport) {
            shouldReloadTripsOnFinish = true;
        }
        for (ImportTripResultData data : results.values()) {
            if (data.trip != null && !data.saved) {
                return;
            }
        }
        // Later pages may still hold trips.
        if (results.size() < sizeFiles) {
            return;
        }
        isComplete = true;
        completed.setValue(new Event(Boolean.TRUE));
    }

    /** Imports every trip not yet decided on, loading the remaining pages first. */
    public final void importAll() {
        while (!loadNextPage().isEmpty()) {
            // every page is loaded
        }
        loading.setValue(new Event(Boolean.TRUE));
        for (ImportTripResultData data : new ArrayList<>(results.values())) {
            if (data.trip != null && !data.saved) {
                data.saved = true;
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new ImportTripCoroutine(this, data.trip, data, null));
            }
        }
        loading.setValue(new Event(Boolean.FALSE));
    }
}
