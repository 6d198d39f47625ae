/*
 * Row holder for the hourly adapter that adds an image, a title and a data text view on top of
 * what the base holder sets up.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevel.vmfit.R;

public final class DataItemViewHolder extends ItemViewHolderBase {
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView dataView;

    public DataItemViewHolder(HourlyAdapter adapter, View layout) {
        super(adapter, layout);

        View findViewById = layout.findViewById(R.id.imageView);
        // getClass() throws NullPointerException at once if the layout has no view with this id;
        // the next two lookups do the same.
        findViewById.getClass();
        imageView = (ImageView) findViewById;
        View findViewById2 = layout.findViewById(R.id.textViewItemTitle);
        findViewById2.getClass();
        this.titleView = (TextView) findViewById2;
        View findViewById3 = layout.findViewById(R.id.textViewItemData);
        findViewById3.getClass();
        this.dataView = (TextView) findViewById3;

    }
}
