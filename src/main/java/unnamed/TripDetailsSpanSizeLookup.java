/*
 * Gives each grid item its span width from the item type that the layout manager's layoutSource
 * reports. Types 3 and 6 through 10 take two spans and every other type takes one; for example,
 * type 7 gets 2 and type 4 gets 1.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import quanovex.biz.gpstrack.trip.history.details.layout.TripDetailsLayoutManager;

public final class TripDetailsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final TripDetailsLayoutManager layoutManager;

    public TripDetailsSpanSizeLookup(TripDetailsLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        int itemType = this.layoutManager.layoutSource.getItemType(position);
        return (itemType == 3 || itemType == 6 || itemType == 7 || itemType == 8 || itemType == 9 || itemType == 10) ? 2 : 1;
    }
}
