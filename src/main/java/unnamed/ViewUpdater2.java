/*
 * Implements one Kotlin Function1 whose invoke runs one of seventeen unrelated behaviours, picked
 * by the kind field. The branches for kinds 0, 4, 6 and 8 receive a SavedStateHandle and return a
 * new view model or presenter. Most other branches receive an observed value and push it into
 * views: bar and line charts, a weather list, progress indicators, a trip map and toasts. Kind 3
 * edits a MutablePreferences and returns null. Each instance keeps three captured objects in
 * first, second and third, and each branch casts them back to the types it expects.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.text.HtmlCompat;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.LineString;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.stats.charts.BarChartActivity;
import quanovex.biz.gpstrack.trip.history.details.laps.details.LapDetailsActivity;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsActivityParams;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsMapActivityParams;
import quanovex.biz.gpstrack.trip.history.details.laps.details.map.LapDetailsMapActivity;
import quanovex.biz.gpstrack.trip.history.import_.service.GpxImportService;
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

/**
 * Callback shared by several screens; {@code kind} selects which behaviour runs.
 */
public final class ViewUpdater2 implements Function1 {
    /**
     * Selects the branch of invoke. Values 0 to 15 each have their own case. Any other value,
     * including the 16 set by the activity-type constructor, runs the default branch.
     */
    public final int kind;
    /**
     * The meaning of first, second and third depends on kind, and so does the type invoke casts
     * them to. A mismatch only shows up as a ClassCastException when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor: i becomes kind and the three objects are stored in order. The caller
     * must pass objects whose types match the casts in the chosen case.
     */
    public ViewUpdater2(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Fixes kind 4 and stores the controller in third and the fragment in first. Case 4 reads the
     * controller back through third and the fragment through first, so the assignments must stay
     * paired with those reads.
     */
    public ViewUpdater2(MapTrackingController mapTrackingController, ImportTripResultsFragment tripResultsFragment, BackupHolder backupHolder) {
        this.kind = 4;
        this.third = mapTrackingController;
        this.first = tripResultsFragment;
        this.second = backupHolder;
    }

    /**
     * Fixes kind 3: the value to record goes in first, the target key's name in second and the
     * target key in third. Case 3 reads them back in that order.
     */
    public ViewUpdater2(CacheKeys cacheKeys, String value, String keyName, Preferences.Key key) {
        this.kind = 3;
        this.first = value;
        this.second = keyName;
        this.third = key;
    }

    /**
     * Fixes kind 16, which invoke handles in its default branch. The fragment goes in second, the
     * activity type in first and the date filter in third, matching the reads in that branch.
     */
    public ViewUpdater2(TripHistoryFragment2 tripHistoryFragment2, ActivityType activityType, DateRangeFilter dateRangeFilter) {
        this.kind = 16;
        this.second = tripHistoryFragment2;
        this.first = activityType;
        this.third = dateRangeFilter;
    }

    @Override
    public final Object invoke(Object arg) {
        // Short aliases used by every case: obj3 is first, obj2 is second, obj is third. The casts
        // in each branch rely on this mapping.
        Object obj = this.third;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (this.kind) {
            // View model factory. The getClass call on the handle throws NullPointerException for
            // a null argument. The handle is otherwise unused, and the view model is built only
            // from the three captured objects.
            case 0:
                ((SavedStateHandle) arg).getClass();
                return new AutoPauseViewModel((ActivityType) obj3, (SettingsStore) obj2, (MapTrackingController) obj);
            // Fills the bar chart of BarChartActivity from a ChartDataProvider. The unit system
            // comes from the captured ChartSource's controller and is passed to buildData.
            // buildData returns a Triple: a list that goes to the formatter, the bar entries, and
            // the maximum value used to size the axis.
            case 1:
                ChartSource chartSource = (ChartSource) obj3;
                BarChartActivity barChartActivity = (BarChartActivity) obj2;
                BarChart barChart = (BarChart) obj;
                ChartDataProvider chartDataProvider = (ChartDataProvider) arg;
                int i = BarChartActivity.DEFAULT_VALUE;
                MapTrackingController controller = chartSource.controller;
                Triple buildData = chartDataProvider.buildData(controller.getMeasurementUnits());
                List list = (List) buildData.getFirst();
                List list2 = (List) buildData.getSecond();
                float floatValue = ((Number) buildData.getThird()).floatValue();
                // A single unlabeled data set with its values hidden. The bar colour comes from
                // ChartUtils and depends on the provider's kind.
                BarDataSet barDataSet = new BarDataSet(list2, "");
                barDataSet.setValueTextSize(10.0f);
                barDataSet.setColor(ChartUtils.colorFor(barChartActivity, chartDataProvider.kind));
                barDataSet.setDrawValues(false);
                // One formatter serves the data sets, the left axis and the x axis. It receives
                // the first list of the Triple together with the unit system and kind, so every
                // label on the chart is formatted the same way.
                ChartValueFormatter chartValueFormatter = new ChartValueFormatter(barChartActivity, controller.getMeasurementUnits(), chartDataProvider.kind, list);
                BarDataSet[] barDataSetArr = {barDataSet};
                BarData barData = new BarData(barDataSetArr);
                // BarData holds only barDataSet, so this loop attaches the formatter to that one
                // set.
                Iterator it = barData.getDataSets().iterator();
                while (it.hasNext()) {
                    ((IDataSet) it.next()).setValueFormatter(chartValueFormatter);
                }
                barChart.getAxisLeft().setValueFormatter(chartValueFormatter);
                barChart.getXAxis().setValueFormatter(chartValueFormatter);
                // The axis top is the smallest multiple of the step at or above the data maximum.
                // The step is computed by niceStep from a fifth of the maximum. For example, with
                // a maximum of 23 and a step of 5, ceil(23 / 5) is 5, so the axis ends at 25.
                float niceStep = ChartUtils.niceStep(floatValue / 5);
                float ceil = ((float) Math.ceil(floatValue / niceStep)) * niceStep;
                barChart.getAxisLeft().setAxisMaximum(ceil);
                barChart.getAxisLeft().setValueFormatter(chartValueFormatter);
                // The view port handler, left axis and transformer are collected for the custom
                // renderer built below. Each getClass call fails fast with NullPointerException if
                // the chart returned null.
                ViewPortHandler viewPortHandler = barChart.getViewPortHandler();
                viewPortHandler.getClass();
                YAxis axisLeft = barChart.getAxisLeft();
                axisLeft.getClass();
                Transformer transformer = barChart.getTransformer(YAxis.AxisDependency.LEFT);
                transformer.getClass();
                String string;
                // Picks the axis caption for the provider's kind. For DISTANCE, a METRIC unit
                // system gives the kilometre label and any other system gives the mile label. A
                // kind outside the three listed throws NoWhenBranchMatchedException.
                switch (chartDataProvider.kind) {
                    case DURATION:
                        string = barChartActivity.getString(R.string.fragment_stats_chart_label_duration);
                        string.getClass();
                        break;
                    case DISTANCE:
                        string = controller.getMeasurementUnits() == UnitSystem.METRIC ? barChartActivity.getString(R.string.fragment_stats_chart_label_distance_km) : barChartActivity.getString(R.string.fragment_stats_chart_label_distance_mi);
                        string.getClass();
                        break;
                    case CALORIES:
                        string = barChartActivity.getString(R.string.fragment_stats_chart_label_calories);
                        string.getClass();
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Replaces the chart's left-axis renderer with one that also draws the caption,
                // coloured with the theme's colorOnSurface.
                barChart.setRendererLeftYAxis(new LabeledYAxisRenderer(viewPortHandler, axisLeft, transformer, string, ThemeUtils.resolveColor(barChartActivity, R.attr.colorOnSurface)));
                barChart.setMinOffset(0.0f);
                barChart.setExtraLeftOffset(10.0f);
                // The data, renderer and offsets are all set before invalidate, so the next redraw
                // shows them together.
                barChart.setData(barData);
                barChart.invalidate();
                return unit;
            // Rebuilds the weather list from a WeatherState. The rows are added in a fixed order:
            // header (name, latitude, longitude), "now" label, current-conditions card, next-hours
            // label, a holder row containing every hourly card, air-quality label and air card.
            case 2:
                RecyclerView recyclerView = (RecyclerView) obj3;
                WeatherFragment weatherFragment = (WeatherFragment) obj2;
                WeatherAdapter weatherAdapter = (WeatherAdapter) obj;
                WeatherState weatherState = (WeatherState) arg;
                // The value 0 is View.VISIBLE, so the list is shown whenever a state arrives.
                recyclerView.setVisibility(0);
                ArrayList arrayList = new ArrayList();
                arrayList.add(new WeatherRow(WeatherRowType.HEADER, new Triple(weatherState.locationName, weatherState.latitude, weatherState.longitude)));
                WeatherRowType weatherRowType = WeatherRowType.LABEL;
                String nowLabel = weatherFragment.getString(R.string.weather_now);
                nowLabel.getClass();
                arrayList.add(new WeatherRow(weatherRowType, nowLabel));
                WeatherRowType weatherRowType2 = WeatherRowType.PRIMARY_CARD;
                CurrentConditions currentConditions = weatherState.conditions;
                currentConditions.getClass();
                arrayList.add(new WeatherRow(weatherRowType2, currentConditions.current));
                // Hourly cards are collected in a separate list because the label before them
                // needs their count, and they go into the adapter as one holder row rather than as
                // top-level rows.
                ArrayList arrayList2 = new ArrayList();
                CurrentConditions currentConditions2 = weatherState.conditions;
                currentConditions2.getClass();
                Iterator<HourlyForecast> it2 = ((ArrayList<HourlyForecast>) currentConditions2.hourly).iterator();
                while (it2.hasNext()) {
                    // The night flag passed to the icon lookup is true only when isDay is non-null
                    // and equal to 0, so a missing isDay gives false. The icon id is written onto
                    // the forecast object itself, so the objects inside conditions.hourly are
                    // changed.
                    HourlyForecast hour = it2.next();
                    // The hour's icon is resolved as the current weather's is: by code, day or night.
                    hour.iconResId = AndroidCompatHelper.weatherIconRes(hour.weatherCode, hour.isDay != null && hour.isDay == 0);
                    arrayList2.add(new WeatherRow(WeatherRowType.HOURLY_CARD, hour));
                }
                // The label is formatted with the number of hourly rows, so 24 forecasts give the
                // next-hours text with 24 filled in.
                String nextHoursLabel = weatherFragment.getString(R.string.weather_next_hours, arrayList2.size());
                nextHoursLabel.getClass();
                arrayList.add(new WeatherRow(weatherRowType, nextHoursLabel));
                arrayList.add(new WeatherRow(WeatherRowType.HOURLY_CARD_HOLDER, arrayList2));
                String airQualityLabel = weatherFragment.getString(R.string.weather_air_quality);
                airQualityLabel.getClass();
                arrayList.add(new WeatherRow(weatherRowType, airQualityLabel));
                WeatherRowType weatherRowType3 = WeatherRowType.AIR_CARD;
                CurrentConditions currentConditions3 = weatherState.conditions;
                currentConditions3.getClass();
                arrayList.add(new WeatherRow(weatherRowType3, currentConditions3.airHealth));
                // The adapter's own list is cleared and refilled rather than replaced, so the list
                // object the adapter holds stays the same. refresh then redraws it.
                ArrayList arrayList3 = (ArrayList) weatherAdapter.items;
                arrayList3.clear();
                arrayList3.addAll(arrayList);
                weatherAdapter.refresh();
                return unit;
            case 3:
                // Records under which key a value is stored; once 30 values are kept, the smallest one is dropped.
                String str = (String) obj3;
                String str2 = (String) obj2;
                Preferences.Key textValue = (Preferences.Key) obj;
                MutablePreferences event2 = (MutablePreferences) arg;
                // Default for a missing count, so the first insert starts from 0.
                Long l = 0L;
                Preferences.Key textValue2 = CacheKeys.KEY_COUNT;
                Preferences.Key textValue3 = CacheKeys.KEY_LAST;
                String keyName = "";
                // When the incoming value equals the last one recorded, only its key may change,
                // and the count stays the same. If no key holds the value, or the key holding it
                // already has the name str2, nothing is written.
                if (((String) CacheKeys.getOrDefault(event2, textValue3, "")).equals(str)) {
                    Preferences.Key currentKey = CacheKeys.findKeyFor(event2, str);
                    // The value moves only when its current key has a different name from the
                    // requested one.
                    if (currentKey != null && !currentKey.getName().equals(str2)) {
                        Preferences.Key findKeyFor = CacheKeys.findKeyFor(event2, str);
                        if (findKeyFor != null) {
                            // Each set is copied, changed and written back with set, so the stored
                            // set object is not changed in place here.
                            Collection collection = (Collection) CacheKeys.getOrDefault(event2, findKeyFor, new HashSet());
                            HashSet hashSet2 = new HashSet(collection);
                            hashSet2.remove(str);
                            // A set left empty is removed from the preferences instead of being
                            // stored empty.
                            if (hashSet2.isEmpty()) {
                                event2.remove(findKeyFor);
                            } else {
                                event2.set(findKeyFor, hashSet2);
                            }
                        }
                        // Adds the value to the target key's set, completing the move from the old
                        // key to the new one.
                        Collection collection2 = (Collection) CacheKeys.getOrDefault(event2, textValue, new HashSet());
                        HashSet hashSet3 = new HashSet(collection2);
                        hashSet3.add(str);
                        event2.set(textValue, hashSet3);
                    }
                } else {
                    // A value different from the last one is a new recording. longValue starts as
                    // the stored count, or 0 if there is none.
                    long longValue = ((Long) CacheKeys.getOrDefault(event2, textValue2, l)).longValue();
                    // Eviction runs only when the stored count is exactly 29. Then 29 + 1 equals
                    // 30, and one value is dropped before the new one is added. A count of 28
                    // skips this block and becomes 29.
                    if (longValue + 1 == 30) {
                        long count = ((Long) CacheKeys.getOrDefault(event2, textValue2, l)).longValue();
                        Set hashSet = new HashSet();
                        String str3 = null;
                        // Scans every preference entry whose value is a Set, not only this cache's
                        // keys. It tracks the smallest string found, together with its key name
                        // and the set holding it.
                        for (Map.Entry entry : (Set<Map.Entry>) (Set) event2.asMap().entrySet()) {
                            if (entry.getValue() instanceof Set) {
                                Set value = (Set) entry.getValue();
                                for (String str4 : (Set<String>) value) {
                                    // The first string seen always becomes the candidate. Later
                                    // strings replace it only if they sort lower with
                                    // String.compareTo, which compares character by character, so
                                    // "10" sorts before "9".
                                    if (str3 == null || str3.compareTo(str4) > 0) {
                                        keyName = ((Preferences.Key) entry.getKey()).getName();
                                        str3 = str4;
                                        hashSet = value;
                                    }
                                }
                            }
                        }
                        // The smallest value is removed from a copy of its set. The copy is stored
                        // under a key rebuilt from the recorded name. Unlike the move branch
                        // above, an emptied set is written back as an empty set.
                        HashSet hashSet4 = new HashSet(hashSet);
                        hashSet4.remove(str3);
                        keyName.getClass();
                        event2.set(new Preferences.Key(keyName), hashSet4);
                        // The count is lowered by one here, and the increment below raises it
                        // back. A count of 29 therefore ends as 29 again: 29 - 1 = 28, then 28 +
                        // 1.
                        longValue = count - 1;
                        event2.set(textValue2, Long.valueOf(longValue));
                    }
                    // Adds the new value to the target key's set, stores the new count and records
                    // the value as the last one seen, so repeating the same value next time takes
                    // the move branch.
                    Collection collection3 = (Collection) CacheKeys.getOrDefault(event2, textValue, new HashSet());
                    HashSet hashSet5 = new HashSet(collection3);
                    hashSet5.add(str);
                    event2.set(textValue, hashSet5);
                    event2.set(textValue2, Long.valueOf(longValue + 1));
                    event2.set(textValue3, str);
                }
                // This case returns null rather than Unit.
                return null;
            // Factory for the import-results view model. It builds a new AppFiles from the
            // fragment's context on every call. requireContext throws IllegalStateException if the
            // fragment is not attached to a context at that moment.
            case 4:
                MapTrackingController mapTrackingController = (MapTrackingController) obj;
                ImportTripResultsFragment tripResultsFragment = (ImportTripResultsFragment) obj3;
                BackupHolder backupHolder = (BackupHolder) obj2;
                ((SavedStateHandle) arg).getClass();
                Context context = tripResultsFragment.requireContext();
                AppFiles contextHelper = new AppFiles(context);
                return new ImportTripResultsViewModel(mapTrackingController, contextHelper, backupHolder);
            // Toggles the import screen on a busy Event. Content equal to TRUE shows the progress
            // view, makes the list INVISIBLE (4, which keeps its layout space) and disables the
            // button. Any other content, null included, reverses all three.
            case 5:
                View view = (View) obj3;
                ImportTripResultsFragment tripResultsFragment2 = (ImportTripResultsFragment) obj2;
                Button button = (Button) obj;
                if (Intrinsics.areEqual(((Event) arg).getContent(), Boolean.TRUE)) {
                    view.setVisibility(0);
                    View view2 = tripResultsFragment2.recyclerView;
                    // recyclerView must already be assigned. Otherwise the access throws
                    // UninitializedPropertyAccessException and the view states are left partly
                    // changed.
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    view2.setVisibility(4);
                    button.setEnabled(false);
                } else {
                    button.setEnabled(true);
                    view.setVisibility(4);
                    View view3 = tripResultsFragment2.recyclerView;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    view3.setVisibility(0);
                }
                return unit;
            // Factory for the lap details view model. The activity's lapParams must be assigned
            // before this runs, or it throws UninitializedPropertyAccessException instead of
            // returning.
            case 6:
                LapDetailsActivity lapDetailsActivity = (LapDetailsActivity) obj3;
                TrackingManager repository = (TrackingManager) obj2;
                MapTrackingController mapTrackingController2 = (MapTrackingController) obj;
                SavedStateHandle holder = (SavedStateHandle) arg;
                int i2 = LapDetailsActivity.DEFAULT_INT;
                holder.getClass();
                LapDetailsActivityParams lapDetailsActivityParams = lapDetailsActivity.lapParams;
                if (lapDetailsActivityParams != null) {
                    return new LapDetailsViewModel(lapDetailsActivityParams, repository, mapTrackingController2);
                }
                Intrinsics.throwUninitializedPropertyAccessException("lapParams");
                throw null;
            // Reacts to a busy flag. True shows the indicator and disables both buttons. False
            // hides it as GONE (8) and enables them. A null flag throws NullPointerException at
            // getClass before any view changes.
            case 7:
                View view4 = (LinearProgressIndicator) obj3;
                View view5 = (Button) obj2;
                View view6 = (Button) obj;
                Boolean bool = (Boolean) arg;
                int i3 = LapDetailsActivity.DEFAULT_INT;
                view4.getClass();
                bool.getClass();
                view4.setVisibility(bool.booleanValue() ? 0 : 8);
                view5.setEnabled(!bool.booleanValue());
                view6.setEnabled(!bool.booleanValue());
                return unit;
            // Same contract as case 6, for the lap map presenter: lapParams on
            // LapDetailsMapActivity must be assigned first.
            case 8:
                LapDetailsMapActivity lapDetailsMapActivity = (LapDetailsMapActivity) obj3;
                TrackingManager repository2 = (TrackingManager) obj2;
                MapTrackingController mapTrackingController3 = (MapTrackingController) obj;
                SavedStateHandle holder2 = (SavedStateHandle) arg;
                int i4 = LapDetailsMapActivity.NO_FLAGS;
                holder2.getClass();
                LapDetailsMapActivityParams lapDetailsMapActivityParams = lapDetailsMapActivity.lapParams;
                if (lapDetailsMapActivityParams != null) {
                    return new LapDetailsMapPresenter(lapDetailsMapActivityParams, repository2, mapTrackingController3);
                }
                Intrinsics.throwUninitializedPropertyAccessException("lapParams");
                throw null;
            // An empty list hides both the title and the list as GONE. A non-empty list replaces
            // the adapter's items in place, refreshes it, and then shows both views.
            case 9:
                View view7 = (TextView) obj3;
                View view8 = (RecyclerView) obj2;
                HourlyAdapter hourlyAdapter = (HourlyAdapter) obj;
                List list3 = (List) arg;
                if (list3.isEmpty()) {
                    view7.setVisibility(8);
                    view8.setVisibility(8);
                } else {
                    ArrayList arrayList4 = hourlyAdapter.items;
                    arrayList4.clear();
                    arrayList4.addAll(list3);
                    hourlyAdapter.refresh();
                    view8.setVisibility(0);
                    view7.setVisibility(0);
                }
                return unit;
            // Same chart setup as case 1, for StatsFragment. The unit system comes from the
            // fragment's viewModel field, which is checked before each of its three reads. When
            // the provider has no entries, the card is set to GONE and the chart is not touched.
            case 10:
                MaterialCardView materialCardView = (MaterialCardView) obj3;
                StatsFragment statsFragment = (StatsFragment) obj2;
                BarChart barChart2 = (BarChart) obj;
                ChartDataProvider chartDataProvider2 = (ChartDataProvider) arg;
                if (chartDataProvider2.entries.isEmpty()) {
                    materialCardView.setVisibility(8);
                } else {
                    PermissionPresenter permissionPresenter = statsFragment.viewModel;
                    if (permissionPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Triple buildData2 = chartDataProvider2.buildData(permissionPresenter.unitSystem.getMeasurementUnits());
                    List list4 = (List) buildData2.getFirst();
                    List list5 = (List) buildData2.getSecond();
                    float floatValue2 = ((Number) buildData2.getThird()).floatValue();
                    BarDataSet barDataSet2 = new BarDataSet(list5, "");
                    barDataSet2.setValueTextSize(10.0f);
                    barDataSet2.setColor(ChartUtils.colorFor(statsFragment.requireContext(), chartDataProvider2.kind));
                    barDataSet2.setDrawValues(false);
                    Context context2 = statsFragment.requireContext();
                    PermissionPresenter permissionPresenter2 = statsFragment.viewModel;
                    if (permissionPresenter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    ChartValueFormatter chartValueFormatter2 = new ChartValueFormatter(context2, permissionPresenter2.unitSystem.getMeasurementUnits(), chartDataProvider2.kind, list4);
                    BarDataSet[] barDataSetArr2 = {barDataSet2};
                    BarData barData2 = new BarData(barDataSetArr2);
                    Iterator it3 = barData2.getDataSets().iterator();
                    while (it3.hasNext()) {
                        ((IDataSet) it3.next()).setValueFormatter(chartValueFormatter2);
                    }
                    barChart2.getAxisLeft().setValueFormatter(chartValueFormatter2);
                    barChart2.getXAxis().setValueFormatter(chartValueFormatter2);
                    // The same axis rounding as case 1: with a maximum of 47 and a step of 10,
                    // ceil(4.7) is 5, so the axis ends at 50.
                    float niceStep2 = ChartUtils.niceStep(floatValue2 / 5);
                    float ceil2 = ((float) Math.ceil(floatValue2 / niceStep2)) * niceStep2;
                    barChart2.getAxisLeft().setAxisMaximum(ceil2);
                    barChart2.getAxisLeft().setValueFormatter(chartValueFormatter2);
                    ViewPortHandler viewPortHandler2 = barChart2.getViewPortHandler();
                    viewPortHandler2.getClass();
                    YAxis axisLeft2 = barChart2.getAxisLeft();
                    axisLeft2.getClass();
                    Transformer transformer2 = barChart2.getTransformer(YAxis.AxisDependency.LEFT);
                    transformer2.getClass();
                    // The caption choice matches case 1, except that DISTANCE reads the unit
                    // system again from the fragment's view model.
                    switch (chartDataProvider2.kind) {
                        case DURATION:
                            string = statsFragment.getString(R.string.fragment_stats_chart_label_duration);
                            string.getClass();
                            break;
                        case DISTANCE:
                            PermissionPresenter permissionPresenter3 = statsFragment.viewModel;
                            if (permissionPresenter3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            string = permissionPresenter3.unitSystem.getMeasurementUnits() == UnitSystem.METRIC ? statsFragment.getString(R.string.fragment_stats_chart_label_distance_km) : statsFragment.getString(R.string.fragment_stats_chart_label_distance_mi);
                            string.getClass();
                            break;
                        case CALORIES:
                            string = statsFragment.getString(R.string.fragment_stats_chart_label_calories);
                            string.getClass();
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // The caption colour is resolved from the fragment's theme, so it follows the
                    // current day or night theme.
                    int resolveColor = ThemeUtils.resolveColor(statsFragment.requireContext(), R.attr.colorOnSurface);
                    barChart2.setRendererLeftYAxis(new LabeledYAxisRenderer(viewPortHandler2, axisLeft2, transformer2, string, resolveColor));
                    barChart2.setMinOffset(0.0f);
                    barChart2.setExtraLeftOffset(10.0f);
                    barChart2.setData(barData2);
                    barChart2.invalidate();
                }
                return unit;
            // Swaps the two trip charts for their progress bars while loading. True hides both
            // charts as INVISIBLE and shows both bars. False does the reverse. Null content leaves
            // every view as it is.
            case 11:
                TripAnalysisFragment tripAnalysisFragment = (TripAnalysisFragment) obj3;
                View view9 = (ProgressBar) obj2;
                View view10 = (ProgressBar) obj;
                Boolean bool2 = (Boolean) ((Event) arg).getContent();
                if (bool2 != null) {
                    boolean booleanValue = bool2.booleanValue();
                    View view11 = tripAnalysisFragment.elevationChart;
                    if (booleanValue) {
                        if (view11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("elevationChart");
                            throw null;
                        }
                        view11.setVisibility(4);
                        view9.setVisibility(0);
                        View view12 = tripAnalysisFragment.speedChart;
                        if (view12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("speedChart");
                            throw null;
                        }
                        view12.setVisibility(4);
                        view10.setVisibility(0);
                    } else {
                        if (view11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("elevationChart");
                            throw null;
                        }
                        view11.setVisibility(0);
                        view9.setVisibility(4);
                        View view13 = tripAnalysisFragment.speedChart;
                        if (view13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("speedChart");
                            throw null;
                        }
                        view13.setVisibility(0);
                        view10.setVisibility(4);
                    }
                }
                return unit;
            // Draws the trip analysis screen. The pair carries the elevation entries first and the
            // speed entries second. It fills the elevation chart and its four detail rows, then
            // either fills the speed section or hides it.
            case 12:
                TripAnalysisFragment tripAnalysisFragment2 = (TripAnalysisFragment) obj3;
                UnitSystem unitSystem = (UnitSystem) obj2;
                TripRecord tripRecord = (TripRecord) obj;
                Pair pair = (Pair) arg;
                tripRecord.getClass();
                pair.getClass();
                LineChart lineChart = tripAnalysisFragment2.elevationChart;
                if (lineChart == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("elevationChart");
                    throw null;
                }
                // The distance handed to the x-axis setup is in kilometres: 12,345 metres gives
                // 12.345.
                float distanceMeters = tripRecord.getDistanceMeters() / 1000.0f;
                List elevationEntries = (List) pair.getFirst();
                Resources resources = tripAnalysisFragment2.getResources();
                int elevationColor = resources.getColor(R.color.colorElevationGraph, null);
                String elevationLabel = tripAnalysisFragment2.getString(R.string.fragment_trip_details_analysis_elevation);
                // The elevation line is a horizontal Bezier curve with intensity 0.2, filled below
                // in the same colour. A fill alpha of 255 makes the fill fully opaque, and point
                // circles and value labels are turned off.
                LineDataSet elevationDataSet = new LineDataSet(elevationEntries, elevationLabel);
                elevationDataSet.setDrawValues(false);
                elevationDataSet.setDrawCircles(false);
                elevationDataSet.setDrawFilled(true);
                elevationDataSet.setFillFormatter(new ChartFillFormatter(lineChart, 1));
                elevationDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                elevationDataSet.setCubicIntensity(0.2f);
                elevationDataSet.setColor(elevationColor);
                elevationDataSet.setFillColor(elevationColor);
                elevationDataSet.setFillAlpha(255);
                LineDataSet[] elevationDataSets = {elevationDataSet};
                lineChart.setData(new LineData(elevationDataSets));
                // Scaling and touch are turned off, so the chart only displays data. Only the left
                // axis is kept, without grid lines.
                lineChart.setScaleEnabled(false);
                lineChart.setTouchEnabled(false);
                lineChart.getAxisRight().setEnabled(false);
                lineChart.getAxisLeft().setDrawGridLines(false);
                lineChart.getAxisLeft().setAxisLineColor(ThemeUtils.resolveColor(tripAnalysisFragment2.requireContext(), R.attr.colorOutline));
                // The last argument selects what the formatter formats: 0 here for the elevation
                // axis, 1 on the speed chart below.
                lineChart.getAxisLeft().setValueFormatter(new ChartValueFormatterHolder(tripAnalysisFragment2, unitSystem, 0));
                lineChart.getXAxis().setDrawGridLines(false);
                lineChart.getXAxis().setAxisLineColor(ThemeUtils.resolveColor(tripAnalysisFragment2.requireContext(), R.attr.colorOutline));
                XAxis.XAxisPosition xAxisPosition = XAxis.XAxisPosition.BOTTOM;
                lineChart.getXAxis().setPosition(xAxisPosition);
                XAxis xAxis = lineChart.getXAxis();
                xAxis.getClass();
                String distanceUnit = tripAnalysisFragment2.getString(unitSystem.getDistanceIndicator().labelRes);
                distanceUnit.getClass();
                // The axis setup receives the kilometre distance and the label of the unit
                // system's distance unit, so the tick labels match the user's units.
                TripAnalysisFragment.setupChartAxis(tripAnalysisFragment2, xAxis, distanceMeters, distanceUnit);
                lineChart.getDescription().setEnabled(false);
                lineChart.getLegend().setEnabled(false);
                lineChart.setBorderWidth(1.0f);
                lineChart.setBorderColor(ThemeUtils.resolveColor(tripAnalysisFragment2.requireContext(), R.attr.colorOutline));
                lineChart.setDrawBorders(true);
                // In dark mode, both axes' text is switched to white; otherwise it keeps the chart
                // default.
                if (DarkModeCheck.isDarkMode(tripAnalysisFragment2.requireContext())) {
                    int color = tripAnalysisFragment2.getResources().getColor(R.color.colorWhite, null);
                    lineChart.getAxisLeft().setTextColor(color);
                    lineChart.getXAxis().setTextColor(color);
                }
                lineChart.invalidate();
                boolean isElevationCorrected = tripRecord.isElevationCorrected();
                View view14 = tripAnalysisFragment2.getView();
                // Each lookup allows for a null root view and a missing view, so an absent part of
                // the layout is skipped without error.
                if (isElevationCorrected) {
                    // For a corrected trip, the correction layout is hidden and the
                    // corrected-elevation text is shown, rendered from HTML in legacy mode and
                    // given a touch listener.
                    View findViewById = view14 != null ? view14.findViewById(R.id.layoutCorrectElevation) : null;
                    if (findViewById != null) {
                        findViewById.setVisibility(8);
                    }
                    View view15 = tripAnalysisFragment2.getView();
                    TextView findViewById2 = view15 != null ? (TextView) view15.findViewById(R.id.textViewCorrectedElevation) : null;
                    if (findViewById2 != null) {
                        findViewById2.setText(HtmlCompat.fromHtml(tripAnalysisFragment2.getString(R.string.fragment_trip_details_analysis_fix_elevation_corrected), HtmlCompat.FROM_HTML_MODE_LEGACY));
                        findViewById2.setOnTouchListener(new TouchListener(1, findViewById2));
                        findViewById2.setVisibility(0);
                    }
                } else {
                    // For an uncorrected trip, the attribution text is filled, the correction
                    // layout is shown and the corrected text is hidden. All of this happens only
                    // when the attribution TextView exists.
                    TextView findViewById3 = view14 != null ? (TextView) view14.findViewById(R.id.textViewElevationCorrectionAttribution) : null;
                    if (findViewById3 != null) {
                        findViewById3.setText(HtmlCompat.fromHtml(tripAnalysisFragment2.getString(R.string.fragment_trip_details_analysis_fix_elevation_provider), HtmlCompat.FROM_HTML_MODE_LEGACY));
                        findViewById3.setOnTouchListener(new TouchListener(1, findViewById3));
                        View view16 = tripAnalysisFragment2.getView();
                        View findViewById4 = view16 != null ? view16.findViewById(R.id.layoutCorrectElevation) : null;
                        if (findViewById4 != null) {
                            findViewById4.setVisibility(0);
                        }
                        View view17 = tripAnalysisFragment2.getView();
                        View findViewById5 = view17 != null ? view17.findViewById(R.id.textViewCorrectedElevation) : null;
                        if (findViewById5 != null) {
                            findViewById5.setVisibility(8);
                        }
                    }
                }
                RecyclerView recyclerView2 = tripAnalysisFragment2.elevationRecycler;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerViewElevationData");
                    throw null;
                }
                Context context3 = tripAnalysisFragment2.requireContext();
                // A new adapter is built on each call and set on the elevation list, with four
                // rows: minimum, maximum, gain and loss. Each value is the formatted height, a
                // space, and the unit system's height label.
                DetailsAdapter detailsAdapter = new DetailsAdapter(context3);
                ArrayList arrayList5 = new ArrayList();
                DetailRow detailRow = new DetailRow();
                detailRow.type = 1;
                detailRow.title = tripAnalysisFragment2.getString(R.string.active_trip_min_altitude);
                detailRow.iconTint = tripAnalysisFragment2.requireContext().getResources().getColor(R.color.color_min_elevation, null);
                detailRow.iconRes = R.drawable.ic_min_altitude_24dp;
                detailRow.value = Formatter.formatHeight(unitSystem, tripRecord.getMinElevationMeters(), true) + " " + tripAnalysisFragment2.getString(unitSystem.getHeightIndicator().labelRes);
                arrayList5.add(detailRow);
                DetailRow detailRow2 = new DetailRow();
                detailRow2.type = 1;
                detailRow2.title = tripAnalysisFragment2.getString(R.string.active_trip_max_altitude);
                detailRow2.iconRes = R.drawable.ic_max_altitude_24dp;
                detailRow2.iconTint = tripAnalysisFragment2.requireContext().getResources().getColor(R.color.color_max_elevation, null);
                detailRow2.value = Formatter.formatHeight(unitSystem, tripRecord.getMaxElevationMeters(), true) + " " + tripAnalysisFragment2.getString(unitSystem.getHeightIndicator().labelRes);
                arrayList5.add(detailRow2);
                DetailRow detailRow3 = new DetailRow();
                detailRow3.type = 1;
                detailRow3.title = tripAnalysisFragment2.getString(R.string.active_trip_ele_gain);
                detailRow3.iconRes = R.drawable.ic_ascent_24dp;
                detailRow3.iconTint = tripAnalysisFragment2.requireContext().getResources().getColor(R.color.color_elevation_gain, null);
                detailRow3.value = Formatter.formatHeight(unitSystem, tripRecord.getElevationGainMeters(), true) + " " + tripAnalysisFragment2.getString(unitSystem.getHeightIndicator().labelRes);
                arrayList5.add(detailRow3);
                DetailRow detailRow4 = new DetailRow();
                detailRow4.type = 1;
                detailRow4.title = tripAnalysisFragment2.getString(R.string.active_trip_ele_lost);
                detailRow4.iconRes = R.drawable.ic_descent_24dp;
                detailRow4.iconTint = tripAnalysisFragment2.requireContext().getResources().getColor(R.color.color_elevation_lost, null);
                detailRow4.value = Formatter.formatHeight(unitSystem, tripRecord.getElevationLostMeters(), true) + " " + tripAnalysisFragment2.getString(unitSystem.getHeightIndicator().labelRes);
                arrayList5.add(detailRow4);
                detailsAdapter.setItems(arrayList5);
                recyclerView2.setAdapter(detailsAdapter);
                // The speed section is filled only when the trip has both an average and a maximum
                // speed. Otherwise the speed label and chart container are hidden as GONE.
                if (tripRecord.hasAvgSpeed() && tripRecord.hasMaxSpeed()) {
                    LineChart lineChart2 = tripAnalysisFragment2.speedChart;
                    if (lineChart2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("speedChart");
                        throw null;
                    }
                    // Same kilometre conversion as for the elevation chart, so both x axes use the
                    // same scale.
                    float distanceMeters2 = tripRecord.getDistanceMeters() / 1000.0f;
                    List speedEntries = (List) pair.getSecond();
                    int speedColor = tripAnalysisFragment2.getResources().getColor(R.color.colorPrimary, null);
                    String speedLabel = tripAnalysisFragment2.getString(R.string.fragment_trip_details_analysis_speed);
                    // The speed line is a plain line, 1.2 wide, on the left axis, with no fill or
                    // circles.
                    LineDataSet speedDataSet = new LineDataSet(speedEntries, speedLabel);
                    speedDataSet.setDrawValues(false);
                    speedDataSet.setDrawCircles(false);
                    speedDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    speedDataSet.setColor(speedColor);
                    speedDataSet.setLineWidth(1.2f);
                    LineDataSet[] speedDataSets = {speedDataSet};
                    lineChart2.setData(new LineData(speedDataSets));
                    lineChart2.setScaleEnabled(false);
                    lineChart2.setTouchEnabled(false);
                    lineChart2.getAxisRight().setEnabled(false);
                    lineChart2.getAxisLeft().setDrawGridLines(false);
                    lineChart2.getAxisLeft().setAxisLineColor(ThemeUtils.resolveColor(tripAnalysisFragment2.requireContext(), R.attr.colorOutline));
                    lineChart2.getAxisLeft().setValueFormatter(new ChartValueFormatterHolder(tripAnalysisFragment2, unitSystem, 1));
                    lineChart2.getXAxis().setDrawGridLines(false);
                    lineChart2.getXAxis().setAxisLineColor(ThemeUtils.resolveColor(tripAnalysisFragment2.requireContext(), R.attr.colorOutline));
                    lineChart2.getXAxis().setPosition(xAxisPosition);
                    XAxis xAxis2 = lineChart2.getXAxis();
                    xAxis2.getClass();
                    String distanceUnit2 = tripAnalysisFragment2.getString(unitSystem.getDistanceIndicator().labelRes);
                    distanceUnit2.getClass();
                    TripAnalysisFragment.setupChartAxis(tripAnalysisFragment2, xAxis2, distanceMeters2, distanceUnit2);
                    lineChart2.getDescription().setEnabled(false);
                    lineChart2.getLegend().setEnabled(false);
                    lineChart2.setBorderWidth(1.0f);
                    lineChart2.setBorderColor(ThemeUtils.resolveColor(tripAnalysisFragment2.requireContext(), R.attr.colorOutline));
                    lineChart2.setDrawBorders(true);
                    if (DarkModeCheck.isDarkMode(tripAnalysisFragment2.requireContext())) {
                        int color2 = tripAnalysisFragment2.getResources().getColor(R.color.colorWhite, null);
                        lineChart2.getAxisLeft().setTextColor(color2);
                        lineChart2.getXAxis().setTextColor(color2);
                    }
                    lineChart2.invalidate();
                    RecyclerView recyclerView3 = tripAnalysisFragment2.speedRecycler;
                    if (recyclerView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewSpeedData");
                        throw null;
                    }
                    Context context4 = tripAnalysisFragment2.requireContext();
                    // Unlike the elevation adapter, the speed adapter is kept in a fragment field,
                    // so it can be read back below through that field.
                    tripAnalysisFragment2.recyclerAdapter = new DetailsAdapter(context4);
                    ArrayList arrayList6 = new ArrayList();
                    DetailRow detailRow5 = new DetailRow();
                    detailRow5.type = 1;
                    detailRow5.iconRes = R.drawable.ic_average_speed_24dp;
                    detailRow5.iconTint = tripAnalysisFragment2.requireContext().getResources().getColor(R.color.color_avg_speed, null);
                    detailRow5.title = tripAnalysisFragment2.getString(R.string.average);
                    detailRow5.value = Formatter.formatSpeed(unitSystem, tripRecord.getAvgSpeedKmh(), false) + " " + tripAnalysisFragment2.getString(unitSystem.getSpeedIndicator().labelRes);
                    arrayList6.add(detailRow5);
                    DetailRow detailRow6 = new DetailRow();
                    // Only the maximum-speed row sets progress, to 100.
                    detailRow6.progress = 100;
                    detailRow6.type = 1;
                    detailRow6.iconRes = R.drawable.ic_max_speed_24dp;
                    detailRow6.iconTint = tripAnalysisFragment2.requireContext().getResources().getColor(R.color.color_max_speed, null);
                    detailRow6.title = tripAnalysisFragment2.getString(R.string.max);
                    detailRow6.value = Formatter.formatSpeed(unitSystem, tripRecord.getMaxSpeedKmh(), false) + " " + tripAnalysisFragment2.getString(unitSystem.getSpeedIndicator().labelRes);
                    arrayList6.add(detailRow6);
                    DetailsAdapter detailsAdapter2 = tripAnalysisFragment2.recyclerAdapter;
                    if (detailsAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("speedRecyclerAdapter");
                        throw null;
                    }
                    detailsAdapter2.setItems(arrayList6);
                    DetailsAdapter detailsAdapter3 = tripAnalysisFragment2.recyclerAdapter;
                    if (detailsAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("speedRecyclerAdapter");
                        throw null;
                    }
                    recyclerView3.setAdapter(detailsAdapter3);
                    TripDetailViewModel tripDetailViewModel = tripAnalysisFragment2.viewModel;
                    if (tripDetailViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // When normalizeState is NORMALIZED, the adapter also gets a normalized speed
                    // text. It uses the maximum speed stored for the current trip's rowId, or 0
                    // when there is no current trip, formatted with the settings' unit system and
                    // its speed label.
                    if (tripDetailViewModel.normalizeState.getValue() == NormalizeState.NORMALIZED) {
                        TripDetailViewModel tripDetailViewModel2 = tripAnalysisFragment2.viewModel;
                        if (tripDetailViewModel2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        TripRecord tripRecord2 = (TripRecord) tripDetailViewModel2.currentTrip.getValue();
                        String join = Formatter.formatSpeed(tripDetailViewModel2.settings.getMeasurementUnits(), tripRecord2 == null ? 0.0f : ((TrackingManager) tripDetailViewModel2.preferences).getMaxSpeed(tripRecord2.rowId), false) + " " + tripAnalysisFragment2.getString(tripDetailViewModel2.settings.getMeasurementUnits().getSpeedIndicator().labelRes);
                        DetailsAdapter detailsAdapter4 = tripAnalysisFragment2.recyclerAdapter;
                        if (detailsAdapter4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("speedRecyclerAdapter");
                            throw null;
                        }
                        detailsAdapter4.setNormalizedSpeed(join);
                    }
                    View view18 = tripAnalysisFragment2.speedTextView;
                    if (view18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("speedLabel");
                        throw null;
                    }
                    // Shows the speed label and chart container, the mirror of the GONE branch
                    // below.
                    view18.setVisibility(0);
                    View view19 = tripAnalysisFragment2.speedChartContainer;
                    if (view19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("frameLayoutSpeedChart");
                        throw null;
                    }
                    view19.setVisibility(0);
                } else {
                    View view20 = tripAnalysisFragment2.speedTextView;
                    if (view20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("speedLabel");
                        throw null;
                    }
                    view20.setVisibility(8);
                    View view21 = tripAnalysisFragment2.speedChartContainer;
                    if (view21 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("frameLayoutSpeedChart");
                        throw null;
                    }
                    view21.setVisibility(8);
                }
                return unit;
            // Draws a trip's route on the details map. The points in arg become one LineString
            // feature in a FeatureCollection. getStyle must return a loaded style, or the getClass
            // call throws NullPointerException.
            case 13:
                TripRenderer tripRenderer = (TripRenderer) obj3;
                TripDetailsFragment tripDetailsFragment = (TripDetailsFragment) obj2;
                TripRecord tripRecord3 = (TripRecord) obj;
                ArrayList arrayList7 = (ArrayList) arg;
                MapLibreMap mapLibreMap = tripDetailsFragment.map;
                if (mapLibreMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapLibreMap");
                    throw null;
                }
                Style mapData = mapLibreMap.getStyle();
                mapData.getClass();
                FeatureCollection fromFeature = FeatureCollection.fromFeature(Feature.fromGeometry(LineString.fromLngLats(arrayList7)));
                fromFeature.getClass();
                // Old layers are removed before their sources, because MapLibre does not remove a
                // source that a layer still uses. New sources are added before the layers that
                // draw them.
                TripRenderer.removeLayers(mapData);
                TripRenderer.removeSources(mapData);
                // The sources take the trip's start and end coordinates along with the route
                // collection.
                TripRenderer.addSources(mapData, tripRecord3.getStartLatitude(), tripRecord3.getStartLongitude(), tripRecord3.getEndLatitude(), tripRecord3.getEndLongitude(), fromFeature);
                tripRenderer.addLayers(mapData);
                MapLibreMap mapLibreMap2 = tripDetailsFragment.map;
                if (mapLibreMap2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapLibreMap");
                    throw null;
                }
                CameraPosition cameraPosition = tripDetailsFragment.cameraPosition;
                if (cameraPosition == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraPosition");
                    throw null;
                }
                // Moves to the camera position stored on the fragment, which must already be
                // assigned. Only then is the progress bar hidden and the map and expand button
                // shown.
                mapLibreMap2.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                View view22 = tripDetailsFragment.mapProgressBar;
                if (view22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapProgressBar");
                    throw null;
                }
                view22.setVisibility(8);
                View view23 = tripDetailsFragment.mapView;
                if (view23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapView");
                    throw null;
                }
                view23.setVisibility(0);
                View view24 = tripDetailsFragment.expandMapButton;
                if (view24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapExpandImageButton");
                    throw null;
                }
                view24.setVisibility(0);
                return unit;
            // Handles the end of an import. It hides the given view, shows the message's string as
            // a toast, and cancels the notification posted with a null tag and id 3.
            case 14:
                View view25 = (View) obj3;
                TripHistoryFragment tripHistoryFragment = (TripHistoryFragment) obj2;
                AppContainer tripListener = (AppContainer) obj;
                ImportMessage importMessage = (ImportMessage) arg;
                view25.setVisibility(8);
                Closeables.showToast(tripHistoryFragment.requireContext(), tripHistoryFragment.getString(importMessage.getMessageResId()), false);
                // tripListener must be the AppContainer; anything else throws ClassCastException.
                AppContainer app = (AppContainer) tripListener;
                app.getClass();
                int i7 = GpxImportService.DEFAULT_CODE;
                NotificationManagerCompat.from(app.app).cancel(null, 3);
                return unit;
            // Shows a progress message: it sets the text, changes the button to the cancel
            // caption, and makes the view visible only if it is not already visible.
            case 15:
                TextView textView = (TextView) obj3;
                Button button2 = (Button) obj2;
                View view26 = (View) obj;
                textView.setText((String) arg);
                button2.setText(R.string.action_cancel);
                if (view26.getVisibility() != 0) {
                    view26.setVisibility(0);
                }
                return unit;
            default:
                // Kind 16. When the Event's content is true, the filter of activity type and date
                // range is applied through the fragment's view model, which must be assigned.
                // Content that is not a Boolean throws ClassCastException, and null content throws
                // NullPointerException on unboxing.
                TripHistoryFragment2 tripHistoryFragment2 = (TripHistoryFragment2) obj2;
                ActivityType activityType = (ActivityType) obj3;
                DateRangeFilter dateRangeFilter = (DateRangeFilter) obj;
                if (((Boolean) ((Event) arg).content).booleanValue()) {
                    TripListViewModel tripListViewModel = tripHistoryFragment2.viewModel;
                    if (tripListViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    tripListViewModel.applyFilter(activityType, dateRangeFilter);
                }
                return unit;
        }
    }
}
