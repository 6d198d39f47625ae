package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * List adapter of two merged lists, picked by kind. Kind 1 lists trips (TripRecord items): full
 * rows (TripItemViewHolder) in the history list, or compact cards (ActivityViewHolder) when
 * {@code compact} is set, as in the day-on-map screen. A tap on a trip goes to clickListener.
 * Kind 0 lists the sport picker's SportListItem rows (AppItemViewHolder): section labels and sports;
 * there {@code compact} is the picker's extra_config, which shows each sport's auto-pause state and
 * its settings button (AppItemClickAction).
 */
public final class ActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /** Units of the distance, speed and elevation values of trip rows. */
    public UnitSystem unitSystem;
    public final boolean compact;
    public final int kind;
    /** The listed items; callers replace its contents and then notify the adapter. */
    public final ArrayList items = new ArrayList();
    /** Receives the TripRecord of a tapped trip row. */
    public ResultCallback2 clickListener;
    /** Kind 0: receives the SportListItem of a tapped sport row. */
    public Function1 itemClickListener;

    public ActivitiesAdapter(Context context, UnitSystem unitSystem, boolean compact, int kind) {
        context.getClass();
        this.context = context;
        this.unitSystem = unitSystem;
        this.compact = compact;
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (this.kind == 0) {
            return new AppItemViewHolder(this, inflater.inflate(R.layout.list_item_sport, parent, false));
        }
        if (this.compact) {
            ActivityViewHolder holder = new ActivityViewHolder(inflater.inflate(R.layout.list_item_activity_compact, parent, false));
            holder.itemView.setOnClickListener(new DebouncedClickListener(view -> {
                int position = holder.getBindingAdapterPosition();
                ResultCallback2 listener = this.clickListener;
                if (position != RecyclerView.NO_POSITION && position < this.items.size() && listener != null) {
                    listener.accept(this.items.get(position));
                }
            }));
            return holder;
        }
        return new TripItemViewHolder(this, inflater.inflate(R.layout.list_item_trip, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AppItemViewHolder) {
            bindSportItem((AppItemViewHolder) viewHolder, position);
            return;
        }
        TripRecord trip = (TripRecord) this.items.get(position);
        Context context = this.context;
        String title = trip.getName() != null && !trip.getName().isEmpty() ? trip.getName() : context.getString(trip.sport.getActivityNameResId());
        String dateTime = Formatter.formatDateTimeRange(context, trip.getStartDateTimeMillis(), trip.getEndDateTimeMillis(), false);
        if (viewHolder instanceof ActivityViewHolder) {
            ActivityViewHolder holder = (ActivityViewHolder) viewHolder;
            setSportIcon(holder.iconView, trip);
            holder.sportText.setText(title);
            holder.dateTimeText.setText(dateTime);
            return;
        }
        TripItemViewHolder holder = (TripItemViewHolder) viewHolder;
        holder.boundPosition = position;
        setSportIcon(holder.iconImage, trip);
        holder.nameText.setText(title);
        holder.dateTimeText.setText(dateTime);
        UnitSystem units = this.unitSystem != null ? this.unitSystem : UnitSystem.METRIC;
        holder.durationLabelText.setText(R.string.active_trip_duration);
        holder.durationValueText.setText(Formatter.formatDuration(trip.getDurationSeconds()));
        // The second value is the distance for trips that have one, else the calories.
        String secondValue = null;
        int secondLabel = 0;
        if (trip.hasDistance()) {
            secondValue = Formatter.formatDistance(trip.getDistanceMeters(), units) + " " + context.getString(units.getDistanceIndicator().labelRes);
            secondLabel = R.string.active_trip_distance_no_unit;
        } else if (trip.hasCaloriesBurned()) {
            secondValue = String.format(Locale.getDefault(), "%d kcal", (int) trip.getCaloriesBurned());
            secondLabel = R.string.active_trip_calories;
        }
        int secondVisibility = secondValue != null ? View.VISIBLE : View.GONE;
        holder.secondDataDivider.setVisibility(secondVisibility);
        holder.secondDataLayout.setVisibility(secondVisibility);
        if (secondValue != null) {
            holder.secondDataText.setText(secondValue);
            holder.secondDataLabelText.setText(secondLabel);
        }
        int elevationVisibility = trip.hasElevationGain() ? View.VISIBLE : View.GONE;
        holder.elevationDivider.setVisibility(elevationVisibility);
        holder.elevationLayout.setVisibility(elevationVisibility);
        if (trip.hasElevationGain()) {
            holder.elevationText.setText(Formatter.formatHeight(units, trip.getElevationGainMeters(), true) + " " + context.getString(units.getHeightIndicator().labelRes));
        }
        holder.smartTrackIndicator.setVisibility(trip.isAutoStart() ? View.VISIBLE : View.GONE);
        holder.uploadIndicator.setVisibility(trip.getServerId() > 0L ? View.VISIBLE : View.GONE);
        holder.linkIndicator.setVisibility(trip.hasLink() ? View.VISIBLE : View.GONE);
        holder.stravaIndicator.setVisibility(trip.hasStravaId() ? View.VISIBLE : View.GONE);
    }

    /**
     * A picker row: a label (name only) or a sport, with the item's top padding. The Pro label stays
     * hidden: no code says which sport is Pro.
     */
    public final void bindSportItem(AppItemViewHolder holder, int position) {
        SportListItem item = (SportListItem) this.items.get(position);
        holder.position = position;
        View row = holder.itemView;
        int top = Math.round(item.paddingDp * this.context.getResources().getDisplayMetrics().density);
        row.setPadding(row.getPaddingLeft(), top, row.getPaddingRight(), row.getPaddingBottom());
        holder.nameView.setText(item.title);
        boolean sport = item.type == SportListItemType.SPORT;
        row.setClickable(sport);
        holder.iconView.setVisibility(sport ? View.VISIBLE : View.GONE);
        if (sport) {
            holder.iconView.setImageResource(item.sport.getImageResIdSmall());
        }
        holder.settingsButton.setVisibility(sport && this.compact ? View.VISIBLE : View.GONE);
        boolean withConfig = sport && this.compact && item.config != null && item.sport.getAutoPauseSupported();
        holder.autoPauseStateView.setVisibility(withConfig ? View.VISIBLE : View.GONE);
        if (withConfig) {
            holder.autoPauseStateView.setText(item.config == AutoPauseMode.OFF
                    ? this.context.getString(R.string.auto_pause_off)
                    : this.context.getString(R.string.auto_pause_option,
                            Formatter.formatSpeed(this.unitSystem, item.config.getSpeedKmh(), true),
                            this.context.getString(this.unitSystem.getSpeedIndicator().labelRes)));
        }
    }

    /** The sport's icon on a background tinted with the sport's colour. */
    public final void setSportIcon(android.widget.ImageView icon, TripRecord trip) {
        icon.setImageResource(trip.sport.getImageResId());
        Drawable background = icon.getBackground();
        if (background != null) {
            DrawableCompat.setTint(background.mutate(), this.context.getResources().getColor(trip.sport.getShapeColorRes(), null));
        }
    }
}
