/*
 * Implements Kotlin's Function1 as one class covering seven separate callbacks, chosen by caseId,
 * with first and second holding the objects the chosen case casts to its own types. Cases 0 to 2
 * react to settings and events by updating an adapter's units, a filter button and a loading
 * indicator. Cases 3 and 6 redraw trip geometry on a MapLibre style by clearing old layers and
 * sources before adding new ones. Case 6 also builds an elevation chart, header texts and a list
 * of detail rows. Case 4 builds a TripNoteViewModel from a SavedStateHandle. Case 5 hides the
 * keyboard and asks for a scroll and refresh.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.history.details.data.ActivityMapViewData;

public final class TripDetailsDispatcher implements Function1 {
    /**
     * First captured object; its type depends on caseId, for example a Button in case 1 or a
     * TripRecord in case 4.
     */
    public final Object first;
    /**
     * Selects the branch in invoke; values outside 0 to 6 make invoke do nothing and return Unit.
     */
    public final int caseId;
    /**
     * Second captured object, cast per case just like first.
     */
    public final Object second;

    /**
     * No type checks are made here, so a mismatch between caseId and the captured objects only
     * shows up as a ClassCastException when invoke runs.
     */
    public TripDetailsDispatcher(Object first, int caseId, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        // Most branches run only for their side effects and return UnitResult.INSTANCE. Case 4
        // returns a real result: a view model.
        int id = this.caseId;
        Unit unit = Unit.INSTANCE;
        // Read once up front because every case uses it, each under a different type.
        Object second = this.second;
        switch (id) {
            case 0: {
                ((ActivitiesAdapter) second).unitSystem = ((MapTrackingController) this.first).getMeasurementUnits();
                return unit;
            }
            case 1: {
                Button button = (Button) this.first;
                TripHistoryFragment2 tripHistoryFragment2 = (TripHistoryFragment2) second;
                // When the event yields null, nothing changes: the button keeps its visibility and
                // no filter is applied.
                TripsFilterProperties tripsFilterProperties = (TripsFilterProperties) ((Event) arg).getContentIfNotHandled();
                if (tripsFilterProperties != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so the button takes layout space only
                    // while noActivitiesCtaVisible is true.
                    button.setVisibility(tripsFilterProperties.noActivitiesCtaVisible ? 0 : 8);
                    TripListViewModel tripListViewModel = tripHistoryFragment2.viewModel;
                    if (tripListViewModel == null) {
                        SpeedUtils.throwUninitialized("viewModel");
                        // The throw null ends this path with an exception whatever the helper
                        // does, so the filter is never applied through a null view model.
                        throw null;
                    }
                    // The sport and date range come from the same event that set the button's
                    // visibility, so both always reflect one filter state.
                    tripListViewModel.applyFilter(tripsFilterProperties.sport, tripsFilterProperties.dateRangeFilter);
                }
                return unit;
            }
            case 2: {
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) this.first;
                ActivityMapFragment activityMapFragment = (ActivityMapFragment) second;
                Boolean bool = (Boolean) ((Event) arg).getContentIfNotHandled();
                if (bool != null) {
                    // True shows the indicator (View.VISIBLE) and disables map gestures while
                    // loading; false makes it View.INVISIBLE, which keeps its layout space, and
                    // re-enables gestures.
                    if (bool.booleanValue()) {
                        linearProgressIndicator.setVisibility(0);
                        activityMapFragment.setGesturesEnabled(false);
                    } else {
                        linearProgressIndicator.setVisibility(4);
                        activityMapFragment.setGesturesEnabled(true);
                    }
                }
                return unit;
            }
            case 3: {
                ActivityMapFragment activityMapFragment2 = (ActivityMapFragment) this.first;
                ActivityMapViewData activityMapViewData = (ActivityMapViewData) second;
                // The argument is the path geometry; the start and end coordinates for the markers
                // come from the captured view data instead.
                FeatureCollection featureCollection = (FeatureCollection) arg;
                TripRenderer tripRenderer = activityMapFragment2.tripRenderer;
                if (tripRenderer == null) {
                    SpeedUtils.throwUninitialized("tripRenderer");
                    throw null;
                }
                MapLibreMap mapLibreMap = activityMapFragment2.map;
                if (mapLibreMap == null) {
                    SpeedUtils.throwUninitialized("mapLibreMap");
                    throw null;
                }
                Style style = mapLibreMap.getStyle();
                // getClass() on a null style throws a NullPointerException here, before any source
                // or layer is touched.
                style.getClass();
                double startLatitude = activityMapViewData.startLatitude;
                double startLongitude = activityMapViewData.startLongitude;
                double endLatitude = activityMapViewData.endLatitude;
                double endLongitude = activityMapViewData.endLongitude;
                // Layers are removed before sources because the layers draw from those sources;
                // clearing both lets this case run again for new data without earlier sources or
                // layers remaining.
                TripRenderer.removeLayers(style);
                TripRenderer.removeSources(style);
                TripRenderer.addSources(style, startLatitude, startLongitude, endLatitude, endLongitude, featureCollection);
                // Layers are added only after their sources exist, since they refer to them by
                // source id.
                tripRenderer.addLayers(style);
                return unit;
            }
            case 4: {
                TripRecord tripRecord = (TripRecord) this.first;
                ManualTripWriter manualTripWriter = (ManualTripWriter) second;
                SavedStateHandle holder = (SavedStateHandle) arg;
                // Fails fast with a NullPointerException if no SavedStateHandle was supplied,
                // instead of building a view model around null.
                holder.getClass();
                return new TripNoteViewModel(tripRecord, manualTripWriter, holder);
            }
            case 5: {
                TripNoteFragment tripNoteFragment = (TripNoteFragment) this.first;
                TripRecord tripRecord2 = (TripRecord) second;
                Event event = (Event) arg;
                // The event's content is not read; any emission hides the keyboard, posts a scroll
                // request carrying the trip's row id and then turns refreshing on.
                InputMethodHelper.hideKeyboard(tripNoteFragment.requireActivity());
                // viewModelLazy is a Kotlin Lazy, so both getValue() calls return the same
                // instance.
                RefreshViewModel refreshViewModel = (RefreshViewModel) tripNoteFragment.viewModelLazy.getValue();
                long rowId = tripRecord2.rowId;
                refreshViewModel.scrollEvents.setValue(new Event(Long.valueOf(rowId)));
                ((RefreshViewModel) tripNoteFragment.viewModelLazy.getValue()).setRefreshing(true);
                return unit;
            }
            case 6: {
                RouteDetailsFragment routeDetailsFragment = (RouteDetailsFragment) this.first;
                LineChart lineChart = (LineChart) second;
                RouteDetailsData routeData = (RouteDetailsData) arg;
                ArrayList routePoints = routeData.points;
                // An empty route hides both the progress bar and the map with View.GONE; the chart
                // and header code below still runs, and the chart is then given an empty entry
                // list.
                if (routePoints.isEmpty()) {
                    View progressView = routeDetailsFragment.progressBar;
                    if (progressView == null) {
                        SpeedUtils.throwUninitialized("mapProgressBar");
                        throw null;
                    }
                    progressView.setVisibility(8);
                    View mapContainer = routeDetailsFragment.mapView;
                    if (mapContainer == null) {
                        SpeedUtils.throwUninitialized("mapView");
                        throw null;
                    }
                    mapContainer.setVisibility(8);
                } else if (routeDetailsFragment.map != null) {
                    Context context = routeDetailsFragment.requireContext();
                    MapLibreMap mapLibreMap2 = routeDetailsFragment.map;
                    if (mapLibreMap2 == null) {
                        SpeedUtils.throwUninitialized("mapLibreMap");
                        throw null;
                    }
                    Style style2 = mapLibreMap2.getStyle();
                    style2.getClass();
                    TripPath tripPath = null;
                    if (!routePoints.isEmpty()) {
                        // The first and last route points become the start and end markers, and
                        // every point, including those two, goes into the path; GeoJSON points are
                        // built longitude first.
                        RoutePoint firstPoint = (RoutePoint) CollectionsKt.first(routePoints);
                        Point startPoint = Point.fromLngLat(firstPoint.longitude, firstPoint.latitude);
                        RoutePoint lastPoint = (RoutePoint) CollectionsKt.last(routePoints);
                        Point endPoint = Point.fromLngLat(lastPoint.longitude, lastPoint.latitude);
                        ArrayList pathPoints = new ArrayList();
                        for (Object item : routePoints) {
                            RoutePoint routePoint = (RoutePoint) item;
                            pathPoints.add(Point.fromLngLat(routePoint.longitude, routePoint.latitude));
                        }
                        tripPath = new TripPath(Objects.requireNonNull(startPoint), Objects.requireNonNull(endPoint), pathPoints);
                    }
                    if (tripPath != null) {
                        List<Point> list = tripPath.points;
                        // The same inset is used on all four sides of the padding array that
                        // getCameraForLatLngBounds takes.
                        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.camera_for_coordinates_edge_inset);
                        int[] padding = {dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize};
                        LatLngBounds.Builder legacyAdapter = new LatLngBounds.Builder();
                        for (Point point : list) {
                            // LatLng takes latitude first, the reverse of Point.fromLngLat above,
                            // so the bounds enclose every path point.
                            LatLng latLng = new LatLng(point.latitude(), point.longitude());
                            legacyAdapter.include(latLng);
                        }
                        CameraPosition cameraPosition = mapLibreMap2.getCameraForLatLngBounds(legacyAdapter.build(), padding);
                        // The camera is moved only when MapLibre can compute a position for the
                        // bounds; otherwise it stays where it was.
                        if (cameraPosition != null) {
                            mapLibreMap2.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        }
                        TripRenderer.removeLayers(style2);
                        TripRenderer.removeSources(style2);
                        TripRenderer.removeSources(style2);
                        // Source ids set here must match the source ids that the layers added
                        // below name, or those layers have nothing to draw.
                        style2.addSource(GeoMath.createPointSource("trip-start-point-data-source", tripPath.start));
                        style2.addSource(GeoMath.createPointSource("trip-end-point-data-source", tripPath.end));
                        LineString lineString = LineString.fromLngLats(list);
                        FeatureCollection pathCollection = FeatureCollection.fromFeature(Feature.fromGeometry(lineString));
                        style2.addSource(new GeoJsonSource("trip-path-source", pathCollection));
                        TripRenderer.removeLayers(style2);
                        // Layers are added as path, then start marker, then end marker; MapLibre
                        // draws later layers on top, so both markers appear above the line.
                        style2.addLayer(GeoMath.createLineLayer(context, "trip-path-layer-id", "trip-path-source", 56));
                        style2.addLayer(GeoMath.createStartPointLayer(context, "trip-start-point-layer-id", "trip-start-point-data-source"));
                        style2.addLayer(GeoMath.createEndPointLayer(context, "trip-end-point-layer-id", "trip-end-point-data-source"));
                    }
                    View progressView2 = routeDetailsFragment.progressBar;
                    if (progressView2 == null) {
                        SpeedUtils.throwUninitialized("mapProgressBar");
                        throw null;
                    }
                    // Once drawing is done the progress bar is removed with View.GONE and the map
                    // is shown with View.VISIBLE.
                    progressView2.setVisibility(8);
                    View mapContainer2 = routeDetailsFragment.mapView;
                    if (mapContainer2 == null) {
                        SpeedUtils.throwUninitialized("mapView");
                        throw null;
                    }
                    mapContainer2.setVisibility(0);
                }
                // The chart must be non-null even for an empty route, because the elevation chart
                // is always configured.
                Objects.requireNonNull(lineChart);
                RouteDetailsViewModel routeDetailsViewModel = routeDetailsFragment.viewModel;
                if (routeDetailsViewModel == null) {
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                }
                UnitSystem unitSystem = routeDetailsViewModel.settings.getMeasurementUnits();
                ArrayList entries = new ArrayList();
                float distance = 0.0f;
                double previousLatitude = 0.0d;
                double previousLongitude = 0.0d;
                // Builds one chart entry per route point: x is the running distance in kilometres
                // and y the altitude, in metres or in feet for imperial units.
                for (Object item : routePoints) {
                    RoutePoint routePoint = (RoutePoint) item;
                    // A zero position means there is no previous point yet
                    if (previousLatitude != 0.0d || previousLongitude != 0.0d) {
                        float[] results = new float[1];
                        // distanceBetween writes the distance in metres into results[0]; dividing
                        // by 1000 gives kilometres whatever unit system is chosen, so two points
                        // 1500 m apart give x values of 0 and 1.5.
                        Location.distanceBetween(previousLatitude, previousLongitude, routePoint.latitude, routePoint.longitude, results);
                        distance += results[0];
                    }
                    // For imperial units the altitude is multiplied by Formatter.FEET_PER_METER;
                    // otherwise it is used as stored.
                    entries.add(new Entry(distance / 1000.0f, (float) (unitSystem == UnitSystem.IMPERIAL ? routePoint.altitude * Formatter.FEET_PER_METER : routePoint.altitude)));
                    previousLatitude = routePoint.latitude;
                    previousLongitude = routePoint.longitude;
                }
                RouteDetailsViewModel routeDetailsViewModel2 = routeDetailsFragment.viewModel;
                if (routeDetailsViewModel2 == null) {
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                }
                UnitSystem axisUnitSystem = routeDetailsViewModel2.settings.getMeasurementUnits();
                // One colour serves both line and fill, and a fill alpha of 255 makes the area
                // under the curve fully opaque.
                int color = routeDetailsFragment.getResources().getColor(R.color.colorElevationGraph, null);
                String label = routeDetailsFragment.getString(R.string.fragment_trip_details_analysis_elevation);
                // The data set draws no values or circles, fills below the line and smooths it
                // with a horizontal Bezier at intensity 0.2.
                LineDataSet lineDataSetConfig = new LineDataSet(entries, label);
                lineDataSetConfig.setDrawValues(false);
                lineDataSetConfig.setDrawCircles(false);
                lineDataSetConfig.setDrawFilled(true);
                lineDataSetConfig.setFillFormatter(new ChartFillFormatter(lineChart, 2));
                lineDataSetConfig.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                lineDataSetConfig.setCubicIntensity(0.2f);
                lineDataSetConfig.setColor(color);
                lineDataSetConfig.setFillColor(color);
                lineDataSetConfig.setFillAlpha(255);
                lineChart.setData(new LineData(new LineDataSet[]{lineDataSetConfig}));
                // The chart is static: no zoom or touch, no right axis, description or legend; the
                // left and X axes use RouteAxisFormatter instances that differ only in their last
                // argument.
                lineChart.setScaleEnabled(false);
                lineChart.setTouchEnabled(false);
                lineChart.getAxisRight().setEnabled(false);
                lineChart.getAxisLeft().setValueFormatter(new RouteAxisFormatter(routeDetailsFragment, axisUnitSystem, 0));
                lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                lineChart.getXAxis().setValueFormatter(new RouteAxisFormatter(routeDetailsFragment, axisUnitSystem, 1));
                lineChart.getDescription().setEnabled(false);
                lineChart.getLegend().setEnabled(false);
                lineChart.setDrawBorders(true);
                // In dark mode the axis labels on the left and X axes are switched to white so
                // they stay readable.
                if (DarkModeCheck.isDarkMode(routeDetailsFragment.requireContext())) {
                    int textColor = routeDetailsFragment.getResources().getColor(R.color.colorWhite, null);
                    lineChart.getAxisLeft().setTextColor(textColor);
                    lineChart.getXAxis().setTextColor(textColor);
                }
                // The header and detail list are filled only when the fragment has a view and both
                // header TextViews are found; if any is missing, the RecyclerView gets no new
                // adapter.
                View rootView = routeDetailsFragment.getView();
                if (rootView != null) {
                    TextView textView = (TextView) rootView.findViewById(R.id.headerTextViewActivityName);
                    if (textView != null) {
                        textView.setText(routeData.name);
                        View rootView2 = routeDetailsFragment.getView();
                        if (rootView2 != null) {
                            TextView textView2 = (TextView) rootView2.findViewById(R.id.headerTextViewActivityDateTime);
                            if (textView2 != null) {
                                textView2.setText(Formatter.formatDateTimeRange(routeDetailsFragment.requireContext(), routeData.startTime, routeData.startTime, false));
                                // Builds four rows of type 1 (duration, distance, elevation gain
                                // and elevation loss), each with its own icon, tint and title.
                                DetailsAdapter detailsAdapter = new DetailsAdapter(routeDetailsFragment.requireContext());
                                ArrayList detailRows = new ArrayList();
                                DetailRow detailRow = new DetailRow();
                                detailRow.type = 1;
                                detailRow.iconRes = R.drawable.ic_duration_24dp;
                                detailRow.iconTint = routeDetailsFragment.requireContext().getResources().getColor(R.color.color_duration, null);
                                detailRow.title = routeDetailsFragment.getString(R.string.active_trip_duration);
                                detailRow.value = Formatter.formatDuration(routeData.duration);
                                detailRows.add(detailRow);
                                RouteDetailsViewModel routeDetailsViewModel3 = routeDetailsFragment.viewModel;
                                if (routeDetailsViewModel3 == null) {
                                    SpeedUtils.throwUninitialized("viewModel");
                                    throw null;
                                }
                                UnitSystem rowUnitSystem = routeDetailsViewModel3.settings.getMeasurementUnits();
                                DetailRow detailRow2 = new DetailRow();
                                detailRow2.type = 1;
                                detailRow2.iconRes = R.drawable.ic_distance_24dp;
                                detailRow2.iconTint = routeDetailsFragment.requireContext().getResources().getColor(R.color.color_distance, null);
                                detailRow2.title = routeDetailsFragment.getString(R.string.active_trip_distance_no_unit);
                                // Distance and height values are the formatted number, a space,
                                // then the unit label string from the current unit system.
                                detailRow2.value = StringUtils.concat(Formatter.formatDistance(routeData.distance, rowUnitSystem), " ", routeDetailsFragment.getString(rowUnitSystem.getDistanceIndicator().labelResId));
                                detailRows.add(detailRow2);
                                DetailRow detailRow3 = new DetailRow();
                                detailRow3.type = 1;
                                detailRow3.title = routeDetailsFragment.getString(R.string.active_trip_ele_gain);
                                detailRow3.iconRes = R.drawable.ic_ascent_24dp;
                                detailRow3.iconTint = routeDetailsFragment.requireContext().getResources().getColor(R.color.color_elevation_gain, null);
                                detailRow3.value = StringUtils.concat(Formatter.formatHeight(rowUnitSystem, (float) routeData.elevationGain, false), " ", routeDetailsFragment.getString(rowUnitSystem.getHeightIndicator().labelResId));
                                detailRows.add(detailRow3);
                                DetailRow detailRow4 = new DetailRow();
                                detailRow4.type = 1;
                                detailRow4.title = routeDetailsFragment.getString(R.string.active_trip_ele_lost);
                                detailRow4.iconRes = R.drawable.ic_descent_24dp;
                                detailRow4.iconTint = routeDetailsFragment.requireContext().getResources().getColor(R.color.color_elevation_lost, null);
                                detailRow4.value = StringUtils.concat(Formatter.formatHeight(rowUnitSystem, (float) routeData.elevationLoss, false), " ", routeDetailsFragment.getString(rowUnitSystem.getHeightIndicator().labelResId));
                                detailRows.add(detailRow4);
                                // Rows are set on the adapter before it is attached, so the list
                                // appears filled as soon as the RecyclerView takes it.
                                detailsAdapter.setItems(detailRows);
                                RecyclerView recyclerView = routeDetailsFragment.recyclerView;
                                if (recyclerView == null) {
                                    SpeedUtils.throwUninitialized("recyclerView");
                                    throw null;
                                }
                                recyclerView.setAdapter(detailsAdapter);
                            }
                        }
                    }
                }
                return unit;
            }
        }
        // Reached only for a caseId outside 0 to 6, which does nothing.
        return unit;
    }
}
