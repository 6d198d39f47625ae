package unnamed;

import android.view.View;

import quanovex.biz.gpstrack.trip.history.import_.data.ImportTripResultData;

/**
 * Click on a trip row of the GPX import summary: passed to the adapter's listener (payload).
 */
public final class ImportItemClickListener implements View.OnClickListener {
    public final TripImportAdapter adapter;
    public final int position;
    public final ImportTripResultData data;

    public ImportItemClickListener(TripImportAdapter adapter, int position, ImportTripResultData data) {
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        Object payload = adapter.payload;
        if (payload instanceof ItemClickCallback) {
            ((ItemClickCallback) payload).onItemClick(position, data);
        }
    }
}
