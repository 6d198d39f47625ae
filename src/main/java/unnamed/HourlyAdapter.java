/*
 * Every item is one row whose content is chosen by the item's runtime class: a sport total shows
 * its sport icon untinted with count, duration, distance and calories, and a period total shows a
 * tinted type icon and one value picked by format. The formatting helpers append unit labels from
 * measurementUnits, so after changing items or units a caller must call refresh to redraw the
 * rows.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

import java.util.ArrayList;

/**
 * List of statistics items: the totals of a period (StatsItem) and the per-sport totals
 * (SportSummary), each shown as icon, title and value. Compact items are used in horizontal rows
 * (day on map). A click on an item goes to listener.accept(item).
 */
public final class HourlyAdapter extends RecyclerView.Adapter<DataItemViewHolder> {
    public final Context context;
    /**
     * Not final so the unit system can be swapped; rows already on screen keep the old units until
     * refresh rebinds them.
     */
    public UnitSystem measurementUnits;
    public final boolean compact;
    /**
     * Raw list; only SportSummary and StatsItem elements fill a row when bound.
     */
    public final ArrayList items = new ArrayList();
    /** Receives clicked items; null for lists whose items are not clickable. */
    public StatsFragment listener;

    public HourlyAdapter(Context context, UnitSystem measurementUnits, boolean compact) {
        this.context = context;
        this.measurementUnits = measurementUnits;
        this.compact = compact;
    }

    /** Redraws all items after items or measurementUnits changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DataItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(
                compact ? R.layout.item_stats_data_compact : R.layout.item_stats_data, parent, false);
        return new DataItemViewHolder(this, layout);
    }

    @Override
    public void onBindViewHolder(DataItemViewHolder holder, int position) {
        holder.boundPosition = position;
        Object item = items.get(position);
        if (item instanceof SportSummary) {
            SportSummary sport = (SportSummary) item;
            holder.imageView.setImageResource(sport.activityType.getImageResIdSmall());
            // Clears a tint that a StatsItem row may have left on this recycled holder, so the
            // sport icon keeps its own colors.
            holder.imageView.setImageTintList(null);
            // The sport name is followed by its count in brackets; three trips give the name then
            // " (3)".
            holder.titleView.setText(context.getString(sport.activityType.getSportNameResId()) + " (" + sport.count + ")");
            holder.dataView.setText(formatDuration(sport.durationSeconds) + " · " + formatDistance(sport.distanceMeters)
                    + " · " + formatCalories(sport.caloriesBurned));
        } else if (item instanceof StatsItem) {
            StatsItem total = (StatsItem) item;
            holder.imageView.setImageResource(total.type.iconRes);
            holder.imageView.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(total.type.colorRes, null)));
            holder.titleView.setText(total.type.titleRes);
            holder.dataView.setText(format(total));
        }
    }

    private String format(StatsItem total) {
        // The value is read as a Number and converted per type, so a value of any other class
        // fails here with a ClassCastException.
        Number value = (Number) total.value;
        switch (total.type) {
            case TOTAL_DURATION_SECONDS:
                // Durations are whole seconds; longValue drops any fraction, so 59.9 becomes 59.
                return formatDuration(value.longValue());
            case TOTAL_DISTANCE_METERS:
                return formatDistance(value.floatValue());
            case TOTAL_CALORIES_BURNED:
                return formatCalories(value.floatValue());
            case TOTAL_ELEVATION_GAIN:
            // Gain and loss share one formatter and the same height label.
            case TOTAL_ELEVATION_LOST:
                return Formatter.formatHeight(measurementUnits, value.floatValue(), true) + " "
                        + context.getString(measurementUnits.getHeightIndicator().labelRes);
            default:
                // Any other total type shows a bare integer with no unit, fraction dropped.
                return String.valueOf(value.longValue());
        }
    }

    private String formatDuration(long seconds) {
        return Formatter.formatDuration(seconds);
    }

    private String formatDistance(float meters) {
        // The number and the unit label are joined by a space, with the label taken from the
        // current unit system.
        return Formatter.formatDistance(meters, measurementUnits) + " "
                + context.getString(measurementUnits.getDistanceIndicator().labelRes);
    }

    private String formatCalories(float kcal) {
        // Calories are rounded half up to a whole number before formatting, so 152.5 shows as 153
        // and 152.4 as 152.
        return context.getString(R.string.measurement_kcal_value, Math.round(kcal));
    }
}
