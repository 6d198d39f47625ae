/*
 * RecyclerView adapter that shows one row per hourly forecast. It keeps the caller's list itself,
 * so changes to that list appear after the adapter is notified. Each row inflates
 * item_conditions_hour, and binding renders the forecast's label and details as HTML and sets its
 * icon.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ConditionsHourAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public final List items;

    public ConditionsHourAdapter(Context context, ArrayList hours) {
        this.items = hours;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConditionsHourViewHolder viewHolder = (ConditionsHourViewHolder) holder;
        // A row whose forecast is null throws NullPointerException here, so every row in the list
        // must carry a forecast.
        HourlyForecast hour = (HourlyForecast) Objects.requireNonNull(((WeatherRow) items.get(position)).forecast);
        // Flag 0 selects legacy HTML mode, so markup in the label and details is rendered rather
        // than shown as text.
        viewHolder.labelView.setText(Html.fromHtml(hour.label, 0));
        viewHolder.detailsView.setText(Html.fromHtml(hour.details, 0));
        viewHolder.iconView.setImageResource(hour.iconResId);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConditionsHourViewHolder(Objects.requireNonNull(inflater.inflate(R.layout.item_conditions_hour, parent, false)));
    }
}
