package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The routes list: pages of imported routes (itemsState, PAGE_SIZE at a time, newest first), the
 * total count, and GPX imports (TaskDispatchRunnable case 5). progressState holds the import's
 * progress message (null when idle); emptyState gets Event(TRUE) after a successful import;
 * errorState an error dialog to show.
 */
public final class RoutesViewModel extends ViewModel {
    public static final int PAGE_SIZE = 20;

    public final MapTrackingController settings;
    public final RouteRepository repository;
    public final Context context;
    /** The route DAO that the GPX import writes the ROUTE and ROUTE_PATH rows through. */
    public final UploadService service;
    /** The GPX import's outcome (SuccessResult or FailureResult; null while none has ended). */
    public final MutableStateFlow result = StateFlowKt.MutableStateFlow(null);
    public final MutableLiveData itemsState = new MutableLiveData();
    public final MutableLiveData progressState = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();
    public final MutableLiveData emptyState = new MutableLiveData();
    public long totalCount;
    /** The routes loaded so far (what itemsState last showed). */
    public final ArrayList items = new ArrayList();
    private boolean loading;
    /** Bumped whenever the list is replaced outside load(), so a page loaded before it is dropped. */
    private int generation;

    public RoutesViewModel(MapTrackingController settings, RouteRepository repository, Context context) {
        this.settings = settings;
        this.repository = repository;
        this.context = context.getApplicationContext();
        this.service = repository.routeStore;
    }

    /** Loads the first page again (after an import, a rename or a delete). */
    public final void reload() {
        load(WriteMode.INIT);
    }

    /** INIT: the first page replaces the list; APPEND: the next page is added. */
    public final synchronized void load(WriteMode mode) {
        if (loading) {
            return;
        }
        boolean append = mode == WriteMode.APPEND;
        int offset = append ? items.size() : 0;
        if (append && offset >= totalCount) {
            return;
        }
        loading = true;
        int gen = generation;
        Closeables.runInBackground(() -> {
            long total = repository.count();
            ArrayList page = repository.loadPage(offset, PAGE_SIZE);
            synchronized (RoutesViewModel.this) {
                if (gen == generation) {
                    totalCount = total;
                    if (!append) {
                        items.clear();
                    }
                    items.addAll(page);
                    itemsState.postValue(new ArrayList(items));
                }
                loading = false;
            }
        });
    }

    /**
     * Imports the picked GPX file's routes and tracks, behind a progress message. The import itself
     * is TaskDispatchRunnable case 5, run by EventStore2 with this view model's context and service;
     * its SuccessResult or FailureResult is left in result.
     */
    public final void importRoute(Uri uri) {
        progressState.setValue(new ResultEvent(new StringResource(R.string.progress_route_import, new Object[0])));
        Closeables.runInBackground(() -> {
            result.setValue(null);
            // Case 5 reads its importer (EventStore2, as the first commit's RoutesFragment made one
            // for this view model); an unreadable file or one that is not GPX ends in a FailureResult too.
            result.setValue(new EventStore2(context, service).importFile(uri));
            progressState.postValue(null);
            if (result.getValue() instanceof SuccessResult) {
                emptyState.postValue(new Event(Boolean.TRUE));
                synchronized (RoutesViewModel.this) {
                    generation++;
                }
                reloadFromBackground();
            } else {
                errorState.postValue(new Event((ContextAttachable) ctx -> new AlertDialog.Builder(ctx)
                        .setTitle(R.string.something_went_wrong_title)
                        .setMessage(R.string.route_import_error_message)
                        .setPositiveButton(R.string.OK, null)
                        .show()));
            }
        });
    }

    private void reloadFromBackground() {
        long total = repository.count();
        List page = repository.loadPage(0, PAGE_SIZE);
        synchronized (this) {
            generation++;
            totalCount = total;
            items.clear();
            items.addAll(page);
            itemsState.postValue(new ArrayList(items));
        }
    }
}
