package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

import java.util.ArrayList;

/**
 * The More menu list: one row per MenuEntry (icon, title, optional description, and a switch for
 * checkable entries such as the wear manager). A tap on a row goes to the listener.
 */
public final class NavigationRecyclerAdapter extends RecyclerView.Adapter<NavigationRecyclerAdapter.EntryViewHolder> {
    public final Context context;
    public final ArrayList<MenuEntry> items = new ArrayList<>();
    public NavigationItemListener listener;

    public NavigationRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).kind.ordinal();
    }

    @Override
    public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation_menu, parent, false);
        return new EntryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EntryViewHolder holder, int position) {
        MenuEntry entry = items.get(position);
        if (entry.iconRes != 0) {
            holder.iconView.setImageResource(entry.iconRes);
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        holder.titleView.setText(entry.title);
        if (entry.description != null) {
            holder.descriptionView.setText(entry.description);
            holder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }
        holder.switchView.setVisibility(entry.checkable ? View.VISIBLE : View.GONE);
        holder.switchView.setChecked(entry.checked);
        // The switch only shows the state; the row's tap decides what happens.
        holder.switchView.setClickable(false);
        holder.itemView.setOnClickListener(v -> {
            NavigationItemListener l = listener;
            if (l != null) {
                l.onNavigationItemSelected(entry);
            }
        });
    }

    /** Redraws the entry's row (after its check mark changed). */
    public final void updateItem(MenuEntry entry) {
        int index = items.indexOf(entry);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    /** The wear manager entry, or null when the menu has none (wear not supported). */
    public final MenuEntry findWearManagerItem() {
        for (MenuEntry entry : items) {
            if (entry.id == R.id.nav_item_wear_manager) {
                return entry;
            }
        }
        return null;
    }

    public static final class EntryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView descriptionView;
        public final CompoundButton switchView;

        public EntryViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.imageViewIcon);
            titleView = itemView.findViewById(R.id.textViewTitle);
            descriptionView = itemView.findViewById(R.id.textViewDescription);
            switchView = itemView.findViewById(R.id.switchChecked);
        }
    }
}
