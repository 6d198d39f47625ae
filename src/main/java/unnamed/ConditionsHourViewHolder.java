/*
 * Holds the three child views of one hour row, found once by id when the holder is created, so
 * binding code can set them without repeated lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

/** One hour card of the conditions list (item_conditions_hour): label, details and weather icon. */
public final class ConditionsHourViewHolder extends RecyclerView.ViewHolder {
    public final TextView labelView;
    public final TextView detailsView;
    public final ImageView iconView;

    /**
     * Each lookup returns null if the inflated layout lacks that id.
     */
    public ConditionsHourViewHolder(View itemView) {
        super(itemView);
        this.labelView = itemView.findViewById(R.id.textViewHourLabel);
        this.detailsView = itemView.findViewById(R.id.textViewHourDetails);
        this.iconView = itemView.findViewById(R.id.imageViewHourIcon);
    }
}
