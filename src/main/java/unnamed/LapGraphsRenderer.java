/*
 * Turns the pair posted for the shown lap into the two charts and the two detail lists of the lap
 * graphs page. invoke reads the pair's first list as elevation entries and its second as speed
 * entries, styles one data set for each and passes each chart through setUpChart with the same
 * X-axis length and distance unit. It then fills the elevation list with four rows taken from the
 * lap's fields and the speed list with two rows: the lap's average speed and the highest plotted
 * speed. The fragment supplies the context, strings and resources, so invoke must run while the
 * fragment is attached, because requireContext throws otherwise.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;

/**
 * Draws the lap graphs page from the graph data (elevation entries, speed entries): the
 * elevation chart with the lap's minimum, maximum, gain and loss below it, and the speed chart
 * with the lap's average and top speed. Both X axes run over the lap distance.
 */
public final class LapGraphsRenderer implements Function1 {
    /**
     * Supplies the context, strings and resources, and is passed to
     * LapGraphsFragment.configureChart for each X axis.
     */
    public final LapGraphsFragment fragment;
    public final LineChart elevationChart;
    /**
     * Supplies the distance, altitudes, gain, loss and average speed; the chart points come from
     * the invoked value instead.
     */
    public final TripLap lap;
    public final UnitSystem unitSystem;
    public final RecyclerView elevationRecycler;
    public final LineChart speedChart;
    public final RecyclerView speedRecycler;

    public LapGraphsRenderer(LapGraphsFragment fragment, LineChart elevationChart, TripLap lap, UnitSystem unitSystem,
                             RecyclerView elevationRecycler, LineChart speedChart, RecyclerView speedRecycler) {
        this.fragment = fragment;
        this.elevationChart = elevationChart;
        this.lap = lap;
        this.unitSystem = unitSystem;
        this.elevationRecycler = elevationRecycler;
        this.speedChart = speedChart;
        this.speedRecycler = speedRecycler;
    }

    @Override
    public final Object invoke(Object value) {
        // Any value other than a Pair fails this cast with a ClassCastException.
        Pair data = (Pair) value;
        LapGraphsFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        TripLap lap = this.lap;
        UnitSystem units = this.unitSystem;
        // lap.distance is in metres, so a 2500 m lap gives an X axis of 2.5 km.
        float distanceKm = lap.distance / 1000.0f;
        String distanceUnit = fragment.getString(units.getDistanceIndicator().labelRes);
        // The theme's outline colour, used for both axis lines and the chart border.
        int outline = ThemeUtils.resolveColor(context, R.attr.colorOutline);

        int elevationColor = context.getResources().getColor(R.color.colorElevationGraph, null);
        LineDataSet elevationSet = new LineDataSet((List<Entry>) data.getFirst(), fragment.getString(R.string.fragment_trip_details_analysis_elevation));
        elevationSet.setDrawValues(false);
        elevationSet.setDrawCircles(false);
        elevationSet.setDrawFilled(true);
        elevationSet.setFillFormatter(new ChartFillFormatter(this.elevationChart, 1));
        // The smoothed curve and the opaque fill are set only on the elevation line; the speed
        // line keeps straight segments.
        elevationSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        elevationSet.setCubicIntensity(0.2f);
        elevationSet.setColor(elevationColor);
        elevationSet.setFillColor(elevationColor);
        elevationSet.setFillAlpha(255);
        // The last formatter argument is 0 here and 1 for the speed chart, so the two Y axes
        // format differently.
        setUpChart(this.elevationChart, new LineData(elevationSet), new ChartValueFormatterHolder(fragment, units, 0), distanceKm, distanceUnit, outline);

        LineDataSet speedSet = new LineDataSet((List<Entry>) data.getSecond(), fragment.getString(R.string.fragment_trip_details_analysis_speed));
        speedSet.setDrawValues(false);
        speedSet.setDrawCircles(false);
        speedSet.setColor(context.getResources().getColor(R.color.colorPrimary, null));
        speedSet.setLineWidth(1.2f);
        setUpChart(this.speedChart, new LineData(speedSet), new ChartValueFormatterHolder(fragment, units, 1), distanceKm, distanceUnit, outline);

        // Has a leading space so that the unit sits apart from each formatted height.
        String height = " " + fragment.getString(units.getHeightIndicator().labelRes);
        ArrayList elevationRows = new ArrayList();
        // The rows appear in this order: minimum, maximum, gain, then loss.
        elevationRows.add(row(context, R.string.active_trip_min_altitude, R.drawable.ic_min_altitude_24dp, R.color.color_min_elevation,
                Formatter.formatHeight(units, lap.minAltitude, true) + height));
        elevationRows.add(row(context, R.string.active_trip_max_altitude, R.drawable.ic_max_altitude_24dp, R.color.color_max_elevation,
                Formatter.formatHeight(units, lap.maxAltitude, true) + height));
        elevationRows.add(row(context, R.string.active_trip_ele_gain, R.drawable.ic_ascent_24dp, R.color.color_elevation_gain,
                Formatter.formatHeight(units, lap.elevationGain, true) + height));
        elevationRows.add(row(context, R.string.active_trip_ele_lost, R.drawable.ic_descent_24dp, R.color.color_elevation_lost,
                Formatter.formatHeight(units, lap.elevationLoss, true) + height));
        DetailsAdapter elevationAdapter = new DetailsAdapter(context);
        elevationAdapter.setItems(elevationRows);
        this.elevationRecycler.setAdapter(elevationAdapter);

        float topSpeed = 0.0f;
        // The top speed comes from the plotted speed entries, not from a lap field; an empty list
        // leaves it at 0.
        for (Entry entry : (List<Entry>) data.getSecond()) {
            topSpeed = Math.max(topSpeed, entry.getY());
        }
        String speedUnit = " " + fragment.getString(units.getSpeedIndicator().labelRes);
        ArrayList speedRows = new ArrayList();
        speedRows.add(row(context, R.string.average, R.drawable.ic_average_speed_24dp, R.color.color_avg_speed,
                Formatter.formatSpeed(units, lap.speed, false) + speedUnit));
        DetailRow maxRow = row(context, R.string.max, R.drawable.ic_max_speed_24dp, R.color.color_max_speed,
                Formatter.formatSpeed(units, topSpeed, false) + speedUnit);
        // Only the top-speed row sets progress, to a full 100; the average row keeps the DetailRow
        // default.
        maxRow.progress = 100;
        speedRows.add(maxRow);
        DetailsAdapter speedAdapter = new DetailsAdapter(context);
        speedAdapter.setItems(speedRows);
        this.speedRecycler.setAdapter(speedAdapter);
        return Unit.INSTANCE;
    }

    /**
     * Builds a type-1 row: the title string and tint colour are resolved now, while the icon stays
     * a resource id.
     */
    private DetailRow row(Context context, int titleRes, int iconRes, int colorRes, String value) {
        DetailRow row = new DetailRow();
        row.type = 1;
        row.title = context.getString(titleRes);
        row.iconRes = iconRes;
        row.iconTint = context.getResources().getColor(colorRes, null);
        row.value = value;
        return row;
    }

    /** The same look as the trip analysis charts: no touch, no grid, bordered, X axis at the bottom. */
    private void setUpChart(LineChart chart, LineData data, ChartValueFormatterHolder yFormatter, float distanceKm, String distanceUnit, int outline) {
        // The data is attached first, then the styling; the closing invalidate makes the chart
        // redraw with both.
        chart.setData(data);
        chart.setScaleEnabled(false);
        chart.setTouchEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setAxisLineColor(outline);
        chart.getAxisLeft().setValueFormatter(yFormatter);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setAxisLineColor(outline);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // The X-axis range and labels are set by the fragment's shared helper, from the lap length
        // and the unit label.
        LapGraphsFragment.configureChart(this.fragment, chart.getXAxis(), distanceKm, distanceUnit);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setBorderWidth(1.0f);
        chart.setBorderColor(outline);
        chart.setDrawBorders(true);
        // Only dark mode changes the axis text colour, to white; light mode keeps the chart's
        // default text colour.
        if (DarkModeCheck.isDarkMode(this.fragment.requireContext())) {
            int white = this.fragment.getResources().getColor(R.color.colorWhite, null);
            chart.getAxisLeft().setTextColor(white);
            chart.getXAxis().setTextColor(white);
        }
        chart.invalidate();
    }
}
