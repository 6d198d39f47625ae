/*
 * Routes one value at a time into one of many small UI and map handlers, picked by the integer
 * branch given at construction, with two captured objects that the chosen arm casts to the types
 * it needs. The arms show or hide views for loading flags and one-shot events, drive progress
 * dialogs, draw trips and laps on MapLibre maps, save a tracking-field choice to shared
 * preferences, fill the sunrise screen, start a share intent, and in two arms build presenters
 * from creation extras. The captures never change after construction; the only state kept between
 * calls lives in the objects they point to, such as the BooleanRef in the default arm. Fields such
 * as mapLibreMap, viewModel or lapParams must be set on the captured fragment or activity before a
 * value arrives, or invoke stops with throwUninitialized.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.icu.text.MeasureFormat;
import android.icu.util.MeasureUnit;
import android.icu.util.TimeUnit;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sylevel.vmfit.R;

import java.io.File;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
import org.maplibre.android.maps.UiSettings;
import org.maplibre.android.style.sources.GeoJsonSource;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.help.presentation.dkma.DkmaActivity;
import quanovex.biz.gpstrack.settings.backup.BackupRestoreActivity;
import quanovex.biz.gpstrack.tools.sun.SunriseAndSunsetActivity;
import quanovex.biz.gpstrack.trip.history.details.laps.details.LapDetailsActivity;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsActivityParams;
import quanovex.biz.gpstrack.trip.history.details.laps.details.map.LapDetailsMapActivity;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;
import quanovex.biz.gpstrack.wear.middle.controls.field.TrackingField;

/**
 * Shared callback whose behaviour is selected by {@code branch}; it works on the two
 * captured values {@code context} and {@code extra} and the value it is invoked with.
 */
public final class CallbackBinder implements Function1 {
    /**
     * Chooses which switch arm invoke runs. Values with no arm of their own (1, 4, 7, 11, 13, 19,
     * negatives and anything above 28) all fall to the default camera-following arm.
     */
    public final int branch;

    /**
     * First capture. Each arm casts it to the type that arm expects (fragment, activity, dialog,
     * view, trip or container), so pairing it with the wrong branch fails with a
     * ClassCastException on the first invoke, not here.
     */
    public final Object context;
    /**
     * Second capture, cast per arm like context. Depending on branch it is an activity type, a
     * view, an activity, a padding array, a string, an adapter, a holder or a BooleanRef.
     */
    public final Object extra;

    /**
     * Stores the captures as given and checks nothing, so the caller must match each branch to the
     * object types its arm casts to.
     */
    public CallbackBinder(Object context, int branch, Object extra) {
        this.branch = branch;
        this.context = context;
        this.extra = extra;
    }

    /**
     * Runs the arm chosen by branch against the two captures and the argument p, which is cast
     * without checks. Most arms return Unit.INSTANCE. Arms 12 and 16 return a newly built
     * presenter instead, and the enum defaults that call AppLog.throwUnexpected return null if
     * that helper ever returns.
     */
    @Override
    public final Object invoke(Object p) {
        int branch = this.branch;
        // 8 is View.GONE. Only arm 9 reads this local; the other arms pass 0 (VISIBLE), 4
        // (INVISIBLE) and 8 directly.
        int hiddenVisibility = 8;
        Unit unit = Unit.INSTANCE;
        Object argument = this.extra;
        Object owner = this.context;
        switch (branch) {
            case 0: {
                WorkoutSettingsFragment fragment = (WorkoutSettingsFragment) owner;
                ActivityType activityType = (ActivityType) argument;
                Event event = (Event) p;
                Entry2 entry = (Entry2) event.content;
                // Acts only on an event whose key equals the fragment's delegate key and that
                // nothing has handled yet, so once handled is set below, a repeat delivery of the
                // same event object does nothing.
                if (entry.key.equals(fragment.getDelegateKey()) && !event.handled) {
                    Serializable value = entry.value;
                    // A value that is not a Pair is ignored and leaves the event unhandled.
                    Pair pair = value instanceof Pair ? (Pair) value : null;
                    if (pair != null) {
                        // Linear search for the tracking field whose id equals the Integer in the
                        // pair's first slot; the first match wins, and no match leaves field null.
                        Iterator iterator = fragment.trackingFields.iterator();
                        TrackingField field = null;
                        while (iterator.hasNext()) {
                            TrackingField candidate = (TrackingField) iterator.next();
                            if (candidate.getId() == ((Integer) pair.getFirst()).intValue()) {
                                field = candidate;
                                break;
                            }
                        }
                        if (field != null) {
                            FieldType type = (FieldType) pair.getSecond();
                            // CLOCK is refused with a message and an early return, so nothing is
                            // bound or saved and handled stays false on this path.
                            if (type == FieldType.CLOCK) {
                                Closeables.showMessage(fragment.requireContext(),
                                        fragment.getString(R.string.fragment_workout_settings_section_ware_time_field_unsupported),
                                        false);
                                return unit;
                            }
                            // The field is rebound in the UI before anything is saved. Only the
                            // three known field ids get a preference key; any other id is bound
                            // but not stored.
                            fragment.bindTrackingField(field, type);
                            int fieldId = field.getId();
                            String keySuffix;
                            if (fieldId == R.id.wareField1) {
                                keySuffix = "_{ware_field_first}";
                            } else if (fieldId == R.id.wareField2) {
                                keySuffix = "_{ware_field_second}";
                            } else if (fieldId == R.id.wareField3) {
                                keySuffix = "_{ware_field_third}";
                            } else {
                                keySuffix = null;
                            }
                            if (keySuffix != null) {
                                Context context = fragment.requireContext();
                                // The key is the activity type's name lower-cased plus the suffix;
                                // a type named ABC on wareField2 gives abc_{ware_field_second}.
                                // Locale.ROOT keeps the lower-casing the same whatever the device
                                // locale's case rules are.
                                String key = activityType.name().toLowerCase(Locale.ROOT).concat(keySuffix);
                                // The package name plus _preferences, with mode 0 (MODE_PRIVATE),
                                // is the file that the platform's default shared preferences use,
                                // so these keys sit beside the app's other settings.
                                SharedPreferences.Editor editor = context
                                        .getSharedPreferences(context.getPackageName() + "_preferences", 0).edit();
                                editor.putInt(key, type.getId());
                                // apply updates the in-memory preferences at once and writes to
                                // disk in the background, so this handler does not block on
                                // storage.
                                editor.apply();
                            }
                        }
                        // Set whenever a Pair arrived, even if no field id matched, so an
                        // unmatched pair is still consumed.
                        event.handled = true;
                    }
                }
                break;
            }
            case 2: {
                ProgressDialog progressDialog = (ProgressDialog) owner;
                Context context = (BackupRestoreActivity) argument;
                ResultEvent resultEvent = (ResultEvent) p;
                // A null event dismisses the dialog. A non-null event with a null message leaves
                // the dialog exactly as it is; a message resource is resolved through the activity
                // and shown.
                if (resultEvent != null) {
                    StringResource localizedMessage = resultEvent.message;
                    if (localizedMessage != null) {
                        progressDialog.setMessage(context.getString(localizedMessage.resId));
                        progressDialog.show();
                    }
                } else {
                    progressDialog.dismiss();
                }
                break;
            }
            case 3: {
                DayOnMapFragment fragment = (DayOnMapFragment) owner;
                int[] padding = (int[]) argument;
                List<TripGroup> groups = (List<TripGroup>) p;
                // Nothing is drawn until the fragment has a map. After that, every group adds its
                // own layers, a row in the list, and its line points to one pooled list used for
                // the camera fit.
                if (fragment.mapLibreMap != null) {
                    ArrayList allPoints = new ArrayList();
                    for (TripGroup group : groups) {
                        TripRecord trip = group.trip;
                        ArrayList pathPoints = group.points;
                        TripRenderer renderer = fragment.mapTripRenderer;
                        // throwUninitialized reports the unset field by name; if it ever returned,
                        // throw null would raise a NullPointerException, so no path continues with
                        // a null value. The same two-line guard protects every field check below.
                        if (renderer == null) {
                            SpeedUtils.throwUninitialized("mapTripRenderer");
                            throw null;
                        }
                        Context context = renderer.context;
                        MapLibreMap mapLibreMap = fragment.mapLibreMap;
                        if (mapLibreMap == null) {
                            SpeedUtils.throwUninitialized("mapLibreMap");
                            throw null;
                        }
                        Style style = mapLibreMap.getStyle();
                        long tripId = trip.rowId;
                        TripPath path;
                        // An empty point list gives no path. No layers are added and the trip adds
                        // nothing to the camera bounds, but it still gets a row in the list.
                        if (pathPoints.isEmpty()) {
                            path = null;
                        } else {
                            // The first and last recorded points become separate start and end
                            // markers; with a single point both markers sit at the same place.
                            TripPathPoint firstPoint = (TripPathPoint) CollectionsKt.first((List) pathPoints);
                            Point startPoint = Point.fromLngLat(firstPoint.longitude, firstPoint.latitude);
                            TripPathPoint lastPoint = (TripPathPoint) CollectionsKt.last((List) pathPoints);
                            Point endPoint = Point.fromLngLat(lastPoint.longitude, lastPoint.latitude);
                            ArrayList points = new ArrayList();
                            // Point.fromLngLat takes longitude first, so each path point is copied
                            // in that order for GeoJSON.
                            for (TripPathPoint pathPoint : (ArrayList<TripPathPoint>) pathPoints) {
                                points.add(Point.fromLngLat(pathPoint.longitude, pathPoint.latitude));
                            }
                            path = new TripPath(startPoint, endPoint, points);
                        }
                        Collection tripPoints;
                        if (path == null) {
                            tripPoints = java.util.Collections.emptyList();
                        } else {
                            List linePoints = path.points;
                            // Ids are built from the trip's row id. Trip 42 gives sources path_42,
                            // start_42 and end_42 and layers path_layer_42, start_layer_42 and
                            // end_layer_42, so several trips share one style without clashing as
                            // long as their row ids differ.
                            String pathSourceId = "path_" + tripId;
                            String pathLayerId = "path_layer_" + tripId;
                            LineString lineString = LineString.fromLngLats(linePoints);
                            FeatureCollection featureCollection = FeatureCollection.fromFeature(Feature.fromGeometry(lineString));
                            // Each layer is added right after the source it names by id, with the
                            // line first and the start and end markers after it.
                            style.addSource(new GeoJsonSource(pathSourceId, featureCollection));
                            style.addLayer(GeoMath.createPathLayer(context, pathLayerId, pathSourceId, 56));
                            String startSourceId = "start_" + tripId;
                            String startLayerId = "start_layer_" + tripId;
                            style.addSource(GeoMath.createPointSource(startSourceId, path.start));
                            style.addLayer(GeoMath.createStartLayer(context, startLayerId, startSourceId));
                            String endSourceId = "end_" + tripId;
                            String endLayerId = "end_layer_" + tripId;
                            style.addSource(GeoMath.createPointSource(endSourceId, path.end));
                            style.addLayer(GeoMath.createEndLayer(context, endLayerId, endSourceId));
                            // The whole line, not only its ends, joins the pooled points so the
                            // camera fit covers the full route.
                            tripPoints = linePoints;
                        }
                        allPoints.addAll(tripPoints);
                        ActivitiesAdapter activitiesAdapter = fragment.activitiesRecyclerAdapter;
                        if (activitiesAdapter == null) {
                            SpeedUtils.throwUninitialized("activitiesRecyclerAdapter");
                            throw null;
                        }
                        // Rows are appended to whatever the adapter already holds. The single
                        // notify after the loop redraws the list once for all groups.
                        activitiesAdapter.items.add(trip);
                    }
                    ActivitiesAdapter recyclerAdapter = fragment.activitiesRecyclerAdapter;
                    if (recyclerAdapter == null) {
                        SpeedUtils.throwUninitialized("activitiesRecyclerAdapter");
                        throw null;
                    }
                    recyclerAdapter.notifyDataSetChanged();
                    MapLibreMap mapLibreMap = fragment.mapLibreMap;
                    if (mapLibreMap == null) {
                        SpeedUtils.throwUninitialized("mapLibreMap");
                        throw null;
                    }
                    // Each pooled Point is copied into the builder's list as a LatLng, which takes
                    // latitude first, the reverse of Point's order.
                    LegacyAdapter boundsBuilder = new LegacyAdapter(19);
                    for (Point point : (ArrayList<Point>) allPoints) {
                        double latitude = point.latitude();
                        double longitude = point.longitude();
                        LatLng lng = new LatLng(latitude, longitude);
                        ((ArrayList) boundsBuilder.value).add(lng);
                    }
                    // The padding array from extra insets the fitted view. The camera is moved
                    // only when a position could be computed; a null result leaves the map where
                    // it was.
                    CameraPosition cameraPosition = mapLibreMap.getCameraForLatLngBounds(boundsBuilder.buildBounds(), padding);
                    if (cameraPosition != null) {
                        MapLibreMap currentMap = fragment.mapLibreMap;
                        if (currentMap == null) {
                            SpeedUtils.throwUninitialized("mapLibreMap");
                            throw null;
                        }
                        currentMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }
                }
                break;
            }
            case 5: {
                View progressIndicator = (CircularProgressIndicator) owner;
                View webView = (WebView) argument;
                Boolean isLoading = (Boolean) p;
                // While loading, the page is hidden with 4 (INVISIBLE) so it keeps its size and
                // the circular indicator shows. When loading ends, the indicator is removed with 8
                // (GONE).
                if (isLoading) {
                    progressIndicator.setVisibility(0);
                    webView.setVisibility(4);
                } else {
                    progressIndicator.setVisibility(8);
                    webView.setVisibility(0);
                }
                break;
            }
            case 6: {
                DkmaActivity activity = (DkmaActivity) owner;
                WebView webView = (WebView) argument;
                DkmaViewModel.Guide helpContent = (DkmaViewModel.Guide) p;
                String html = helpContent.html;
                // When the guide has HTML it is wrapped in a themed page; when it has none, the
                // general page is loaded from the web.
                if (html != null) {
                    boolean darkMode = DarkModeCheck.isDarkMode(activity);
                    // Colours follow the dark-mode check at the moment of loading, so the
                    // background, text and link colours match the current theme; a later theme
                    // change needs a new load to take effect.
                    String backgroundColor = darkMode ? "#11150B" : "#F8FBEA";
                    String textColor = darkMode ? "#E1E4D3" : "#191D13";
                    String linkColor = darkMode ? "#A2D73C" : "#486800";
                    // The base URL lets relative links and image paths in the guide resolve
                    // against its source site. trimIndent removes the template's shared leading
                    // spaces. The guide HTML is placed unchanged after the intro paragraphs and
                    // before the closing body tag.
                    webView.loadDataWithBaseURL("https://dontkillmyapp.com/",
                            StringsKt.trimIndent("\n        <!doctype html>\n        <html>\n        <head>\n            <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n            <style>\n                body {\n                    margin: 0;\n                    padding: 8px;\n                    font-family: sans-serif;\n                    background-color: "
                                    + backgroundColor
                                    + ";\n                    font-size: 16px;\n                    line-height: 1.4;\n                    color: "
                                    + textColor
                                    + ";\n                    box-sizing: border-box;\n                }\n            \n                a, a:visited {\n                    color: "
                                    + linkColor
                                    + " !important;\n                }\n            \n                *, *::before, *::after {\n                    box-sizing: border-box;\n                }\n            \n                img {\n                    display: block;\n                    max-width: 100% !important;\n                    height: auto !important;\n                    margin: 12px auto;\n                    border-radius: 8px;\n                }\n            \n                figure {\n                    margin: 16px 0;\n                    max-width: 100% !important;\n                }\n            \n                figcaption {\n                    margin-top: 6px;\n                    font-size: 14px;\n                    color: #B8BDAA;\n                    text-align: center;\n                }\n            \n                p {\n                    margin: 0 0 12px 0;\n                }\n            \n                h1, h2, h3 {\n                    margin: 20px 0 12px 0;\n                    line-height: 1.25;\n                }\n            \n                ol, ul {\n                    padding-left: 22px;\n                    margin: 0 0 16px 0;\n                }\n            \n                li {\n                    margin-bottom: 8px;\n                }\n            \n                code {\n                    word-break: break-word;\n                }\n            </style>\n        </head>\n        <body>\n            <p>\n                Battery optimization settings introduced by various device manufacturers can interfere with VMFit\u2019s ability to record activities accurately.<br/><br/>\n                When the system limits app activity to conserve battery, GPS updates may be delayed, reduced, or stopped, especially when the screen is off, another app is in use, or low-power mode is enabled. This can lead to gaps in the route, inaccurate distance, or activities that stop recording unexpectedly.\n                <br/><br/>\n                For the most reliable tracking, review the device-specific guidance below, provided by DontKillMyApp.com.\n            </p>\n            <p>\n                <b>Some device-specific steps may be advanced. Only change settings you understand.</b>\n            </p>\n            "
                                    + html + "\n        </body>\n        </html>\n    "),
                            "text/html", "UTF-8", null);
                } else {
                    webView.loadUrl("https://dontkillmyapp.com/general");
                }
                break;
            }
            case 8: {
                LapDetailsActivity activity = (LapDetailsActivity) owner;
                TextView lapFromToText = (TextView) argument;
                TripLap lap = (TripLap) p;
                LapDetailsViewModel viewModel = activity.viewModel;
                if (viewModel == null) {
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                }
                UnitSystem unitSystem = viewModel.settings.getMeasurementUnits();
                String label;
                // Order matters: a lap flagged both slowest and fastest is labelled slowest, and
                // partial is used only for laps with neither flag.
                if (lap.isSlowest) {
                    label = activity.getString(R.string.label_slowest);
                } else if (lap.isFastest) {
                    label = activity.getString(R.string.label_fastest);
                } else if (lap.isPartial) {
                    label = activity.getString(R.string.label_partial);
                } else {
                    label = null;
                }
                // Both title forms show the lap index and the lap count from the launch params;
                // the context form adds the label. A missing action bar leaves the title
                // untouched.
                if (label != null && label.length() != 0) {
                    ActionBar actionBar = activity.getSupportActionBar();
                    if (actionBar != null) {
                        Long lapIndex = lap.index;
                        LapDetailsActivityParams params = activity.lapParams;
                        if (params == null) {
                            SpeedUtils.throwUninitialized("lapParams");
                            throw null;
                        }
                        actionBar.setTitle(activity.getString(R.string.lap_details_activity_title_context, lapIndex,
                                Long.valueOf(params.lapCount), label));
                    }
                } else {
                    ActionBar actionBar = activity.getSupportActionBar();
                    if (actionBar != null) {
                        Long lapIndex = lap.index;
                        LapDetailsActivityParams params = activity.lapParams;
                        if (params == null) {
                            SpeedUtils.throwUninitialized("lapParams");
                            throw null;
                        }
                        actionBar.setTitle(activity.getString(R.string.lap_details_activity_title, lapIndex,
                                Long.valueOf(params.lapCount)));
                    }
                }
                float accumulatedDistance = lap.accumulatedDistance;
                // The lap's start is its end distance minus its own length. Accumulated 3000 with
                // distance 1000 gives 2000; a first lap with 1000 and 1000 gives 0 and shows the
                // from-start text, as does any result at or below zero.
                float distanceFrom = accumulatedDistance - lap.distance;
                String from;
                if (distanceFrom <= 0.0) {
                    from = activity.getString(R.string.lap_details_activity_lap_from_start);
                } else {
                    from = Formatter.formatDistance(distanceFrom, unitSystem);
                }
                // Both ends are formatted in the user's unit system, and the unit's label string
                // is passed as a separate argument.
                lapFromToText.setText(activity.getString(R.string.lap_details_activity_lap_from_to, from,
                        Formatter.formatDistance(accumulatedDistance, unitSystem),
                        activity.getString(unitSystem.getDistanceIndicator().labelResId)));
                TripRenderer tripRenderer = activity.tripRenderer;
                if (tripRenderer == null) {
                    SpeedUtils.throwUninitialized("tripRenderer");
                    throw null;
                }
                MapLibreMap mapLibreMap = activity.mapLibreMap;
                if (mapLibreMap == null) {
                    SpeedUtils.throwUninitialized("mapLibreMap");
                    throw null;
                }
                double latNorth = lap.boundLatNorth;
                double lonEast = lap.boundLonEast;
                double latSouth = lap.boundLatSouth;
                double lonWest = lap.boundLonWest;
                // The renderer works out a camera for the lap's box. A null result skips the move,
                // the loading flag and the background job together.
                CameraPosition cameraPosition = tripRenderer.getCameraPosition(mapLibreMap,
                        boundsOf(latNorth, lonEast, latSouth, lonWest));
                if (cameraPosition != null) {
                    MapLibreMap currentMap = activity.mapLibreMap;
                    if (currentMap == null) {
                        SpeedUtils.throwUninitialized("mapLibreMap");
                        throw null;
                    }
                    currentMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    LapDetailsViewModel lapViewModel = activity.viewModel;
                    if (lapViewModel == null) {
                        SpeedUtils.throwUninitialized("viewModel");
                        throw null;
                    }
                    // The bounds are rebuilt from the same four lap values, so the job receives
                    // the same box the camera was fitted to, along with the zoom the camera chose.
                    LatLngBounds bounds = boundsOf(lap.boundLatNorth, lap.boundLonEast,
                            lap.boundLatSouth, lap.boundLonWest);
                    double zoom = cameraPosition.zoom;
                    // mapLoading turns true before the job starts, so observers see the load begin
                    // before any result. The job runs on the IO dispatcher in the view model's
                    // scope, which is cancelled when the view model is cleared.
                    lapViewModel.mapLoading.setValue(Boolean.TRUE);
                    kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(lapViewModel);
                    CoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            new LapBoundsCoroutine(lapViewModel, bounds, zoom, null, 0));
                }
                break;
            }
            case 9: {
                View progressBar = (LinearProgressIndicator) owner;
                LapDetailsMapActivity activity = (LapDetailsMapActivity) argument;
                Boolean isLoading = (Boolean) p;
                // The progress bar is visible (0) while loading and gone otherwise.
                progressBar.setVisibility(isLoading.booleanValue() ? 0 : hiddenVisibility);
                // All four gesture kinds are switched off while the map loads and back on when it
                // stops. If the map is not ready yet, only the progress bar changes.
                boolean gesturesEnabled = !isLoading;
                MapLibreMap mapLibreMap = activity.mapLibreMap;
                if (mapLibreMap != null) {
                    UiSettings uiSettings = mapLibreMap.getUiSettings();
                    uiSettings.setZoomGesturesEnabled(gesturesEnabled);
                    uiSettings.setScrollGesturesEnabled(gesturesEnabled);
                    uiSettings.setRotateGesturesEnabled(gesturesEnabled);
                    uiSettings.setTiltGesturesEnabled(gesturesEnabled);
                }
                break;
            }
            case 10: {
                TripRecord trip = (TripRecord) owner;
                TripDetailFragment fragment = (TripDetailFragment) argument;
                Long tripId = (Long) ((Event) p).getContent();
                // An event with no id does nothing.
                if (tripId != null) {
                    long tripIdValue = tripId;
                    // When a trip was captured, the fragment asks the list to scroll to that
                    // trip's row id and starts a refresh; the event's own id is not read on this
                    // path.
                    if (trip != null) {
                        LifecycleOwnerKt.getLifecycleScope(fragment.requireActivity());
                        RefreshViewModel viewModel = fragment.getRefreshViewModel();
                        long rowId = trip.rowId;
                        viewModel.scrollEvents.setValue(new Event(Long.valueOf(rowId)));
                        fragment.getRefreshViewModel().setRefreshing(true);
                    } else {
                        LifecycleOwnerKt.getLifecycleScope(fragment.requireActivity());
                        fragment.getRefreshViewModel().setRefreshing(true);
                        RefreshViewModel viewModel = fragment.getRefreshViewModel();
                        // Without a captured trip, a details screen is built for the id carried by
                        // the event, with deleting allowed and a trip refresh requested, and
                        // handed to the view model as the new location after refreshing starts.
                        TripDetailsFragment detailsFragment = new TripDetailsFragment();
                        Bundle args = new Bundle();
                        args.putLong("extra_trip_id", tripIdValue);
                        args.putBoolean("extra_disable_delete", false);
                        args.putBoolean("extra_refresh_trips", true);
                        detailsFragment.setArguments(args);
                        viewModel.setLocation(new Location2(detailsFragment, 14));
                    }
                }
                break;
            }
            case 12: {
                OnBoardingStep onBoardingStep = (OnBoardingStep) owner;
                AppContainer holder = (AppContainer) argument;
                CreationExtras extras = (CreationExtras) p;
                // holder must be the app container, or the cast throws.
                MapTrackingController sessionStore = holder.sessionStore;
                // Builds a new presenter on every call from the captured step, the extras passed
                // in and the container's session store, so this arm works as a factory rather than
                // an observer.
                return new OnboardingPresenter(onBoardingStep, extras, sessionStore);
            }
            case 14: {
                ProgressDialog progressDialog = (ProgressDialog) owner;
                Fragment fragment = (RoutesFragment) argument;
                ResultEvent resultEvent = (ResultEvent) p;
                if (resultEvent != null) {
                    StringResource localizedMessage = resultEvent.message;
                    if (localizedMessage != null) {
                        progressDialog.setMessage(fragment.getString(localizedMessage.resId));
                        progressDialog.show();
                    }
                } else {
                    progressDialog.dismiss();
                }
                break;
            }
            case 15: {
                Fragment fragment = (ShareFragment) owner;
                String statsName = (String) argument;
                String imagePath = (String) ((Event) p).getContent();
                // A null or empty path shares nothing.
                if (imagePath != null && imagePath.length() != 0) {
                    String createdBy = fragment.getString(R.string.social_share_created_by,
                            fragment.getString(R.string.app_name));
                    String storeLink = fragment.getString(R.string.app_store_link);
                    Context context = fragment.requireContext();
                    // The share text is the created-by line and the store link on two lines; the
                    // subject carries the stats name lower-cased with Locale.ROOT.
                    String shareText = createdBy + "\n" + storeLink;
                    String subject = fragment.getString(R.string.social_share_stats_title,
                            statsName.toLowerCase(Locale.ROOT));
                    String chooserTitle = fragment.getString(R.string.action_share);
                    // getUriForFile throws IllegalArgumentException when the file lies outside the
                    // paths configured for the authority, so the image must be saved under such a
                    // path, and the authority, package name plus .fileprovider, must match the
                    // declared provider.
                    Uri uri = FileProvider.getUriForFile(fragment.requireContext(), fragment.requireContext().getPackageName() + ".fileprovider", new File(imagePath));
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    Intent chooserIntent = Intent.createChooser(intent, chooserTitle);
                    // Read and write access (flags 1 and 2 combined as 3) is granted on the URI to
                    // every activity that matches the chooser intent with MATCH_DEFAULT_ONLY
                    // (65536), so whichever app is picked can open the image.
                    for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(chooserIntent, 65536)) {
                        context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, 3);
                    }
                    try {
                        // If no activity can take the chooser, the user gets the no-app message
                        // instead of a crash.
                        context.startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        Closeables.showMessage(context, context.getString(R.string.error_no_app_installed), true);
                    }
                }
                break;
            }
            case 16: {
                AppContainer holder = (AppContainer) owner;
                MapTrackingController preferences = (MapTrackingController) argument;
                SavedStateHandle extras = (SavedStateHandle) p;
                // holder must be the app container, or the cast throws.
                TrackingManager tripService = holder.tripService;
                TripStatisticsRepository networkHelper = holder.networkHelper;
                // Same factory pattern as arm 12: each call builds a new presenter from the saved
                // state passed in, the two services held by the container and the captured
                // preferences controller.
                return new PermissionPresenter(extras, tripService, networkHelper, preferences);
            }
            case 17: {
                View noStatsLayout = (View) owner;
                View scrollViewContent = (View) argument;
                Boolean hasTrips = (Boolean) ((Event) p).getContent();
                // A null content counts as no trips, so the no-stats layout is shown.
                if (hasTrips != null ? hasTrips.booleanValue() : false) {
                    noStatsLayout.setVisibility(8);
                    scrollViewContent.setVisibility(0);
                } else {
                    noStatsLayout.setVisibility(0);
                    // 4 hides the content while keeping its space in the layout.
                    scrollViewContent.setVisibility(4);
                }
                break;
            }
            case 18: {
                View contentLayout = (View) owner;
                SunriseAndSunsetActivity activity = (SunriseAndSunsetActivity) argument;
                SunriseData sunriseData = (SunriseData) p;
                // The content is shown first. Each row below is shown or hidden on its own by
                // whether its value is present, so a partial result still shows what it has.
                contentLayout.setVisibility(0);
                TextView locationTextView = (TextView) activity.findViewById(R.id.textViewLocation);
                String locationName = sunriseData.locationName;
                if (locationName != null) {
                    locationTextView.setText(locationName);
                    locationTextView.setVisibility(0);
                } else {
                    locationTextView.setVisibility(8);
                }
                TextView locationCoordinatesTextView = (TextView) activity.findViewById(R.id.textViewLocationCoordinates);
                Double latitude = sunriseData.latitude;
                Double longitude;
                // Both coordinates are needed. Locale.US keeps a dot as the decimal separator, and
                // %f prints six decimals, so 52.52 and 13.405 become 52.520000, 13.405000.
                if (latitude != null && (longitude = sunriseData.longitude) != null) {
                    locationCoordinatesTextView.setText(String.format(Locale.US, "%f, %f",
                            Arrays.copyOf(new Object[]{latitude, longitude}, 2)));
                    locationCoordinatesTextView.setVisibility(0);
                } else {
                    locationCoordinatesTextView.setVisibility(8);
                }
                View twilightStartTextViewTitle = (TextView) activity.findViewById(R.id.textViewTwilightStartTitle);
                TextView twilightStartTextViewData = (TextView) activity.findViewById(R.id.textViewTwilightStartData);
                Number twilightStart = sunriseData.twilightStart;
                if (twilightStart != null) {
                    long time = twilightStart.longValue();
                    // -1 is shown with the label_no_sunset_long text instead of a formatted time.
                    // The sunrise, sunset and twilight-end rows below follow the same rule.
                    if (time == -1L) {
                        twilightStartTextViewData.setText(activity.getString(R.string.label_no_sunset_long));
                    } else {
                        twilightStartTextViewData.setText(Formatter.formatTime(activity, time));
                    }
                    twilightStartTextViewTitle.setVisibility(0);
                    twilightStartTextViewData.setVisibility(0);
                } else {
                    twilightStartTextViewTitle.setVisibility(8);
                    twilightStartTextViewData.setVisibility(8);
                }
                View sunriseTextViewTitle = (TextView) activity.findViewById(R.id.textViewSunriseTitle);
                TextView sunriseTextViewData = (TextView) activity.findViewById(R.id.textViewSunriseData);
                Number sunrise = sunriseData.sunrise;
                if (sunrise != null) {
                    long time = sunrise.longValue();
                    if (time == -1L) {
                        sunriseTextViewData.setText(activity.getString(R.string.label_no_sunset_long));
                    } else {
                        sunriseTextViewData.setText(Formatter.formatTime(activity, time));
                    }
                    sunriseTextViewTitle.setVisibility(0);
                    sunriseTextViewData.setVisibility(0);
                } else {
                    sunriseTextViewTitle.setVisibility(8);
                    sunriseTextViewData.setVisibility(8);
                }
                View sunsetTextViewTitle = (TextView) activity.findViewById(R.id.textViewSunsetTitle);
                TextView sunsetTextViewData = (TextView) activity.findViewById(R.id.textViewSunsetData);
                Number sunset = sunriseData.sunset;
                if (sunset != null) {
                    long time = sunset.longValue();
                    if (time == -1L) {
                        sunsetTextViewData.setText(activity.getString(R.string.label_no_sunset_long));
                    } else {
                        sunsetTextViewData.setText(Formatter.formatTime(activity, time));
                    }
                    sunsetTextViewTitle.setVisibility(0);
                    sunsetTextViewData.setVisibility(0);
                } else {
                    sunsetTextViewTitle.setVisibility(8);
                    sunsetTextViewData.setVisibility(8);
                }
                View twilightEndTextViewTitle = (TextView) activity.findViewById(R.id.textViewTwilightEndTitle);
                TextView twilightEndTextViewData = (TextView) activity.findViewById(R.id.textViewTwilightEndData);
                Number twilightEnd = sunriseData.twilightEnd;
                if (twilightEnd != null) {
                    long time = twilightEnd.longValue();
                    if (time == -1L) {
                        twilightEndTextViewData.setText(activity.getString(R.string.label_no_sunset_long));
                    } else {
                        twilightEndTextViewData.setText(Formatter.formatTime(activity, time));
                    }
                    twilightEndTextViewTitle.setVisibility(0);
                    twilightEndTextViewData.setVisibility(0);
                } else {
                    twilightEndTextViewTitle.setVisibility(8);
                    twilightEndTextViewData.setVisibility(8);
                }
                View dayDurationLayout = activity.findViewById(R.id.layoutDayDuration);
                Number dayLength = sunriseData.dayLength;
                // The day length is read as seconds and broken into whole units, visited in the
                // declaration order of TimeUnitLabel's entries; a null value hides the whole
                // duration row.
                if (dayLength != null) {
                    long dayLengthSeconds = dayLength.longValue();
                    TextView dayLengthTextView = (TextView) activity.findViewById(R.id.textViewDayLength);
                    Locale locale = Locale.getDefault();
                    kotlin.time.Duration.Companion durationCompanion = kotlin.time.Duration.Companion;
                    // remaining holds a kotlin.time.Duration as its raw long, which is why the
                    // SpeedUtils helpers convert it to doubles and add to it.
                    long remaining = SpeedUtils.longToDuration(dayLengthSeconds, DurationUnit.SECONDS);
                    TimeUnitLabel minimumLabel = TimeUnitLabel.SECOND;
                    ArrayList itemsToShow = new ArrayList();
                    EnumEntries entries = TimeUnitLabel.getEntries();
                    Iterator entryIterator = entries.iterator();
                    // With entries declared from DAY downward, 45296 seconds gives 0 days (left
                    // out), 12 hours leaving 2096 s, 34 minutes leaving 56 s, then 56 seconds.
                    // SECOND is the minimum label, so the loop stops there and never reaches
                    // MILLISECOND.
                    while (entryIterator.hasNext()) {
                        TimeUnitLabel timeUnit = (TimeUnitLabel) entryIterator.next();
                        double amount;
                        switch (timeUnit) {
                            case DAY:
                                amount = SpeedUtils.durationToDouble(remaining, DurationUnit.DAYS);
                                break;
                            case HOUR:
                                amount = SpeedUtils.durationToDouble(remaining, DurationUnit.HOURS);
                                break;
                            case MINUTE:
                                amount = SpeedUtils.durationToDouble(remaining, DurationUnit.MINUTES);
                                break;
                            case SECOND:
                                amount = SpeedUtils.durationToDouble(remaining, DurationUnit.SECONDS);
                                break;
                            case MILLISECOND:
                                amount = SpeedUtils.durationToDouble(remaining, DurationUnit.MILLISECONDS);
                                break;
                            default:
                                AppLog.throwUnexpected();
                                return null;
                        }
                        // The cast truncates, keeping only whole units; the fraction stays in
                        // remaining for the next smaller unit.
                        long wholeUnits = (long) amount;
                        // Take the whole units shown by this label off the remaining duration.
                        long shownPart;
                        switch (timeUnit) {
                            case DAY:
                                shownPart = SpeedUtils.longToDuration(wholeUnits, DurationUnit.DAYS);
                                break;
                            case HOUR:
                                shownPart = SpeedUtils.longToDuration(wholeUnits, DurationUnit.HOURS);
                                break;
                            case MINUTE:
                                shownPart = SpeedUtils.longToDuration(wholeUnits, DurationUnit.MINUTES);
                                break;
                            case SECOND:
                                shownPart = SpeedUtils.longToDuration(wholeUnits, DurationUnit.SECONDS);
                                break;
                            case MILLISECOND:
                                shownPart = SpeedUtils.longToDuration(wholeUnits, DurationUnit.MILLISECONDS);
                                break;
                            default:
                                AppLog.throwUnexpected();
                                return null;
                        }
                        // The added value keeps shownPart's lowest bit and negates the value in
                        // its upper bits, so the addition takes shownPart off remaining. With
                        // 45296 seconds and 12 hours shown, remaining becomes 2096 seconds.
                        remaining = SpeedUtils.addDurationValues(remaining, (-(shownPart >> 1) << 1) + ((int) shownPart & 1));
                        String unitLabel;
                        // From API 28, ICU gives narrow unit names in the device locale; older
                        // versions fall back to fixed English abbreviations.
                        if (Build.VERSION.SDK_INT >= 28) {
                            MeasureFormat measureFormat = MeasureFormat.getInstance(locale,
                                    MeasureFormat.FormatWidth.NARROW);
                            switch (timeUnit) {
                                case DAY: {
                                    TimeUnit measureUnit = MeasureUnit.DAY;
                                    unitLabel = measureFormat.getUnitDisplayName(measureUnit);
                                    break;
                                }
                                case HOUR: {
                                    TimeUnit measureUnit = MeasureUnit.HOUR;
                                    unitLabel = measureFormat.getUnitDisplayName(measureUnit);
                                    break;
                                }
                                case MINUTE: {
                                    TimeUnit measureUnit = MeasureUnit.MINUTE;
                                    unitLabel = measureFormat.getUnitDisplayName(measureUnit);
                                    break;
                                }
                                case SECOND: {
                                    TimeUnit measureUnit = MeasureUnit.SECOND;
                                    unitLabel = measureFormat.getUnitDisplayName(measureUnit);
                                    break;
                                }
                                case MILLISECOND: {
                                    MeasureUnit measureUnit = MeasureUnit.MILLISECOND;
                                    unitLabel = measureFormat.getUnitDisplayName(measureUnit);
                                    break;
                                }
                                default:
                                    AppLog.throwUnexpected();
                                    return null;
                            }
                        } else {
                            switch (timeUnit) {
                                case DAY:
                                    unitLabel = "day";
                                    break;
                                case HOUR:
                                    unitLabel = "hour";
                                    break;
                                case MINUTE:
                                    unitLabel = "min";
                                    break;
                                case SECOND:
                                    unitLabel = "sec";
                                    break;
                                case MILLISECOND:
                                    unitLabel = "msec";
                                    break;
                                default:
                                    AppLog.throwUnexpected();
                                    return null;
                            }
                        }
                        // Units with a whole amount of zero are left out, so 3600 seconds shows
                        // only the hour item and no zero minutes. Each item is the localized
                        // number, a space, the unit label and a dot.
                        if (wholeUnits > 0L) {
                            itemsToShow.add(NumberFormat.getInstance(locale).format(wholeUnits) + " " + unitLabel + ".");
                        }
                        if (timeUnit != minimumLabel) {
                            continue;
                        }
                        // Reached only at the minimum label. If every unit was zero, as with a day
                        // length of 0, a single zero item with the second label is added, so the
                        // text is never empty.
                        String zero = NumberFormat.getInstance(locale).format(0L);
                        if (itemsToShow.isEmpty()) {
                            itemsToShow.add(zero + " " + unitLabel + ".");
                        }
                        break;
                    }
                    // The items are joined with single spaces, largest unit first under the
                    // declared entry order.
                    dayLengthTextView.setText(android.text.TextUtils.join(" ", itemsToShow));
                    dayDurationLayout.setVisibility(0);
                } else {
                    dayDurationLayout.setVisibility(8);
                }
                TextView attributionTextView = (TextView) activity.findViewById(R.id.textViewAttribution);
                AttributionType attributionType = sunriseData.attribution;
                // API data gets linked attribution text and a touch listener built around the same
                // text view; LOCAL data shows the warning string instead. Any other value goes to
                // throwUnexpected.
                switch (attributionType) {
                    case API:
                        attributionTextView.setText(UiUtils.toLinkedText(
                                activity.getString(R.string.activity_sunrise_sunset_api_attribution)));
                        attributionTextView.setOnTouchListener(new LinkTouchListener(1, attributionTextView));
                        break;
                    case LOCAL:
                        attributionTextView.setText(R.string.activity_sunrise_sunset_warning);
                        break;
                    default:
                        AppLog.throwUnexpected();
                        return null;
                }
                break;
            }
            case 20: {
                View appBarLayout = (AppBarLayout) owner;
                Fragment fragment = (ActiveTripFragment) argument;
                if (Intrinsics.areEqual(((Event) p).getContent(), Boolean.TRUE)) {
                    // Raises the app bar by 8 dp converted to pixels, e.g. density 2.0 gives 16
                    // px. Only content equal to TRUE changes it; any other value, null included,
                    // leaves the current elevation.
                    appBarLayout.setTranslationZ(8.0F * fragment.getResources().getDisplayMetrics().density);
                }
                break;
            }
            case 21: {
                Toolbar toolbar = (MaterialToolbar) owner;
                ActiveTripFragment fragment = (ActiveTripFragment) argument;
                ActivityType activityType = (ActivityType) p;
                // Title and navigation icon come from the activity type's resources on every
                // delivery, so a type change updates both.
                toolbar.setTitle(activityType.getSportNameResId());
                toolbar.setNavigationIcon(activityType.getImageResIdSmall());
                Menu menu = toolbar.getMenu();
                if (menu != null) {
                    MenuItem menuItem = menu.findItem(R.id.action_flip_screens);
                    if (menuItem != null) {
                        // The flip-screens action is offered only for types with GPS.
                        menuItem.setVisible(activityType.getGpsEnabled());
                    }
                }
                boolean gpsEnabled = activityType.getGpsEnabled();
                ViewPager2 viewPager = fragment.viewPager;
                // Types without GPS jump to page 1 and types with GPS to page 0, with false
                // skipping the page animation.
                if (!gpsEnabled) {
                    if (viewPager == null) {
                        SpeedUtils.throwUninitialized("viewPager");
                        throw null;
                    }
                    viewPager.setCurrentItem(1, false);
                } else {
                    if (viewPager == null) {
                        SpeedUtils.throwUninitialized("viewPager");
                        throw null;
                    }
                    viewPager.setCurrentItem(0, false);
                }
                break;
            }
            case 22: {
                View tripScrollView = (NestedScrollView) owner;
                View loadingProgressBar = (View) argument;
                // Both views use 4 (INVISIBLE) when hidden, so neither collapses the layout while
                // the other is shown.
                if ((Boolean) p) {
                    tripScrollView.setVisibility(4);
                    loadingProgressBar.setVisibility(0);
                } else {
                    loadingProgressBar.setVisibility(4);
                    tripScrollView.setVisibility(0);
                }
                break;
            }
            case 23: {
                TripDetailsFragment tripDetailsFragment = (TripDetailsFragment) owner;
                View tripScrollView = (NestedScrollView) argument;
                String result = (String) ((Event) p).getContent();
                // A non-null message is shown, the fragment's refreshTrips flag is set, and 500 ms
                // later the scroll view scrolls smoothly back to its top.
                if (result != null) {
                    Closeables.showMessage(tripDetailsFragment.requireContext(), result, true);
                    tripDetailsFragment.refreshTrips = true;
                    tripScrollView.postDelayed(() -> ((NestedScrollView) tripScrollView).smoothScrollTo(0, 0), 500L);
                }
                break;
            }
            case 24: {
                ProgressDialog progressDialog = (ProgressDialog) owner;
                Fragment fragment = (TripDetailsFragment) argument;
                ResultEvent resultEvent = (ResultEvent) p;
                // Same dialog rules as arm 2, with the message resolved through the fragment.
                if (resultEvent != null) {
                    StringResource localizedMessage = resultEvent.message;
                    if (localizedMessage != null) {
                        progressDialog.setMessage(fragment.getString(localizedMessage.resId));
                        progressDialog.show();
                    }
                } else {
                    progressDialog.dismiss();
                }
                break;
            }
            case 25: {
                View contentView = (View) owner;
                View loadingProgressBar = (ProgressBar) argument;
                Boolean loading = (Boolean) ((Event) p).getContent();
                // Null content leaves both views as they were.
                if (loading != null) {
                    if (loading) {
                        contentView.setVisibility(4);
                        loadingProgressBar.setVisibility(0);
                    } else {
                        contentView.setVisibility(0);
                        loadingProgressBar.setVisibility(4);
                    }
                }
                break;
            }
            case 26: {
                View progressBar = (ProgressBar) owner;
                View recyclerView = (RecyclerView) argument;
                // When loading ends, only the progress bar is hidden. The recycler view is not
                // shown again here; arm 28 is the arm that makes a recycler view visible when
                // items arrive.
                if ((Boolean) p) {
                    progressBar.setVisibility(0);
                    recyclerView.setVisibility(8);
                } else {
                    progressBar.setVisibility(8);
                }
                break;
            }
            case 27: {
                View errorLayout = (View) owner;
                View recyclerView = (RecyclerView) argument;
                // Any non-null content (an error's DialogState) shows the error layout.
                if (((Event) p).getContent() != null) {
                    errorLayout.setVisibility(0);
                    recyclerView.setVisibility(8);
                } else {
                    // Null content hides the error layout but does not show the list again.
                    errorLayout.setVisibility(8);
                }
                break;
            }
            case 28: {
                View recyclerView = (RecyclerView) owner;
                ActivityListAdapter adapter = (ActivityListAdapter) argument;
                List items = (List) p;
                // The adapter's list is replaced in place, and notifyDataSetChanged redraws every
                // row without diffing.
                recyclerView.setVisibility(0);
                ArrayList adapterItems = adapter.items;
                adapterItems.clear();
                adapterItems.addAll(items);
                adapter.notifyDataSetChanged();
                break;
            }
            default: {
                MapCameraFragment mapFragment = (MapCameraFragment) owner;
                Ref.BooleanRef firstFix = (Ref.BooleanRef) argument;
                CameraTarget target = (CameraTarget) p;
                // A null target is ignored, and when the fragment is not following the camera,
                // fixes are ignored too.
                if (target != null) {
                    double bearing = target.bearing;
                    double longitude = target.longitude;
                    double latitude = target.latitude;
                    if (mapFragment.shouldFollowCamera) {
                        // firstFix is shared across calls through the BooleanRef. The first fix
                        // places the camera at the saved zoom, and later fixes only move the
                        // target and bearing.
                        boolean hadFirstFix = firstFix.element;
                        MapLibreMap mapLibreMap = mapFragment.mapLibreMap;
                        if (!hadFirstFix) {
                            if (mapLibreMap == null) {
                                SpeedUtils.throwUninitialized("mapLibreMap");
                                throw null;
                            }
                            LatLng latLng = new LatLng(latitude, longitude);
                            // Keep-north forces a bearing of 0, whatever heading the fix carries.
                            if (mapFragment.getViewModel().isKeepMapNorth()) {
                                bearing = 0.0;
                            }
                            // Normalize the bearing into [0, 360).
                            while (bearing >= 360.0) {
                                // 725 loses 360 twice and becomes 5; -30 skips this loop and gains
                                // 360 once below, becoming 330.
                                bearing -= 360.0;
                            }
                            while (bearing < 0.0) {
                                bearing += 360.0;
                            }
                            double zoom = mapFragment.getViewModel().getSavedZoom();
                            // The saved zoom from the view model is used here, with -1.0 passed
                            // for tilt.
                            mapLibreMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, -1.0, bearing, null)));
                            // Set only after the move, so if the move throws, the next fix is
                            // again treated as the first.
                            firstFix.element = true;
                        } else {
                            if (mapLibreMap == null) {
                                SpeedUtils.throwUninitialized("mapLibreMap");
                                throw null;
                            }
                            LatLng latLng = new LatLng(latitude, longitude);
                            if (mapFragment.getViewModel().isKeepMapNorth()) {
                                bearing = 0.0;
                            }
                            // Normalize the bearing into [0, 360).
                            while (bearing >= 360.0) {
                                bearing -= 360.0;
                            }
                            while (bearing < 0.0) {
                                bearing += 360.0;
                            }
                            // Later fixes pass -1.0 for zoom as well as tilt, so the saved zoom is
                            // applied only on the first fix.
                            mapLibreMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, -1.0, -1.0, bearing, null)));
                        }
                    }
                }
                break;
            }
        }
        return unit;
    }

    /** The smallest bounds that hold both points (a lap's start and end). */
    private static LatLngBounds boundsOf(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        // Max and min make the order of the arguments harmless: boundsOf(10, 30, 5, 20) and
        // boundsOf(5, 20, 10, 30) both give north 10, east 30, south 5 and west 20.
        return LatLngBounds.from(Math.max(startLatitude, endLatitude), Math.max(startLongitude, endLongitude),
                Math.min(startLatitude, endLatitude), Math.min(startLongitude, endLongitude));
    }
}
