package unnamed;

/**
 * Each holder carries Event-wrapped values. The methods here write only to refreshEvents,
 * finishEvents and loadingEvents.
 */
public final class RefreshViewModel extends ViewModelBase {
    public final ObjectHolder loadingEvents = new ObjectHolder();
    public final ObjectHolder refreshEvents = new ObjectHolder();
    public final ObjectHolder errorEvents = new ObjectHolder();
    public final ObjectHolder progressEvents = new ObjectHolder();
    public final ObjectHolder retryEvents = new ObjectHolder();
    public final ObjectHolder navigationEvents = new ObjectHolder();
    public final ObjectHolder dismissEvents = new ObjectHolder();
    public final ObjectHolder selectionEvents = new ObjectHolder();
    public final ObjectHolder scrollEvents = new ObjectHolder();
    public final ObjectHolder resultEvents = new ObjectHolder();
    public final ObjectHolder finishEvents = new ObjectHolder();
    public final ObjectHolder mapEvents = new ObjectHolder();
    public final ObjectHolder searchEvents = new ObjectHolder();
    public final ObjectHolder toastEvents = new ObjectHolder();
    public final ObjectHolder dialogEvents = new ObjectHolder();
    public final ObjectHolder tripEvents = new ObjectHolder();

    public RefreshViewModel() {
    }

    public final void setRefreshing(boolean refreshing) {
        // The pair's first element is always TRUE. The second carries the flag.
        refreshEvents.postValue(new Event(new Pair2(Boolean.TRUE, refreshing)));
    }

    public final void markComplete() {
        // Always posts TRUE. No payload is carried.
        finishEvents.postValue(new Event(Boolean.TRUE));
    }

    public final void setLocation(Location2 value) {
        // The location is posted to loadingEvents, not to a separate holder.
        loadingEvents.postValue(new Event(value));
    }
}
