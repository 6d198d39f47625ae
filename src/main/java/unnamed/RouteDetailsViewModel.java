package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sylevel.vmfit.R;

/**
 * One route's details screen: loads the route (route, with its points and stats) in the
 * background, renames it (EditTextDialog) and deletes it. The screen observes the same route data
 * as routePoints and the dialogs to show as statItems.
 */
public final class RouteDetailsViewModel extends ViewModel {
    public final MapTrackingController settings;
    public final RouteRepository repository;
    public long routeId;
    /** The loaded route (RouteDetailsData), null until loaded. */
    public final MutableLiveData route = new MutableLiveData();
    public final MutableLiveData routePoints = route;
    /** True while the route loads. */
    public final MutableLiveData loading = new MutableLiveData(Boolean.FALSE);
    /** Event(DialogState) of a message to show. */
    public final MutableLiveData dialogEvent = new MutableLiveData();
    public final MutableLiveData statItems = dialogEvent;
    /** Event(TRUE) after a rename; Event(TRUE) in deleted after a delete. */
    public final MutableLiveData renamed = new MutableLiveData();
    public final MutableLiveData deleted = new MutableLiveData();

    public RouteDetailsViewModel(MapTrackingController settings, RouteRepository repository) {
        this.settings = settings;
        this.repository = repository;
    }

    /** Loads the route (once per id; a later call with the same id reloads). */
    public final void load(long routeId) {
        this.routeId = routeId;
        reload();
    }

    public final void reload() {
        long id = routeId;
        if (id <= 0L) {
            return;
        }
        loading.setValue(Boolean.TRUE);
        Closeables.runInBackground(() -> {
            RouteDetailsData data = repository.getRoute(id);
            if (data != null) {
                route.postValue(data);
            } else {
                showError();
            }
            loading.postValue(Boolean.FALSE);
        });
    }

    /** Deletes the route; deleted gets Event(TRUE) when it is gone. */
    public final void delete() {
        long id = routeId;
        Closeables.runInBackground(() -> {
            if (repository.delete(id)) {
                deleted.postValue(new Event(Boolean.TRUE));
            } else {
                showError();
            }
        });
    }

    private void showError() {
        dialogEvent.postValue(new Event(new DialogState(null,
                new StringResource(R.string.something_went_wrong_title, new Object[0]),
                new StringResource(R.string.something_went_wrong_message, new Object[0]), 1)));
    }
}
