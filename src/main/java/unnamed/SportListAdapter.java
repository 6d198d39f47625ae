package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The sport picker's list (SportListItem rows). With showConfig each sport also shows its
 * auto-pause setting in the given units. A tap on a sport goes to itemClickListener.
 */
public final class SportListAdapter extends RecyclerView.Adapter<SportListAdapter.Holder> {
    public final Context context;
    public final UnitSystem unitSystem;
    public final boolean showConfig;
    public final ArrayList<SportListItem> items = new ArrayList<>();
    public Function1<SportListItem, Object> itemClickListener;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView config;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.imageViewSport);
            title = view.findViewById(R.id.textViewSportName);
            config = view.findViewById(R.id.textViewSportConfig);
        }
    }

    public SportListAdapter(Context context, UnitSystem unitSystem, boolean showConfig) {
        this.context = context;
        this.unitSystem = unitSystem;
        this.showConfig = showConfig;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sport, parent, false));
        holder.itemView.setOnClickListener(view -> {
            int position = holder.getBindingAdapterPosition();
            Function1<SportListItem, Object> listener = itemClickListener;
            if (position != RecyclerView.NO_POSITION && listener != null && items.get(position).type == SportListItemType.SPORT) {
                listener.invoke(items.get(position));
            }
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        SportListItem item = items.get(position);
        View row = holder.itemView;
        int top = Math.round(item.paddingDp * context.getResources().getDisplayMetrics().density);
        row.setPadding(row.getPaddingLeft(), top, row.getPaddingRight(), row.getPaddingBottom());
        holder.title.setText(item.title);
        boolean sport = item.type == SportListItemType.SPORT;
        row.setClickable(sport);
        holder.icon.setVisibility(sport ? View.VISIBLE : View.GONE);
        if (sport) {
            holder.icon.setImageResource(item.sport.getImageResIdSmall());
        }
        boolean withConfig = sport && showConfig && item.config != null && item.sport.getAutoPauseSupported();
        holder.config.setVisibility(withConfig ? View.VISIBLE : View.GONE);
        if (withConfig) {
            holder.config.setText(item.config == AutoPauseMode.OFF
                    ? context.getString(R.string.auto_pause_off)
                    : context.getString(R.string.auto_pause_option,
                            Formatter.formatSpeed(unitSystem, item.config.getSpeedKmh(), true),
                            context.getString(unitSystem.getSpeedIndicator().labelRes)));
        }
    }
}
