/*
 * Backs two different lists, and the constructor used decides which one. With a ThemeMode array,
 * it shows one radio row per mode: the row matching the saved mode is checked, and a tap on the
 * row or its radio is passed to the listener. With a UnitSystem, it renders the items list of
 * WeatherRow entries, choosing a layout per row type. It converts temperature and wind to imperial
 * units when asked. Callers fill items and then call refresh(), because the adapter never observes
 * the list itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Triple;

/**
 * One list adapter for two screens (R8 merged them). Built with theme modes it is ThemeActivity's
 * list: one row per mode, the saved one checked, a tap reported to the listener. Built with a unit
 * system it is the conditions list: WeatherRow items (header, labels, current weather, the hourly
 * strip, air quality) that ViewUpdater2 fills before calling refresh().
 */
public final class WeatherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept outside the ordinal range 0 to 5 of WeatherRowType, so the theme view type can never
     * collide with a conditions row type.
     */
    private static final int TYPE_THEME = 100;

    public final Context context;
    /**
     * Exactly one of modes and units is set, depending on the constructor. A non-null modes puts
     * every adapter method into theme mode, and items is then ignored.
     */
    public final ThemeMode[] modes;
    public final UnitSystem units;
    /** The conditions rows (WeatherRow). */
    public final ArrayList items = new ArrayList();
    /**
     * Read at tap time, not at bind time. It may be set after rows are bound, and taps are dropped
     * while it is null.
     */
    public ThemeModeListener listener;

    public WeatherAdapter(Context context, ThemeMode[] modes) {
        this.context = context;
        this.modes = modes;
        this.units = null;
    }

    public WeatherAdapter(Context context, UnitSystem units) {
        this.context = context;
        this.modes = null;
        this.units = units;
    }

    /** Redraws every row after the items changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return modes != null ? modes.length : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A conditions row's view type is its enum ordinal. For example, AIR_CARD gives 5, and
        // onCreateViewHolder maps it back through values().
        return modes != null ? TYPE_THEME : ((WeatherRow) items.get(position)).type.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_THEME) {
            return new ThemeViewHolder(inflater.inflate(R.layout.item_theme_mode, parent, false));
        }
        // HOURLY_CARD (ordinal 3) has no case here and falls through to the default holder.
        switch (WeatherRowType.values()[viewType]) {
            case HEADER:
                return new RowHolder(inflater.inflate(R.layout.item_weather_header, parent, false));
            case LABEL:
                return new RowHolder(inflater.inflate(R.layout.item_weather_label, parent, false));
            case PRIMARY_CARD:
                return new RowHolder(inflater.inflate(R.layout.item_weather_primary, parent, false));
            case HOURLY_CARD_HOLDER: {
                View view = inflater.inflate(R.layout.item_weather_hourly_holder, parent, false);
                RecyclerView hours = view.findViewById(R.id.recyclerViewHours);
                // The horizontal layout manager is attached once per created holder. The strip's
                // adapter is replaced on every bind instead.
                hours.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
                return new RowHolder(view);
            }
            case AIR_CARD:
                return new RowHolder(inflater.inflate(R.layout.item_weather_air, parent, false));
            default:
                // Hourly cards are shown inside the holder row's strip (ConditionsHourAdapter).
                return new ConditionsHourViewHolder(inflater.inflate(R.layout.item_conditions_hour, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder class, not view type, selects the theme path, so theme rows never touch items.
        if (holder instanceof ThemeViewHolder) {
            bindTheme((ThemeViewHolder) holder, modes[position]);
            return;
        }
        WeatherRow row = (WeatherRow) items.get(position);
        View view = holder.itemView;
        switch (row.type) {
            case HEADER: {
                // The header's payload is a Triple of place name, latitude and longitude. A null
                // name hides the name view.
                Triple place = (Triple) row.forecast;
                TextView name = view.findViewById(R.id.textViewLocation);
                TextView coordinates = view.findViewById(R.id.textViewLocationCoordinates);
                name.setText(place.getFirst() != null ? (String) place.getFirst() : "");
                name.setVisibility(place.getFirst() != null ? View.VISIBLE : View.GONE);
                if (place.getSecond() != null && place.getThird() != null) {
                    // Shown only when both coordinates are present. Locale.US keeps the dot
                    // separator, and %f gives six decimals, so 48.8584 and 2.2945 print as
                    // "48.858400, 2.294500".
                    coordinates.setText(String.format(Locale.US, "%f, %f", place.getSecond(), place.getThird()));
                    coordinates.setVisibility(View.VISIBLE);
                } else {
                    coordinates.setVisibility(View.GONE);
                }
                break;
            }
            case LABEL:
                ((TextView) view.findViewById(R.id.textViewLabel)).setText((String) row.forecast);
                break;
            case PRIMARY_CARD:
                bindCurrent(view, (CurrentWeather) row.forecast);
                break;
            case HOURLY_CARD_HOLDER: {
                RecyclerView hours = view.findViewById(R.id.recyclerViewHours);
                // A new ConditionsHourAdapter is built on each bind, so a rebind replaces the
                // strip with the row's current list of hours.
                hours.setAdapter(new ConditionsHourAdapter(view.getContext(), (ArrayList) row.forecast));
                break;
            }
            case AIR_CARD: {
                AirHealthData air = (AirHealthData) row.forecast;
                TextView aqi = view.findViewById(R.id.textViewAirQuality);
                TextView pollen = view.findViewById(R.id.textViewPollen);
                // HTML text is rendered through Closeables.fromHtml. A null AirHealthData or a
                // null text shows "-".
                aqi.setText(air != null && air.aqiText != null ? Closeables.fromHtml(air.aqiText) : "-");
                pollen.setText(air != null && air.pollenText != null ? Closeables.fromHtml(air.pollenText) : "-");
                break;
            }
            default: {
                // Reached by HOURLY_CARD rows, whose holder was created by the default branch.
                // Null label or details become empty text.
                HourlyForecast hour = (HourlyForecast) row.forecast;
                ConditionsHourViewHolder hourHolder = (ConditionsHourViewHolder) holder;
                hourHolder.labelView.setText(Closeables.fromHtml(hour.label != null ? hour.label : ""));
                hourHolder.detailsView.setText(Closeables.fromHtml(hour.details != null ? hour.details : ""));
                hourHolder.iconView.setImageResource(hour.iconResId);
                break;
            }
        }
    }

    /** The current weather card: icon and description from the weather code, temperature, humidity and wind in the user's units. */
    private void bindCurrent(View view, CurrentWeather current) {
        ImageView icon = view.findViewById(R.id.imageViewWeatherIcon);
        TextView temperature = view.findViewById(R.id.textViewTemperature);
        TextView description = view.findViewById(R.id.textViewWeatherDescription);
        TextView humidity = view.findViewById(R.id.textViewHumidity);
        TextView wind = view.findViewById(R.id.textViewWind);
        // With no current weather, only the four texts are reset, and the icon view is left as it
        // was.
        if (current == null) {
            temperature.setText("-");
            description.setText("-");
            humidity.setText("-");
            wind.setText("-");
            return;
        }
        // Night only when isDay is explicitly 0. A null isDay is drawn as day.
        boolean night = current.isDay != null && current.isDay == 0;
        icon.setImageResource(AndroidCompatHelper.weatherIconRes(current.weatherCode, night));
        description.setText(AndroidCompatHelper.weatherCodeDescription(context, current.weatherCode));
        boolean imperial = units == UnitSystem.IMPERIAL;
        if (current.temperature != null) {
            // Celsius to Fahrenheit: 20 becomes 20 × 9 / 5 + 32 = 68.
            float t = imperial ? current.temperature * 9f / 5f + 32f : current.temperature;
            // %.0f rounds to a whole degree, so 21.6 shows as "22°C".
            temperature.setText(String.format(Locale.getDefault(), "%.0f°%s", t, imperial ? "F" : "C"));
        } else {
            temperature.setText("-");
        }
        humidity.setText(current.humidity != null ? current.humidity + " %" : "-");
        if (current.windSpeed != null) {
            // Divides by 1.609344, kilometres per mile, so 16.09344 becomes 10 in imperial.
            float speed = imperial ? current.windSpeed / 1.609344f : current.windSpeed;
            // Any non-imperial system is treated as METRIC when choosing the speed label.
            String label = context.getString((imperial ? UnitSystem.IMPERIAL : UnitSystem.METRIC).getSpeedIndicator().labelResId);
            wind.setText(String.format(Locale.getDefault(), "%.0f %s", speed, label));
        } else {
            wind.setText("-");
        }
    }

    private void bindTheme(ThemeViewHolder holder, ThemeMode mode) {
        holder.nameView.setText(mode.getNameResId());
        // The saved mode is read on each bind. After a new mode is saved, the radios only move
        // once the rows are rebound, for example through refresh().
        holder.radioButton.setChecked(mode == DarkModeCheck.getSavedMode(context));
        // The same listener goes on the whole row and on the radio, so a tap on either reports the
        // mode.
        View.OnClickListener click = v -> {
            ThemeModeListener l = listener;
            if (l != null) {
                l.onThemeModeSelected(mode);
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.radioButton.setOnClickListener(click);
    }

    /** One theme row: its name and the radio button showing whether it is the saved theme. */
    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final RadioButton radioButton;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.textViewThemeName);
            this.radioButton = itemView.findViewById(R.id.radioButtonTheme);
        }
    }

    /** A conditions row; its views are looked up when bound. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        /**
         * Caches no views. Each bind looks up its views by id, which lets one holder class serve
         * five layouts.
         */
        public RowHolder(View itemView) {
            super(itemView);
        }
    }
}
