/*
 * Holds one list row's views and its owning DetailsAdapter, looking each view up by id once when
 * the holder is built. Clicks anywhere on the row go through a DebouncedClickListener wrapping a
 * ClickHandler given this holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sylevel.vmfit.R;

public class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final DetailsAdapter adapter;
    public final ImageView iconView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView dataView;
    public final AppCompatTextView noteView;
    public final LinearProgressIndicator progressView;
    /**
     * Starts at -1, and nothing in this class changes it.
     */
    public int selectedPosition = -1;

    public ItemViewHolder(DetailsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        view.setOnClickListener(new DebouncedClickListener(new ClickHandler(25,this)));
        // Each cast assumes the row layout holds a view of exactly that type under the id, or a
        // ClassCastException is thrown.
        this.iconView = (ImageView) view.findViewById(R.id.imageViewItemIcon);
        this.nameView = (AppCompatTextView) view.findViewById(R.id.textViewItemName);
        this.dataView = (AppCompatTextView) view.findViewById(R.id.textViewItemData);
        this.noteView = (AppCompatTextView) view.findViewById(R.id.textViewItemNote);
        this.progressView = (LinearProgressIndicator) view.findViewById(R.id.progressIndicator);
    }
}
