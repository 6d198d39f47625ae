/*
 * Screen-wide event hub: each MutableLiveData channel carries Event wrappers, and the three
 * setters post to their channels. postValue hands each value to the main thread, so the setters
 * may run on any thread. If several posts arrive before that happens, observers see only the last
 * one.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class RefreshViewModel extends ViewModel {
    public final MutableLiveData loadingEvents = new MutableLiveData();
    public final MutableLiveData refreshEvents = new MutableLiveData();
    public final MutableLiveData errorEvents = new MutableLiveData();
    public final MutableLiveData progressEvents = new MutableLiveData();
    public final MutableLiveData retryEvents = new MutableLiveData();
    public final MutableLiveData navigationEvents = new MutableLiveData();
    public final MutableLiveData dismissEvents = new MutableLiveData();
    public final MutableLiveData selectionEvents = new MutableLiveData();
    public final MutableLiveData scrollEvents = new MutableLiveData();
    public final MutableLiveData resultEvents = new MutableLiveData();
    public final MutableLiveData finishEvents = new MutableLiveData();
    public final MutableLiveData mapEvents = new MutableLiveData();
    public final MutableLiveData searchEvents = new MutableLiveData();
    public final MutableLiveData toastEvents = new MutableLiveData();
    public final MutableLiveData dialogEvents = new MutableLiveData();
    public final MutableLiveData tripEvents = new MutableLiveData();

    /** Event(TRUE): show the history tab (MainFragment switches to it). */
    public final MutableLiveData showHistoryEvent = new MutableLiveData();
    /** Event(TRUE) after a backup was restored, so screens showing totals reload. */
    public final MutableLiveData backupUpdated = new MutableLiveData();
    /** Event(TRUE) after the first day of the week changed, so weekly statistics regroup. */
    public final MutableLiveData weekStartDayChanged = new MutableLiveData();

    public RefreshViewModel() {
    }

    public final void setRefreshing(boolean refreshing) {
        // The pair's first element is always TRUE and its second is the requested state, e.g.
        // setRefreshing(false) posts Event(Pair2(TRUE, false)).
        refreshEvents.postValue(new Event(new Pair2(Boolean.TRUE, refreshing)));
    }

    public final void markComplete() {
        // Completion carries no data beyond TRUE in its Event.
        finishEvents.postValue(new Event(Boolean.TRUE));
    }

    public final void setLocation(Location2 value) {
        // The location goes to loadingEvents, so observers of that channel receive Location2
        // values.
        loadingEvents.postValue(new Event(value));
    }
}
