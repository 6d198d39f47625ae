/*
 * Arranges trip detail items in a grid of two spans, keeping the details adapter it was given and
 * installing a span size lookup that receives this manager.
 */
package quanovex.biz.gpstrack.trip.history.details.layout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import unnamed.TripDetailsSpanSizeLookup;
import unnamed.DetailsAdapter;

public final class TripDetailsLayoutManager extends GridLayoutManager {
    public final DetailsAdapter layoutSource;

    public TripDetailsLayoutManager(Context context, DetailsAdapter source){
        super(context, 2);
        source.getClass();
        layoutSource = source;
        setSpanSizeLookup(new TripDetailsSpanSizeLookup(this));
    }
}
