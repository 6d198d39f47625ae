package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.sylevel.vmfit.R;

import java.util.ArrayList;

/**
 * Adapter of the details lists (trip summary, analysis values, lap summary): DetailRows laid out by
 * TripDetailsLayoutManager in two columns, metric cells (type 1) side by side and the other types
 * across. A tap on a row copies its value (when copyEnabled) or, for link rows, offers the link
 * actions; the notes, tags and link-delete taps go to the listeners.
 */
public final class DetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final Resources resources;
    public final ArrayList rows = new ArrayList();
    /** A tap on a row copies "title\nvalue" to the clipboard. */
    public boolean copyEnabled = true;
    /** Link actions of the link and Strava rows. */
    public RecyclerAdapterListener adapterListener;
    public RecyclerAdapterListener linkDeleteListener;
    public RecyclerAdapterListener noteListener;
    public RecyclerAdapterListener tagsListener;
    /** While TRUE the maximum speed row (progress 100) shows a running indicator. */
    public boolean normalizing;
    /** Shown under the maximum speed row once the speed is normalised; null for none. */
    public String normalizedSpeed;

    public DetailsAdapter(Context context) {
        context.getClass();
        this.context = context;
        this.resources = context.getResources();
    }

    /** Replaces all rows. */
    public final void setItems(ArrayList items) {
        this.rows.clear();
        this.rows.addAll(items);
        notifyDataSetChanged();
    }

    /** The row type at a position (see DetailRow.type). */
    public final int getItemType(int position) {
        return ((DetailRow) this.rows.get(position)).type;
    }

    public final void setNormalizing(boolean normalizing) {
        this.normalizing = normalizing;
        notifyMaxSpeedRowChanged();
    }

    public final void setNormalizedSpeed(String normalizedSpeed) {
        this.normalizedSpeed = normalizedSpeed;
        notifyMaxSpeedRowChanged();
    }

    /** Rebinds the max-speed row in place (a payload: its holder is reused, not cross-faded). */
    public final void notifyMaxSpeedRowChanged() {
        for (int i = 0; i < this.rows.size(); i++) {
            if (((DetailRow) this.rows.get(i)).progress == 100) {
                notifyItemChanged(i, Boolean.TRUE);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 3:
                return new HeaderHolder(inflater.inflate(R.layout.list_item_detail_header, parent, false));
            case 7:
                return new SelectedRowHolder(this, inflater.inflate(R.layout.list_item_detail_notes, parent, false));
            case 8:
                return new LinkActionHolder(this, inflater.inflate(R.layout.list_item_detail_link, parent, false));
            case 10:
                return new TagSelectionHolder(this, inflater.inflate(R.layout.list_item_detail_tags, parent, false));
            case 1:
                return new ItemViewHolder(this, inflater.inflate(R.layout.list_item_detail_metric, parent, false));
            default:
                return new ItemViewHolder(this, inflater.inflate(R.layout.list_item_detail_info, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DetailRow row = (DetailRow) this.rows.get(position);
        if (viewHolder instanceof HeaderHolder) {
            ((HeaderHolder) viewHolder).titleView.setText(row.title);
        } else if (viewHolder instanceof SelectedRowHolder) {
            SelectedRowHolder holder = (SelectedRowHolder) viewHolder;
            holder.selectedPosition = position;
            boolean empty = row.value == null || row.value.length() == 0;
            holder.textView.setText(empty ? this.resources.getString(R.string.activity_trip_details_notes_hint) : row.value);
            holder.textView.setAlpha(empty ? 0.6f : 1.0f);
        } else if (viewHolder instanceof TagSelectionHolder) {
            TagSelectionHolder holder = (TagSelectionHolder) viewHolder;
            holder.selectedPosition = position;
            holder.chipGroup.removeAllViews();
            ArrayList tags = row.tags;
            if (tags == null || tags.isEmpty()) {
                holder.chipGroup.addView(newChip(this.resources.getString(R.string.activity_trip_details_tags_hint), holder));
            } else {
                for (Object tag : tags) {
                    holder.chipGroup.addView(newChip(this.resources.getString(((RecordTag) tag).getNameResId()), holder));
                }
            }
        } else {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.selectedPosition = position;
            if (holder.iconView != null) {
                if (row.iconRes != 0) {
                    holder.iconView.setImageResource(row.iconRes);
                    holder.iconView.setImageTintList(row.iconTint != 0 ? ColorStateList.valueOf(row.iconTint) : null);
                    holder.iconView.setVisibility(View.VISIBLE);
                } else {
                    holder.iconView.setVisibility(View.GONE);
                }
            }
            setText(holder.nameView, row.title);
            setText(holder.dataView, row.value);
            boolean maxSpeedRow = row.progress == 100;
            setText(holder.noteView, maxSpeedRow && this.normalizedSpeed != null ? this.normalizedSpeed : row.subtitle);
            if (holder.progressView != null) {
                holder.progressView.setIndeterminate(true);
                holder.progressView.setVisibility(maxSpeedRow && this.normalizing ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static void setText(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(text != null && text.length() != 0 ? View.VISIBLE : View.GONE);
    }

    /** A chip of the tags row; tapping it opens the tag choice like the row. */
    public final Chip newChip(String text, TagSelectionHolder holder) {
        Chip chip = new Chip(this.context);
        chip.setText(text);
        chip.setOnClickListener(view -> holder.itemView.performClick());
        return chip;
    }

    /** A section header row (type 3). */
    public static final class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public HeaderHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.textViewHeader);
        }
    }
}
