package unnamed;

import android.view.View;

import quanovex.biz.gpstrack.trip.history.import_.data.ImportTripResultData;

/**
 * Row clicks of TripImportAdapter by kind: 2 dismisses a failed file of the GPX import summary
 * (the row leaves the list); 5 is a click on a route row (viewType 1, the routes list: a
 * TripActivityItem), passed to the adapter's payload (RoutesFragment's Wrapper kind 23).
 */
public final class ItemClickListener implements View.OnClickListener {
    public final TripImportAdapter adapter;
    public final int kind;
    public final Object item;

    public ItemClickListener(TripImportAdapter adapter, int kind, Object item) {
        this.adapter = adapter;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            int index = adapter.items.indexOf((ImportTripResultData) item);
            if (index >= 0) {
                adapter.items.remove(index);
                adapter.notifyItemRemoved(index);
            }
            return;
        }
        Object payload = adapter.payload;
        if (payload != null) {
            ((ResultCallback2) payload).accept(item);
        }
    }
}
