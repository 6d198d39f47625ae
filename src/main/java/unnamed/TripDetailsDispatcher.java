package unnamed;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import org.maplibre.android.camera.CameraPosition;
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

/**
 * One callback class serves many call sites: caseId picks the branch, and first and second hold
 * the two captured values that the branch casts to its own types. A wrong pairing of caseId and
 * captured types fails with ClassCastException on the first invoke, not at construction.
 */
public final class TripDetailsDispatcher implements ValueFunction {
    public final Object first;
    public final int caseId;
    public final Object second;

    public TripDetailsDispatcher(Object first, int caseId, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        // Most branches run only for their side effects and return UnitResult.INSTANCE. Cases 4, 8
        // and 9 return a real result: a view model, a changed-row count and a list.
        int id = this.caseId;
        UnitResult unit = UnitResult.INSTANCE;
        Object second = this.second;
        switch (id) {
            case 0: {
                ((ActivitiesAdapter) second).unitSystem = ((MapTrackingController) this.first).getMeasurementUnits();
                return unit;
            }
            case 1: {
                Button button = (Button) this.first;
                TripHistoryFragment2 tripHistoryFragment2 = (TripHistoryFragment2) second;
                TripsFilterProperties tripsFilterProperties = (TripsFilterProperties) ((Event) arg).getContentIfNotHandled();
                // Null event content is skipped entirely, so the button and the filter are both
                // left as they were.
                if (tripsFilterProperties != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so the button takes layout space only
                    // while the filter is active.
                    button.setVisibility(tripsFilterProperties.filterActive ? 0 : 8);
                    TripListViewModel tripListViewModel = tripHistoryFragment2.viewModel;
                    // Reaching here before viewModel is set throws instead of silently dropping
                    // the filter.
                    if (tripListViewModel == null) {
                        SpeedUtils.throwUninitialized("viewModel");
                        throw null;
                    }
                    tripListViewModel.applyFilter(tripsFilterProperties.typeFilter, tripsFilterProperties.dateFilter);
                }
                return unit;
            }
            case 2: {
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) this.first;
                ActivityMapFragment activityMapFragment = (ActivityMapFragment) second;
                Boolean bool = (Boolean) ((Event) arg).getContentIfNotHandled();
                if (bool != null) {
                    // Map gestures are disabled for exactly as long as the progress bar shows. 4
                    // is View.INVISIBLE, so the bar keeps its space when hidden.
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
                // style.getClass() makes a null style fail here with NullPointerException, before
                // any layer or source is touched.
                Style style = mapLibreMap.getStyle();
                style.getClass();
                double minLatitude = activityMapViewData.minLatitude;
                double minLongitude = activityMapViewData.minLongitude;
                double maxLatitude = activityMapViewData.maxLatitude;
                double maxLongitude = activityMapViewData.maxLongitude;
                // Layers are removed before their sources. Sources are added back before the
                // layers that read them.
                TripRenderer.removeLayers(style);
                TripRenderer.removeSources(style);
                TripRenderer.addSources(style, minLatitude, minLongitude, maxLatitude, maxLongitude, featureCollection);
                tripRenderer.addLayers(style);
                return unit;
            }
            case 4: {
                TripRecord tripRecord = (TripRecord) this.first;
                ManualTripWriter manualTripWriter = (ManualTripWriter) second;
                Holder holder = (Holder) arg;
                // Fails fast with NullPointerException on a null holder.
                holder.getClass();
                return new TripRecordViewModel(tripRecord, manualTripWriter, holder);
            }
            case 5: {
                TripNoteFragment tripNoteFragment = (TripNoteFragment) this.first;
                TripRecord tripRecord2 = (TripRecord) second;
                Event event = (Event) arg;
                KeyboardUtils.hideKeyboard(tripNoteFragment.requireActivity());
                RefreshViewModel refreshViewModel = (RefreshViewModel) tripNoteFragment.viewModelLazy.getValue();
                long rowId = tripRecord2.rowId;
                // The trip's row id is posted as a scroll event before refreshing is switched on.
                refreshViewModel.scrollEvents.setValue(new Event(Long.valueOf(rowId)));
                ((RefreshViewModel) tripNoteFragment.viewModelLazy.getValue()).setRefreshing(true);
                return unit;
            }
            case 6: {
                RouteDetailsFragment routeDetailsFragment = (RouteDetailsFragment) this.first;
                LineChart lineChart = (LineChart) second;
                RouteDetailsData routeData = (RouteDetailsData) arg;
                ArrayList routePoints = routeData.points;
                // An empty route hides both the progress bar and the map. The chart and the header
                // below still run, with no points.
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
                        RoutePoint firstPoint = (RoutePoint) CollectionUtils.first(routePoints);
                        Point startPoint = Point.fromLngLat(firstPoint.longitude, firstPoint.latitude);
                        RoutePoint lastPoint = (RoutePoint) CollectionUtils.last(routePoints);
                        Point endPoint = Point.fromLngLat(lastPoint.longitude, lastPoint.latitude);
                        ArrayList pathPoints = new ArrayList();
                        for (Object item : routePoints) {
                            RoutePoint routePoint = (RoutePoint) item;
                            pathPoints.add(Point.fromLngLat(routePoint.longitude, routePoint.latitude));
                        }
                        // Start and end are the first and last route points, so on a one-point
                        // route they are the same point.
                        tripPath = new TripPath(Objects.requireNonNull(startPoint), Objects.requireNonNull(endPoint), pathPoints);
                    }
                    if (tripPath != null) {
                        List<Point> list = tripPath.points;
                        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.camera_for_coordinates_edge_inset);
                        // The same pixel inset is used on all four sides.
                        int[] padding = {dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize};
                        LegacyAdapter legacyAdapter = new LegacyAdapter(19);
                        for (Point point : list) {
                            LatLng latLng = new LatLng(point.latitude(), point.longitude());
                            ((ArrayList) legacyAdapter.value).add(latLng);
                        }
                        CameraPosition cameraPosition = mapLibreMap2.getCameraForLatLngBounds(legacyAdapter.buildBounds(), padding);
                        // A null camera result leaves the camera where it was.
                        if (cameraPosition != null) {
                            mapLibreMap2.moveCamera(AbstractBase.newCameraPosition(cameraPosition));
                        }
                        TripRenderer.removeLayers(style2);
                        TripRenderer.removeSources(style2);
                        TripRenderer.removeSources(style2);
                        // These source ids must match the source ids that the layers added below
                        // refer to.
                        style2.addSource(GeoMath.createPointSource("trip-start-point-data-source", tripPath.start));
                        style2.addSource(GeoMath.createPointSource("trip-end-point-data-source", tripPath.end));
                        LineString lineString = LineString.fromLngLats(list);
                        FeatureCollection pathCollection = FeatureCollection.fromFeature(Feature.fromGeometry(lineString));
                        style2.addSource(new GeoJsonSource("trip-path-source", pathCollection));
                        TripRenderer.removeLayers(style2);
                        style2.addLayer(GeoMath.createLineLayer(context, "trip-path-layer-id", "trip-path-source", 56));
                        style2.addLayer(GeoMath.createStartPointLayer(context, "trip-start-point-layer-id", "trip-start-point-data-source"));
                        style2.addLayer(GeoMath.createEndPointLayer(context, "trip-end-point-layer-id", "trip-end-point-data-source"));
                    }
                    View progressView2 = routeDetailsFragment.progressBar;
                    if (progressView2 == null) {
                        SpeedUtils.throwUninitialized("mapProgressBar");
                        throw null;
                    }
                    progressView2.setVisibility(8);
                    View mapContainer2 = routeDetailsFragment.mapView;
                    if (mapContainer2 == null) {
                        SpeedUtils.throwUninitialized("mapView");
                        throw null;
                    }
                    mapContainer2.setVisibility(0);
                }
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
                // Distance builds up in meters along the path, and x is plotted in kilometers. For
                // example, steps of 300 m and then 450 m give x values of 0, 0.3 and 0.75.
                for (Object item : routePoints) {
                    RoutePoint routePoint = (RoutePoint) item;
                    // A zero position means there is no previous point yet
                    if (previousLatitude != 0.0d || previousLongitude != 0.0d) {
                        float[] results = new float[1];
                        Location.distanceBetween(previousLatitude, previousLongitude, routePoint.latitude, routePoint.longitude, results);
                        distance += results[0];
                    }
                    // y is the point's altitude converted to the chosen height unit.
                    entries.add(new Entry(distance / 1000.0f, (float) TripFormatter.convertHeight(unitSystem, routePoint.altitude)));
                    previousLatitude = routePoint.latitude;
                    previousLongitude = routePoint.longitude;
                }
                RouteDetailsViewModel routeDetailsViewModel2 = routeDetailsFragment.viewModel;
                if (routeDetailsViewModel2 == null) {
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                }
                UnitSystem axisUnitSystem = routeDetailsViewModel2.settings.getMeasurementUnits();
                int color = routeDetailsFragment.getResources().getColor(R.color.colorElevationGraph, null);
                String label = routeDetailsFragment.getString(R.string.fragment_trip_details_analysis_elevation);
                LineDataSetConfig lineDataSetConfig = new LineDataSetConfig(label, entries);
                lineDataSetConfig.drawValues = false;
                lineDataSetConfig.drawCircles = false;
                lineDataSetConfig.drawFilled = true;
                lineDataSetConfig.fillFormatter = new ChartClickListener(lineChart, 2);
                lineDataSetConfig.mode = InterpolationType.HORIZONTAL_BEZIER;
                lineDataSetConfig.cubicIntensity = 0.2f;
                lineDataSetConfig.setColor(color);
                lineDataSetConfig.fillColor = color;
                // An alpha of 255 makes the fill fully opaque.
                lineDataSetConfig.fillAlpha = 255;
                lineChart.setData(new BiArrayGroup(new LineDataSetConfig[]{lineDataSetConfig}));
                lineChart.setScaleEnabled(false);
                // With touch and scaling disabled, the chart is static.
                lineChart.setTouchEnabled(false);
                lineChart.getAxisRight().setEnabled(false);
                // The last argument picks the formatting: 0 for the left axis, 1 for the X axis.
                lineChart.getAxisLeft().setValueFormatter(new RouteAxisFormatter(routeDetailsFragment, axisUnitSystem, 0));
                lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                lineChart.getXAxis().setValueFormatter(new RouteAxisFormatter(routeDetailsFragment, axisUnitSystem, 1));
                lineChart.getDescription().setEnabled(false);
                lineChart.getLegend().setEnabled(false);
                lineChart.setDrawBorders(true);
                // Only the axis text changes in dark mode, to white. Otherwise the chart's default
                // text color stays.
                if (DarkModeCheck.isDarkMode(routeDetailsFragment.requireContext())) {
                    int textColor = routeDetailsFragment.getResources().getColor(R.color.colorWhite, null);
                    lineChart.getAxisLeft().setTextColor(textColor);
                    lineChart.getXAxis().setTextColor(textColor);
                }
                // The header and the detail rows are filled only when the view and both header
                // TextViews exist. Otherwise the branch returns without them.
                View rootView = routeDetailsFragment.getView();
                if (rootView != null) {
                    TextView textView = (TextView) rootView.findViewById(R.id.headerTextViewActivityName);
                    if (textView != null) {
                        textView.setText(routeData.name);
                        View rootView2 = routeDetailsFragment.getView();
                        if (rootView2 != null) {
                            TextView textView2 = (TextView) rootView2.findViewById(R.id.headerTextViewActivityDateTime);
                            if (textView2 != null) {
                                textView2.setText(TripFormatter.formatDateTime(routeDetailsFragment.requireContext(), routeData.startTime));
                                DetailsAdapter detailsAdapter = new DetailsAdapter(routeDetailsFragment.requireContext());
                                ArrayList detailRows = new ArrayList();
                                DetailRow detailRow = new DetailRow();
                                // Four rows, all of viewType 1: duration, distance, elevation gain
                                // and elevation loss. Except for duration, each value is followed
                                // by a space and a unit label.
                                detailRow.viewType = 1;
                                detailRow.iconResId = R.drawable.ic_duration_24dp;
                                detailRow.iconColor = routeDetailsFragment.requireContext().getResources().getColor(R.color.color_duration, null);
                                detailRow.title = routeDetailsFragment.getString(R.string.active_trip_duration);
                                detailRow.value = TripFormatter.formatDuration(routeData.duration);
                                detailRows.add(detailRow);
                                RouteDetailsViewModel routeDetailsViewModel3 = routeDetailsFragment.viewModel;
                                if (routeDetailsViewModel3 == null) {
                                    SpeedUtils.throwUninitialized("viewModel");
                                    throw null;
                                }
                                UnitSystem rowUnitSystem = routeDetailsViewModel3.settings.getMeasurementUnits();
                                DetailRow detailRow2 = new DetailRow();
                                detailRow2.viewType = 1;
                                detailRow2.iconResId = R.drawable.ic_distance_24dp;
                                detailRow2.iconColor = routeDetailsFragment.requireContext().getResources().getColor(R.color.color_distance, null);
                                detailRow2.title = routeDetailsFragment.getString(R.string.active_trip_distance_no_unit);
                                detailRow2.value = StringUtils.concat(TripFormatter.formatDistance(routeData.distance, rowUnitSystem), " ", routeDetailsFragment.getString(rowUnitSystem.getDistanceIndicator().labelResId));
                                detailRows.add(detailRow2);
                                DetailRow detailRow3 = new DetailRow();
                                detailRow3.viewType = 1;
                                detailRow3.title = routeDetailsFragment.getString(R.string.active_trip_ele_gain);
                                detailRow3.iconResId = R.drawable.ic_ascent_24dp;
                                detailRow3.iconColor = routeDetailsFragment.requireContext().getResources().getColor(R.color.color_elevation_gain, null);
                                detailRow3.value = StringUtils.concat(TripFormatter.formatHeight(rowUnitSystem, routeData.elevationGain, false), " ", routeDetailsFragment.getString(rowUnitSystem.getHeightIndicator().labelResId));
                                detailRows.add(detailRow3);
                                DetailRow detailRow4 = new DetailRow();
                                detailRow4.viewType = 1;
                                detailRow4.title = routeDetailsFragment.getString(R.string.active_trip_ele_lost);
                                detailRow4.iconResId = R.drawable.ic_descent_24dp;
                                detailRow4.iconColor = routeDetailsFragment.requireContext().getResources().getColor(R.color.color_elevation_lost, null);
                                detailRow4.value = StringUtils.concat(TripFormatter.formatHeight(rowUnitSystem, routeData.elevationLoss, false), " ", routeDetailsFragment.getString(rowUnitSystem.getHeightIndicator().labelResId));
                                detailRows.add(detailRow4);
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
            case 7: {
                WorkTagDao workTagDao = (WorkTagDao) this.first;
                WorkTag workTag = (WorkTag) second;
                DatabaseConnection connection = (DatabaseConnection) arg;
                workTagDao.insertAdapter.insert(connection, workTag);
                return unit;
            }
            case 8: {
                WorkState workState = (WorkState) this.first;
                String workSpecId = (String) second;
                DatabaseConnection connection = (DatabaseConnection) arg;
                // The result is the number of rows changed, so it is 0 when no workspec has this
                // id.
                DatabaseStatement statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?");
                int changedRows;
                try {
                    int stateValue;
                    // States are stored as the codes 0 to 5 in this order. Any other state throws
                    // before anything is bound.
                    switch (workState) {
                        case ENQUEUED:
                            stateValue = 0;
                            break;
                        case RUNNING:
                            stateValue = 1;
                            break;
                        case SUCCEEDED:
                            stateValue = 2;
                            break;
                        case FAILED:
                            stateValue = 3;
                            break;
                        case BLOCKED:
                            stateValue = 4;
                            break;
                        case CANCELLED:
                            stateValue = 5;
                            break;
                        default:
                            throw new UninitializedException(10, false);
                    }
                    statement.bindLong(stateValue, 1);
                    statement.bindText(2, workSpecId);
                    statement.step();
                    changedRows = SqlHelper.getChangedRowCount(connection);
                } finally {
                    statement.close();
                }
                return changedRows;
            }
            case 9: {
                String workName = (String) this.first;
                WorkSpecDao workSpecDao = (WorkSpecDao) second;
                DatabaseConnection connection = (DatabaseConnection) arg;
                // The column indexes read below follow this select list. Reordering the list means
                // updating every getLong, getText and getBlob index.
                DatabaseStatement statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason, worker_class_name FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                ArrayList workSpecs;
                try {
                    statement.bindText(1, workName);
                    // The first pass only collects ids, so that every id gets an empty tag list
                    // and an empty progress list. Both maps end up with the same keys.
                    SimpleMap tagsById = new SimpleMap(0);
                    SimpleMap progressById = new SimpleMap(0);
                    while (statement.step()) {
                        String tagKey = statement.getText(0);
                        if (!tagsById.containsKey(tagKey)) {
                            tagsById.put(tagKey, new ArrayList());
                        }
                        String progressKey = statement.getText(0);
                        if (!progressById.containsKey(progressKey)) {
                            progressById.put(progressKey, new ArrayList());
                        }
                    }
                    // The second loop depends on reset re-running the query from the first row
                    // with the same bound name.
                    statement.reset();
                    // The lists in both maps are filled before any row is built, so each
                    // WorkSpecInfo gets complete lists.
                    workSpecDao.fillTags(connection, tagsById);
                    workSpecDao.fillProgress(connection, progressById);
                    workSpecs = new ArrayList();
                    while (statement.step()) {
                        String workSpecId = statement.getText(0);
                        WorkState state = DrawableConverter.intToState((int) statement.getLong(1));
                        byte[] outputBytes = statement.getBlob(2);
                        ImmutableDataMap emptyData = ImmutableDataMap.EMPTY;
                        ImmutableDataMap output = DataSerializer.fromByteArray(outputBytes);
                        int runAttemptCount = (int) statement.getLong(3);
                        int generation = (int) statement.getLong(4);
                        long initialDelay = statement.getLong(14);
                        long intervalDuration = statement.getLong(15);
                        long flexDuration = statement.getLong(16);
                        BackoffType backoffPolicy = DrawableConverter.intToBackoffType((int) statement.getLong(17));
                        long backoffDelayDuration = statement.getLong(18);
                        long lastEnqueueTime = statement.getLong(19);
                        int periodCount = (int) statement.getLong(20);
                        long nextScheduleTimeOverride = statement.getLong(21);
                        int stopReason = (int) statement.getLong(22);
                        String workerClassName = statement.getText(23);
                        NetworkRequirement requiredNetworkType = DrawableConverter.intToNetworkType((int) statement.getLong(5));
                        NetworkRequestData requiredNetworkRequest = DrawableConverter.toNetworkRequest(statement.getBlob(6));
                        // Integer flag columns count as true when they are nonzero.
                        boolean requiresCharging = (int) statement.getLong(7) != 0;
                        boolean requiresDeviceIdle = (int) statement.getLong(8) != 0;
                        boolean requiresBatteryNotLow = (int) statement.getLong(9) != 0;
                        boolean requiresStorageNotLow = (int) statement.getLong(10) != 0;
                        long triggerContentUpdateDelay = statement.getLong(11);
                        long triggerMaxContentDelay = statement.getLong(12);
                        LinkedHashSet contentUriTriggers = DrawableConverter.toContentUriTriggers(statement.getBlob(13));
                        WorkConstraints constraints = new WorkConstraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                        // Each id was given a list in the first pass, so this lookup finds an
                        // entry for every row.
                        Object tags = MathUtils.getValue(tagsById, statement.getText(0));
                        List tagList = (List) tags;
                        Object progress = MathUtils.getValue(progressById, statement.getText(0));
                        List progressList = (List) progress;
                        workSpecs.add(new WorkSpecInfo(workSpecId, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, tagList, workerClassName, progressList));
                    }
                } finally {
                    statement.close();
                }
                return workSpecs;
            }
            case 10: {
                ImmutableDataMap immutableDataMap = (ImmutableDataMap) this.first;
                String workSpecId = (String) second;
                DatabaseConnection connection = (DatabaseConnection) arg;
                DatabaseStatement statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?");
                try {
                    ImmutableDataMap emptyData = ImmutableDataMap.EMPTY;
                    // The output map is stored as a serialized blob.
                    statement.bindBlob(1, DataSerializer.toByteArray(immutableDataMap));
                    statement.bindText(2, workSpecId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return unit;
            }
            case 11: {
                WorkSpecDao workSpecDao = (WorkSpecDao) this.first;
                Item item = (Item) second;
                DatabaseConnection connection = (DatabaseConnection) arg;
                workSpecDao.insertAdapter.insert(connection, item);
                return unit;
            }
            // Handles case 12 and any other caseId not matched above.
            default: {
                WorkNameDao workNameDao = (WorkNameDao) this.first;
                WorkName workName = (WorkName) second;
                DatabaseConnection connection = (DatabaseConnection) arg;
                workNameDao.insertAdapter.insert(connection, workName);
                return unit;
            }
        }
    }
}
