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

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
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

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.Style;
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
public final class CallbackBinder implements FailureHandler {
    public final int branch;

    public final Object context;
    public final Object extra;

    /**
     * The argument order is context, branch, extra, while the fields are stored in a different
     * order.
     */
    public CallbackBinder(Object context, int branch, Object extra) {
        this.branch = branch;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p) {
        int branch = this.branch;
        // 8 is View.GONE. Only branch 9 reads this local.
        int hiddenVisibility = 8;
        Unit unit = Unit.INSTANCE;
        Object argument = this.extra;
        Object owner = this.context;
        switch (branch) {
            case 0: {
                WorkoutSettingsFragment fragment = (WorkoutSettingsFragment) owner;
                ActivityType activityType = (ActivityType) argument;
                Event event = (Event) p;
                ResultEntry entry = (ResultEntry) event.content;
                // Only events for this fragment's preference key are taken, and each is taken only
                // once through the handled flag.
                if (entry.key.equals(fragment.getPreferenceKey()) && !event.handled) {
                    Serializable value = entry.value;
                    ValuePair pair = value instanceof ValuePair ? (ValuePair) value : null;
                    if (pair != null) {
                        // The first tracking field whose id equals pair.first is used. If none
                        // matches, nothing is bound, but the event is still marked handled.
                        Iterator iterator = fragment.trackingFields.iterator();
                        TrackingField field = null;
                        while (iterator.hasNext()) {
                            TrackingField candidate = (TrackingField) iterator.next();
                            if (candidate.getId() == ((Integer) pair.first).intValue()) {
                                field = candidate;
                                break;
                            }
                        }
                        if (field != null) {
                            FieldType type = (FieldType) pair.second;
                            // A CLOCK type is refused with a message and returns before
                            // event.handled is set, so the event stays unhandled and nothing is
                            // bound or stored.
                            if (type == FieldType.CLOCK) {
                                UiUtils.showMessage(fragment.a0(),
                                        fragment.getString(R.string.fragment_workout_settings_section_ware_time_field_unsupported),
                                        false);
                                return unit;
                            }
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
                            // The field is bound on screen for any id. Only the three known field
                            // ids are also saved to preferences.
                            if (keySuffix != null) {
                                Context context = fragment.a0();
                                // The key is the lowercased activity type name plus the suffix.
                                // For example, a name() of RUN with wareField1 gives
                                // "run_{ware_field_first}". Locale.ROOT keeps the lowercasing the
                                // same on every device locale.
                                String key = activityType.name().toLowerCase(Locale.ROOT).concat(keySuffix);
                                SharedPreferences.Editor editor = context
                                        .getSharedPreferences(PrefsUtils.getPreferencesFileName(context), 0).edit();
                                editor.putInt(key, type.getId());
                                editor.apply();
                            }
                        }
                        event.handled = true;
                    }
                }
                break;
            }
            case 1: {
                TempFileContext fileContext = (TempFileContext) owner;
                HttpClient httpClient = (HttpClient) argument;
                ViewModelExtras extras = (ViewModelExtras) p;
                // Builds a new callback from the captured file context and HTTP client. p is not
                // read.
                return new RouteCallback(fileContext, httpClient);
            }
            case 2: {
                ProgressDialog progressDialog = (ProgressDialog) owner;
                Context context = (BackupRestoreActivity) argument;
                ResultEvent resultEvent = (ResultEvent) p;
                // A null result dismisses the dialog. A result without a message leaves the dialog
                // as it is.
                if (resultEvent != null) {
                    LocalizedMessage localizedMessage = resultEvent.message;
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
                RouteFragment fragment = (RouteFragment) owner;
                int[] padding = (int[]) argument;
                List<TripGroup> groups = (List<TripGroup>) p;
                // If the map is not ready, the whole batch is dropped, including the list rows.
                if (fragment.mapLibreMap != null) {
                    // Collects the path points of every trip so that a single camera can frame all
                    // trips together.
                    ArrayList allPoints = new ArrayList();
                    for (TripGroup group : groups) {
                        TripRecord trip = group.trip;
                        ArrayList pathPoints = group.points;
                        TripRenderer renderer = fragment.mapTripRenderer;
                        if (renderer == null) {
                            LangUtils.throwUninitializedPropertyAccessException("mapTripRenderer");
                            throw null;
                        }
                        Context context = renderer.context;
                        MapLibreMap mapLibreMap = fragment.mapLibreMap;
                        if (mapLibreMap == null) {
                            LangUtils.throwUninitializedPropertyAccessException("mapLibreMap");
                            throw null;
                        }
                        Style style = mapLibreMap.b();
                        long tripId = trip.rowId;
                        TripPath path;
                        // A trip with no path points still gets its list row, but adds nothing to
                        // the map or to the camera bounds.
                        if (pathPoints.isEmpty()) {
                            path = null;
                        } else {
                            TripPathPoint firstPoint = (TripPathPoint) CollectionUtils.first(pathPoints);
                            Point startPoint = Point.fromLngLat(firstPoint.longitude, firstPoint.latitude);
                            TripPathPoint lastPoint = (TripPathPoint) CollectionUtils.last(pathPoints);
                            Point endPoint = Point.fromLngLat(lastPoint.longitude, lastPoint.latitude);
                            ArrayList points = new ArrayList();
                            for (TripPathPoint pathPoint : (ArrayList<TripPathPoint>) pathPoints) {
                                points.add(Point.fromLngLat(pathPoint.longitude, pathPoint.latitude));
                            }
                            path = new TripPath(startPoint, endPoint, points);
                        }
                        Collection tripPoints;
                        if (path == null) {
                            tripPoints = EmptyList.INSTANCE;
                        } else {
                            ArrayList linePoints = path.points;
                            // Source and layer ids are built from the trip's rowId, so each trip
                            // drawn in the same style needs its own rowId. Each source is added
                            // before the layer that names it.
                            String pathSourceId = CommonHelpers.buildId(tripId, "path_");
                            String pathLayerId = CommonHelpers.buildId(tripId, "path_layer_");
                            LineString lineString = LineString.fromLngLats(linePoints);
                            FeatureCollection featureCollection = FeatureCollection.fromFeature(Feature.fromGeometry(lineString));
                            style.c(new GeoJsonSource(pathSourceId, featureCollection));
                            style.a(GeoMath.createPathLayer(context, pathLayerId, pathSourceId, 56));
                            String startSourceId = CommonHelpers.buildId(tripId, "start_");
                            String startLayerId = CommonHelpers.buildId(tripId, "start_layer_");
                            style.c(GeoMath.createPointSource(startSourceId, path.start));
                            style.a(GeoMath.createStartLayer(context, startLayerId, startSourceId));
                            String endSourceId = CommonHelpers.buildId(tripId, "end_");
                            String endLayerId = CommonHelpers.buildId(tripId, "end_layer_");
                            style.c(GeoMath.createPointSource(endSourceId, path.end));
                            style.a(GeoMath.createEndLayer(context, endLayerId, endSourceId));
                            tripPoints = linePoints;
                        }
                        allPoints.addAll(tripPoints);
                        ActivitiesAdapter activitiesAdapter = fragment.activitiesRecyclerAdapter;
                        if (activitiesAdapter == null) {
                            LangUtils.throwUninitializedPropertyAccessException("activitiesRecyclerAdapter");
                            throw null;
                        }
                        // Trips are appended to the adapter's items, and items already there are
                        // kept.
                        activitiesAdapter.items.add(trip);
                    }
                    RecyclerAdapter recyclerAdapter = fragment.activitiesRecyclerAdapter;
                    if (recyclerAdapter == null) {
                        LangUtils.throwUninitializedPropertyAccessException("activitiesRecyclerAdapter");
                        throw null;
                    }
                    recyclerAdapter.notifyDataChanged();
                    MapLibreMap mapLibreMap = fragment.mapLibreMap;
                    if (mapLibreMap == null) {
                        LangUtils.throwUninitializedPropertyAccessException("mapLibreMap");
                        throw null;
                    }
                    LegacyAdapter boundsBuilder = new LegacyAdapter(19);
                    for (Point point : (ArrayList<Point>) allPoints) {
                        double latitude = point.latitude();
                        double longitude = point.longitude();
                        LatLng lng = new LatLng(latitude, longitude);
                        ((ArrayList) boundsBuilder.value).add(lng);
                    }
                    // padding is passed as given. When no camera fits the bounds, the map is left
                    // where it is.
                    CameraPosition cameraPosition = mapLibreMap.getCameraForLatLngBounds(boundsBuilder.buildBounds(), padding);
                    if (cameraPosition != null) {
                        MapLibreMap currentMap = fragment.mapLibreMap;
                        if (currentMap == null) {
                            LangUtils.throwUninitializedPropertyAccessException("mapLibreMap");
                            throw null;
                        }
                        currentMap.e(CameraUpdates.toCameraUpdate(cameraPosition));
                    }
                }
                break;
            }
            case 4: {
                SettingsBinder settingsBinder = (SettingsBinder) owner;
                SettingsItem settingsItem = (SettingsItem) argument;
                BindTarget target = (BindTarget) p;
                // Binding is forwarded to the delegate with the captured settings item.
                settingsBinder.delegate.bind(target, settingsItem);
                break;
            }
            case 5: {
                View progressIndicator = (CircularProgressIndicator) owner;
                View webView = (WebView) argument;
                Boolean isLoading = (Boolean) p;
                // While loading, the web view is INVISIBLE (4) rather than GONE, so it keeps its
                // layout space. When loading ends, the indicator becomes GONE.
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
                HelpContent helpContent = (HelpContent) p;
                String html = helpContent.getHtml();
                // Without help HTML, the general page is loaded directly.
                if (html != null) {
                    boolean darkMode = DarkModeCheck.isDarkMode(activity);
                    String backgroundColor = darkMode ? "#11150B" : "#F8FBEA";
                    String textColor = darkMode ? "#E1E4D3" : "#191D13";
                    String linkColor = darkMode ? "#A2D73C" : "#486800";
                    // The base URL lets relative links and images in the help HTML resolve against
                    // that site. The colours follow the dark mode check.
                    webView.loadDataWithBaseURL("https://dontkillmyapp.com/",
                            HtmlTemplate.format("\n        <!doctype html>\n        <html>\n        <head>\n            <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n            <style>\n                body {\n                    margin: 0;\n                    padding: 8px;\n                    font-family: sans-serif;\n                    background-color: "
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
            case 7: {
                ServiceHolder holder = (ServiceHolder) owner;
                DispatchRunnable dispatchRunnable = (DispatchRunnable) argument;
                Throwable error = (Throwable) p;
                // On failure, only the pending dispatch runnable is removed. The throwable itself
                // is not used.
                holder.handler.removeCallbacks(dispatchRunnable);
                break;
            }
            case 8: {
                LapDetailsActivity activity = (LapDetailsActivity) owner;
                TextView lapFromToText = (TextView) argument;
                TripLap lap = (TripLap) p;
                LapDetailsViewModel viewModel = activity.viewModel;
                if (viewModel == null) {
                    LangUtils.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                UnitSystem unitSystem = viewModel.unitSystemSource.getValue();
                String label;
                // Label priority is slowest, then fastest, then partial. Only one label is shown
                // even if several flags are set. With no label, the title leaves out the third
                // argument.
                if (lap.isSlowest) {
                    label = activity.getString(R.string.label_slowest);
                } else if (lap.isFastest) {
                    label = activity.getString(R.string.label_fastest);
                } else if (lap.isPartial) {
                    label = activity.getString(R.string.label_partial);
                } else {
                    label = null;
                }
                if (label != null && label.length() != 0) {
                    SupportActionBar actionBar = activity.r();
                    if (actionBar != null) {
                        Long lapIndex = lap.index;
                        LapDetailsActivityParams params = activity.lapParams;
                        if (params == null) {
                            LangUtils.throwUninitializedPropertyAccessException("lapParams");
                            throw null;
                        }
                        actionBar.setTitle(activity.getString(R.string.lap_details_activity_title_context, lapIndex,
                                Long.valueOf(params.lapNumber), label));
                    }
                } else {
                    SupportActionBar actionBar = activity.r();
                    if (actionBar != null) {
                        Long lapIndex = lap.index;
                        LapDetailsActivityParams params = activity.lapParams;
                        if (params == null) {
                            LangUtils.throwUninitializedPropertyAccessException("lapParams");
                            throw null;
                        }
                        actionBar.setTitle(activity.getString(R.string.lap_details_activity_title, lapIndex,
                                Long.valueOf(params.lapNumber)));
                    }
                }
                float accumulatedDistance = lap.accumulatedDistance;
                float distanceFrom = accumulatedDistance - lap.distance;
                String from;
                // The lap start is its end distance minus its own length. A first lap with
                // accumulated 1000 and distance 1000 gives 0 and reads "from start". A second lap
                // with 2000 and 1000 gives 1000. Values at or below zero, including float rounding
                // just under zero, also read "from start".
                if (distanceFrom <= 0.0) {
                    from = activity.getString(R.string.lap_details_activity_lap_from_start);
                } else {
                    from = Formatter.formatDistance(distanceFrom, unitSystem);
                }
                lapFromToText.setText(activity.getString(R.string.lap_details_activity_lap_from_to, from,
                        Formatter.formatDistance(accumulatedDistance, unitSystem),
                        activity.getString(unitSystem.getDistanceIndicator().labelResId)));
                TripRenderer tripRenderer = activity.tripRenderer;
                if (tripRenderer == null) {
                    LangUtils.throwUninitializedPropertyAccessException("tripRenderer");
                    throw null;
                }
                MapLibreMap mapLibreMap = activity.mapLibreMap;
                if (mapLibreMap == null) {
                    LangUtils.throwUninitializedPropertyAccessException("mapLibreMap");
                    throw null;
                }
                double startLatitude = lap.startLatitude;
                double startLongitude = lap.startLongitude;
                double endLatitude = lap.endLatitude;
                double endLongitude = lap.endLongitude;
                CameraPosition cameraPosition = tripRenderer.computeCamera(mapLibreMap,
                        BoundsFactory.fromCoordinates(startLatitude, startLongitude, endLatitude, endLongitude));
                // When no camera fits the lap bounds, the map is not moved and no loading starts.
                if (cameraPosition != null) {
                    MapLibreMap currentMap = activity.mapLibreMap;
                    if (currentMap == null) {
                        LangUtils.throwUninitializedPropertyAccessException("mapLibreMap");
                        throw null;
                    }
                    currentMap.e(CameraUpdates.toCameraUpdate(cameraPosition));
                    LapDetailsViewModel lapViewModel = activity.viewModel;
                    if (lapViewModel == null) {
                        LangUtils.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    LatLngBounds bounds = BoundsFactory.fromCoordinates(lap.startLatitude, lap.startLongitude,
                            lap.endLatitude, lap.endLongitude);
                    double zoom = cameraPosition.zoom;
                    // Loading is set to true before the coroutine is launched, so observers see
                    // the busy state before the IO work runs. The bounds and zoom passed on are
                    // the ones just used to move the camera.
                    lapViewModel.loading.setValue(Boolean.TRUE);
                    ViewModelCoroutineScope scope = ViewModelScope.getScope(lapViewModel);
                    DispatcherHandle mainDispatcher = MainDispatchers.main;
                    CoroutineLauncher.launch(scope, DispatcherSet.io, null,
                            new LapBoundsCoroutine(lapViewModel, bounds, zoom, null, 0), 2);
                }
                break;
            }
            case 9: {
                View progressBar = (LinearProgressIndicator) owner;
                LapDetailsMapActivity activity = (LapDetailsMapActivity) argument;
                Boolean isLoading = (Boolean) p;
                // The map gestures are locked while loading and unlocked when it ends.
                progressBar.setVisibility(isLoading.booleanValue() ? 0 : hiddenVisibility);
                boolean gesturesEnabled = !isLoading;
                MapLibreMap mapLibreMap = activity.mapLibreMap;
                // If the map is not ready yet, only the progress bar changes.
                if (mapLibreMap != null) {
                    MapUiSettings uiSettings = mapLibreMap.b;
                    uiSettings.zoomGesturesEnabled = gesturesEnabled;
                    uiSettings.scrollGesturesEnabled = gesturesEnabled;
                    uiSettings.rotateGesturesEnabled = gesturesEnabled;
                    uiSettings.tiltGesturesEnabled = gesturesEnabled;
                }
                break;
            }
            case 10: {
                TripRecord trip = (TripRecord) owner;
                TripListFragment fragment = (TripListFragment) argument;
                Long tripId = (Long) ((Event) p).getContent();
                // A null trip id does nothing.
                if (tripId != null) {
                    long tripIdValue = tripId;
                    // With a known trip, the list scrolls to that trip's rowId rather than to the
                    // id in the event, and a refresh starts.
                    if (trip != null) {
                        LifecycleScopes.scopeOf(fragment.Z());
                        RefreshViewModel viewModel = fragment.getViewModel();
                        long rowId = trip.rowId;
                        viewModel.scrollEvents.setValue(new Event(Long.valueOf(rowId)));
                        fragment.getViewModel().setRefreshing(true);
                    } else {
                        LifecycleScopes.scopeOf(fragment.Z());
                        fragment.getViewModel().setRefreshing(true);
                        RefreshViewModel viewModel = fragment.getViewModel();
                        TripDetailsFragment detailsFragment = new TripDetailsFragment();
                        Bundle args = new Bundle();
                        // Opens the trip details with delete allowed and a trips refresh requested
                        // when it returns.
                        args.putLong("extra_trip_id", tripIdValue);
                        args.putBoolean("extra_disable_delete", false);
                        args.putBoolean("extra_refresh_trips", true);
                        detailsFragment.e0(args);
                        viewModel.setLocation(new FragmentRoute(detailsFragment, 14));
                    }
                }
                break;
            }
            case 11: {
                CancellableJob job = (ObservingJob) owner;
                ResultChannel channel = (ResultChannel) argument;
                Emitted emitted = (Emitted) p;
                // The observing job is cancelled first, and then the emitted value is passed on to
                // the channel.
                job.cancel(null);
                channel.send(emitted);
                break;
            }
            case 12: {
                OnBoardingStep onBoardingStep = (OnBoardingStep) owner;
                TripListener holder = (TripListener) argument;
                ViewModelExtras extras = (ViewModelExtras) p;
                // holder must be the App instance, or the cast throws.
                PreferenceHolder sessionStore = ((App) holder).sessionStore;
                return new OnboardingPresenter(onBoardingStep, extras, sessionStore);
            }
            case 13: {
                ButtonBinder buttonBinder = (ButtonBinder) owner;
                ButtonPreference preference = (ButtonPreference) argument;
                BindTarget target = (BindTarget) p;
                // Binding is forwarded to the delegate with the captured preference.
                buttonBinder.delegate.bind(target, preference);
                break;
            }
            case 14: {
                ProgressDialog progressDialog = (ProgressDialog) owner;
                Fragment fragment = (RoutesFragment) argument;
                ResultEvent resultEvent = (ResultEvent) p;
                // Same rule as branch 2. Null dismisses, and a result without a message changes
                // nothing.
                if (resultEvent != null) {
                    LocalizedMessage localizedMessage = resultEvent.message;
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
                // A null or empty image path shares nothing.
                if (imagePath != null && imagePath.length() != 0) {
                    String createdBy = fragment.getString(R.string.social_share_created_by,
                            fragment.getString(R.string.app_name));
                    String storeLink = fragment.getString(R.string.app_store_link);
                    Context context = fragment.a0();
                    String shareText = createdBy + "\n" + storeLink;
                    String subject = fragment.getString(R.string.social_share_stats_title,
                            statsName.toLowerCase(Locale.ROOT));
                    String chooserTitle = fragment.getString(R.string.action_share);
                    // The image file is exposed through FileProvider as a content URI rather than
                    // a file path.
                    Uri uri = FileProvider.d(fragment.a0(), new File(imagePath));
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    Intent chooserIntent = Intent.createChooser(intent, chooserTitle);
                    // Each app that can take the chooser intent is granted read and write access
                    // (flags 1 | 2) to the content URI. Without this it could not open the shared
                    // image. 65536 is PackageManager.MATCH_DEFAULT_ONLY.
                    for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(chooserIntent, 65536)) {
                        context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, 3);
                    }
                    // If no app can take the share, a message is shown instead of a crash.
                    try {
                        context.startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        UiUtils.showMessage(context, context.getString(R.string.error_no_app_installed), true);
                    }
                }
                break;
            }
            case 16: {
                TripListener holder = (TripListener) owner;
                PreferenceHolder preferences = (PreferenceHolder) argument;
                ViewModelExtras extras = (ViewModelExtras) p;
                // holder must be the App instance, or the cast throws.
                TrackingManager tripService = ((App) holder).tripService;
                NetworkHelper networkHelper = ((App) holder).networkHelper;
                return new PermissionPresenter(extras, tripService, networkHelper, preferences);
            }
            case 17: {
                View loadingProgressBar = (View) owner;
                View errorMessage = (View) argument;
                Boolean error = (Boolean) ((Event) p).getContent();
                // A null content counts as no error, so the loading bar is shown.
                if (error != null ? error.booleanValue() : false) {
                    loadingProgressBar.setVisibility(8);
                    errorMessage.setVisibility(0);
                } else {
                    loadingProgressBar.setVisibility(0);
                    errorMessage.setVisibility(4);
                }
                break;
            }
            case 18: {
                View loadingProgressBar = (View) owner;
                SunriseAndSunsetActivity activity = (SunriseAndSunsetActivity) argument;
                SunriseData sunriseData = (SunriseData) p;
                loadingProgressBar.setVisibility(0);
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
                if (latitude != null && (longitude = sunriseData.longitude) != null) {
                    // Locale.US keeps '.' as the decimal separator, and %f prints six decimals,
                    // for example "42.697708, 23.321868". Both coordinates must be present for the
                    // line to show.
                    locationCoordinatesTextView.setText(String.format(Locale.US, "%f, %f",
                            Arrays.copyOf(new Object[]{latitude, longitude}, 2)));
                    locationCoordinatesTextView.setVisibility(0);
                } else {
                    locationCoordinatesTextView.setVisibility(8);
                }
                View twilightStartTextViewTitle = (TextView) activity.findViewById(R.id.textViewTwilightStartTitle);
                TextView twilightStartTextViewData = (TextView) activity.findViewById(R.id.textViewTwilightStartData);
                Number twilightStart = sunriseData.twilightStart;
                // A null time hides both its title and its value.
                if (twilightStart != null) {
                    long time = twilightStart.longValue();
                    // -1 is the no-time marker. It shows label_no_sunset_long here and for
                    // sunrise, sunset and twilight end alike.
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
                // A null day length hides the whole duration layout.
                if (dayLength != null) {
                    long dayLengthSeconds = dayLength.longValue();
                    TextView dayLengthTextView = (TextView) activity.findViewById(R.id.textViewDayLength);
                    Locale locale = Locale.getDefault();
                    DurationCompanion durationCompanion = DurationUnits.companion;
                    // The day length arrives in whole seconds and is turned into a duration. Each
                    // step of the loop then takes off what has already been shown.
                    long remaining = LangUtils.durationOfLong(dayLengthSeconds, TimeUnitKind.SECONDS);
                    TimeUnitLabel minimumLabel = TimeUnitLabel.SECOND;
                    ArrayList itemsToShow = new ArrayList();
                    EnumEntryList entries = (EnumEntryList) TimeUnitLabel.getEntries();
                    EntryIterator entryIterator = CommonHelpers.iterate(entries, entries);
                    while (entryIterator.hasNext()) {
                        TimeUnitLabel timeUnit = (TimeUnitLabel) entryIterator.next();
                        double amount;
                        switch (timeUnit) {
                            case DAY:
                                amount = DurationUnits.convertTo(remaining, TimeUnitKind.DAYS);
                                break;
                            case HOUR:
                                amount = DurationUnits.convertTo(remaining, TimeUnitKind.HOURS);
                                break;
                            case MINUTE:
                                amount = DurationUnits.convertTo(remaining, TimeUnitKind.MINUTES);
                                break;
                            case SECOND:
                                amount = DurationUnits.convertTo(remaining, TimeUnitKind.SECONDS);
                                break;
                            case MILLISECOND:
                                amount = DurationUnits.convertTo(remaining, TimeUnitKind.MILLISECONDS);
                                break;
                            default:
                                AppLog.throwUnexpected();
                                return null;
                        }
                        long wholeUnits = (long) amount;
                        // Take the whole units shown by this label off the remaining duration.
                        long shownPart;
                        switch (timeUnit) {
                            case DAY:
                                shownPart = LangUtils.durationOfLong(wholeUnits, TimeUnitKind.DAYS);
                                break;
                            case HOUR:
                                shownPart = LangUtils.durationOfLong(wholeUnits, TimeUnitKind.HOURS);
                                break;
                            case MINUTE:
                                shownPart = LangUtils.durationOfLong(wholeUnits, TimeUnitKind.MINUTES);
                                break;
                            case SECOND:
                                shownPart = LangUtils.durationOfLong(wholeUnits, TimeUnitKind.SECONDS);
                                break;
                            case MILLISECOND:
                                shownPart = LangUtils.durationOfLong(wholeUnits, TimeUnitKind.MILLISECONDS);
                                break;
                            default:
                                AppLog.throwUnexpected();
                                return null;
                        }
                        // Subtracts the shown whole units from remaining. The value above the
                        // lowest bit of shownPart is negated and the lowest bit is kept as it is.
                        // For example, shownPart 7 (binary 111) gives -(3) << 1 = -6, plus 1 = -5,
                        // which is negated 3 with bit 1 kept.
                        remaining = DurationUnits.addRaw(remaining, (-(shownPart >> 1) << 1) + ((int) shownPart & 1));
                        String unitLabel;
                        // Localized narrow unit names from android.icu are used only from API 28.
                        // Older devices get the fixed English abbreviations below, whatever the
                        // locale.
                        if (Build.VERSION.SDK_INT >= 28) {
                            MeasureFormat measureFormat = MeasureFormat.getInstance(locale,
                                    MeasureFormat.FormatWidth.NARROW);
                            switch (timeUnit) {
                                case DAY: {
                                    TimeUnit measureUnit = MeasureUnit.DAY;
                                    unitLabel = MeasureFormatter.formatDay(measureFormat);
                                    break;
                                }
                                case HOUR: {
                                    TimeUnit measureUnit = MeasureUnit.HOUR;
                                    unitLabel = MeasureFormatter.formatHour(measureFormat);
                                    break;
                                }
                                case MINUTE: {
                                    TimeUnit measureUnit = MeasureUnit.MINUTE;
                                    unitLabel = MeasureFormatter.formatMinute(measureFormat);
                                    break;
                                }
                                case SECOND: {
                                    TimeUnit measureUnit = MeasureUnit.SECOND;
                                    unitLabel = MeasureFormatter.formatSecond(measureFormat);
                                    break;
                                }
                                case MILLISECOND: {
                                    MeasureUnit measureUnit = MeasureUnit.MILLISECOND;
                                    unitLabel = MeasureFormatter.formatMillisecond(measureFormat);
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
                        // Only units with a non-zero whole amount are listed, so a zero hour or
                        // zero minute leaves no gap in the text. Each item is the locale-formatted
                        // number, a space, the unit label and a trailing ".".
                        if (wholeUnits > 0L) {
                            itemsToShow.add(NumberFormat.getInstance(locale).format(wholeUnits) + " " + unitLabel + ".");
                        }
                        // The loop ends at SECOND. Any entry that comes after SECOND in
                        // TimeUnitLabel.getEntries() is never visited.
                        if (timeUnit != minimumLabel) {
                            continue;
                        }
                        String zero = NumberFormat.getInstance(locale).format(0L);
                        // If every unit so far was zero, one zero item is still shown. For
                        // example, 0 seconds on an API level below 28 becomes "0 sec.".
                        if (itemsToShow.isEmpty()) {
                            itemsToShow.add(zero + " " + unitLabel + ".");
                        }
                        break;
                    }
                    // Items are joined with a single space, for example "12 hour. 30 min." with
                    // the fallback labels.
                    dayLengthTextView.setText(CollectionUtils.join(itemsToShow, " ", null, null, null, 62));
                    dayDurationLayout.setVisibility(0);
                } else {
                    dayDurationLayout.setVisibility(8);
                }
                TextView attributionTextView = (TextView) activity.findViewById(R.id.textViewAttribution);
                AttributionType attributionType = sunriseData.attribution;
                // A null attribution throws NullPointerException at this switch. Only the API
                // attribution gets clickable link handling.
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
            case 19: {
                ChipBinder chipBinder = (ChipBinder) owner;
                ChipItem item = (ChipItem) argument;
                BindTarget target = (BindTarget) p;
                // Binding is forwarded to the delegate with the captured chip item.
                chipBinder.delegate.bind(target, item);
                break;
            }
            case 20: {
                View appBarLayout = (AppBarLayout) owner;
                Fragment fragment = (ActiveTripFragment) argument;
                if (LangUtils.equalsNullable(((Event) p).getContent(), Boolean.TRUE)) {
                    // The elevation is 8 dp converted to pixels, so a density of 2.75 gives 22 px.
                    // This branch only ever raises it and never lowers it.
                    appBarLayout.setTranslationZ(8.0F * fragment.v().getDisplayMetrics().density);
                }
                break;
            }
            case 21: {
                Toolbar toolbar = (MaterialToolbar) owner;
                ActiveTripFragment fragment = (ActiveTripFragment) argument;
                ActivityType activityType = (ActivityType) p;
                toolbar.setTitle(activityType.getSportNameResId());
                toolbar.setNavigationIcon(activityType.getImageResIdSmall());
                Menu menu = toolbar.getMenu();
                if (menu != null) {
                    // The flip screens action is offered only for GPS activities.
                    MenuItem menuItem = menu.findItem(R.id.action_flip_screens);
                    if (menuItem != null) {
                        menuItem.setVisible(activityType.getGpsEnabled());
                    }
                }
                boolean gpsEnabled = activityType.getGpsEnabled();
                ViewPager2 viewPager = fragment.viewPager;
                // Non-GPS activities open on page 1 and GPS activities on page 0. The switch is
                // not animated.
                if (!gpsEnabled) {
                    if (viewPager == null) {
                        LangUtils.throwUninitializedPropertyAccessException("viewPager");
                        throw null;
                    }
                    viewPager.setCurrentItem(1, false);
                } else {
                    if (viewPager == null) {
                        LangUtils.throwUninitializedPropertyAccessException("viewPager");
                        throw null;
                    }
                    viewPager.setCurrentItem(0, false);
                }
                break;
            }
            case 22: {
                View tripScrollView = (NestedScrollView) owner;
                View loadingProgressBar = (View) argument;
                // The scroll view is INVISIBLE (4) while loading, so its layout space is kept.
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
                // On a result message, the trips are marked for refresh and a follow-up runnable
                // is posted 500 ms later on the scroll view.
                if (result != null) {
                    UiUtils.showMessage(tripDetailsFragment.a0(), result, true);
                    tripDetailsFragment.refreshTrips = true;
                    tripScrollView.postDelayed(new PostRunnable(28, tripScrollView), 500L);
                }
                break;
            }
            case 24: {
                ProgressDialog progressDialog = (ProgressDialog) owner;
                Fragment fragment = (TripDetailsFragment) argument;
                ResultEvent resultEvent = (ResultEvent) p;
                // Same rule as branches 2 and 14.
                if (resultEvent != null) {
                    LocalizedMessage localizedMessage = resultEvent.message;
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
                Boolean error = (Boolean) ((Event) p).getContent();
                // A null content leaves both views as they are.
                if (error != null) {
                    if (error) {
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
                // Loading hides the list. When loading ends, only the progress bar is hidden, and
                // branch 28 shows the list when items arrive.
                if ((Boolean) p) {
                    progressBar.setVisibility(0);
                    recyclerView.setVisibility(8);
                } else {
                    progressBar.setVisibility(8);
                }
                break;
            }
            case 27: {
                View loadingProgressBar = (View) owner;
                View recyclerView = (RecyclerView) argument;
                // Any non-null content counts as loading.
                if (((Event) p).getContent() != null) {
                    loadingProgressBar.setVisibility(0);
                    recyclerView.setVisibility(8);
                } else {
                    loadingProgressBar.setVisibility(8);
                }
                break;
            }
            case 28: {
                View recyclerView = (RecyclerView) owner;
                ActivityListAdapter adapter = (ActivityListAdapter) argument;
                List items = (List) p;
                // The adapter's items are replaced, not merged, and then the adapter is told they
                // changed.
                recyclerView.setVisibility(0);
                ArrayList adapterItems = adapter.items;
                adapterItems.clear();
                adapterItems.addAll(items);
                adapter.notifyDataChanged();
                break;
            }
            // Every branch value not listed above, including negatives and values above 28, lands
            // here.
            default: {
                MapFragment mapFragment = (MapFragment) owner;
                BooleanHolder firstFix = (BooleanHolder) argument;
                CameraTarget target = (CameraTarget) p;
                // A null target leaves the camera alone. So does a fragment that is not following
                // the camera.
                if (target != null) {
                    double bearing = target.bearing;
                    double longitude = target.longitude;
                    double latitude = target.latitude;
                    if (mapFragment.shouldFollowCamera) {
                        boolean hadFirstFix = firstFix.element;
                        MapLibreMap mapLibreMap = mapFragment.mapLibreMap;
                        // On the first fix the camera takes the stored zoom from the camera state.
                        // Later fixes pass -1.0 for zoom, as for tilt, in the new CameraPosition.
                        if (!hadFirstFix) {
                            if (mapLibreMap == null) {
                                LangUtils.throwUninitializedPropertyAccessException("mapLibreMap");
                                throw null;
                            }
                            LatLng latLng = new LatLng(latitude, longitude);
                            // While the camera state is following, bearing is forced to 0, which
                            // keeps north at the top of the map.
                            if (mapFragment.getCameraState().isFollowing()) {
                                bearing = 0.0;
                            }
                            // Normalize the bearing into [0, 360).
                            while (bearing >= 360.0) {
                                bearing -= 360.0;
                            }
                            // For example, -90 becomes 270, and 725 becomes 5 through the loop
                            // above.
                            while (bearing < 0.0) {
                                bearing += 360.0;
                            }
                            double zoom = mapFragment.getCameraState().getZoom();
                            mapLibreMap.e(CameraUpdates.toCameraUpdate(new CameraPosition(latLng, zoom, -1.0, bearing, null)));
                            // The flag is set only after the first camera move, so every later fix
                            // takes the other path.
                            firstFix.element = true;
                        } else {
                            if (mapLibreMap == null) {
                                LangUtils.throwUninitializedPropertyAccessException("mapLibreMap");
                                throw null;
                            }
                            LatLng latLng = new LatLng(latitude, longitude);
                            if (mapFragment.getCameraState().isFollowing()) {
                                bearing = 0.0;
                            }
                            // Normalize the bearing into [0, 360).
                            while (bearing >= 360.0) {
                                bearing -= 360.0;
                            }
                            while (bearing < 0.0) {
                                bearing += 360.0;
                            }
                            mapLibreMap.e(CameraUpdates.toCameraUpdate(new CameraPosition(latLng, -1.0, -1.0, bearing, null)));
                        }
                    }
                }
                break;
            }
        }
        return unit;
    }
}
