package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of the statistics item lists (HourlyAdapter). A click hands the bound item to the
 * adapter's listener (ClickHandler2 kind 2).
 */
public class ItemViewHolderBase extends RecyclerView.ViewHolder {
    /** Position of the bound item in the adapter, -1 while unbound. */
    public int boundPosition = -1;

    public ItemViewHolderBase(HourlyAdapter adapter, View itemView) {
        super(itemView);
        itemView.setOnClickListener(new ClickHandler2(this, adapter, 2));
    }
}
