/*
 * Shows one lap of a trip on a map screen. onCreate reads LapDetailsMapActivityParams from the
 * intent and registers back handling. It obtains a LapDetailsMapPresenter through a
 * ViewModelProvider fed with AppContainer services, then fills the toolbar and two text rows from
 * the lap. It then builds a MapLibreMapView, attaches it to the layout and ties the presenter's
 * loading state to a progress bar. Each lifecycle override forwards its event to mapView when that
 * view exists, because MapLibre's map view must receive these calls to run and free its map. The
 * center-segment menu action moves mapLibreMap's camera to the lap's bounds.
 */
package quanovex.biz.gpstrack.trip.history.details.laps.details.map;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.sylevel.vmfit.R;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.geometry.LatLngBounds;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapLibreMapOptions;

import quanovex.biz.gpstrack.controls.MapLibreMapView;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsMapActivityParams;

import unnamed.AppContainer;
import unnamed.BackCallback;
import unnamed.BaseActivity;
import unnamed.CallbackBinder;
import unnamed.FragmentStoreOwner;
import unnamed.Formatter;
import unnamed.LapDetailsMapPresenter;
import unnamed.MapStyleListener;
import unnamed.MapTrackingController;
import unnamed.ObserverWrapper2;
import unnamed.ParcelableExtras;
import unnamed.TrackingManager;
import unnamed.TripRenderer;
import unnamed.UnitSystem;
import unnamed.ViewActionTask;
import unnamed.ViewUpdater2;

public final class LapDetailsMapActivity extends BaseActivity {

    public LapDetailsMapActivityParams lapParams;
    public TripRenderer tripRenderer;
    /**
     * Stays null whenever onCreate returns early, which is why every lifecycle forwarder checks it
     * first.
     */
    public MapLibreMapView mapView;
    /**
     * The center-segment action calls moveCamera on it, so it must be non-null when that item is
     * chosen; no method of this class assigns it.
     */
    public MapLibreMap mapLibreMap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the inherited skipCreate flag is set, no layout or map is built, and the
        // null-checked forwarders below then do nothing.
        if (skipCreate) {
            return;
        }

        setContentView(R.layout.activity_lap_map);

        // Получаем данные из Extras
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the helper ParcelableExtras reads the params. Older versions read the
            // extra under the key extra_data and keep it only if it has the expected class.
            lapParams = (LapDetailsMapActivityParams) ParcelableExtras.getLapDetailsMapParams(getIntent());
        } else {
            Parcelable paramsRaw = getIntent().getParcelableExtra("extra_data");
            lapParams = paramsRaw instanceof LapDetailsMapActivityParams
                    ? (LapDetailsMapActivityParams) paramsRaw
                    : null;
        }

        // Without params there is nothing to show, so the screen closes. finish does not end
        // onCreate by itself, hence the return.
        if (lapParams == null) {
            finish();
            return;
        }

        // Обработчик нажатия на системную кнопку (или свайпа) Назад.
        OnBackPressedDispatcher d = getOnBackPressedDispatcher();
        // The same callback handles system back and the toolbar Up button, because
        // onOptionsItemSelected routes Up through this dispatcher.
        BackCallback backButtonCallback = new BackCallback(7, this);
        d.getClass();
        d.addCallback(backButtonCallback);

        // From API 35 the app bar's top padding becomes the larger of the window's top inset and
        // the display cutout's safe top, leaving the other sides unchanged; for example, an inset
        // of 24 with a cutout top of 32 gives 32.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
            if (appBarLayout != null) {
                WindowInsets insets;
                WindowManager windowManager = getSystemService(WindowManager.class);
                WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
                insets = metrics.getWindowInsets();
                WindowInsetsCompat windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, null);
                Insets safeDrawing = windowInsetsCompat.getInsets(519);
                int paddingTop = safeDrawing.top;
                DisplayCutoutCompat displayCutoutCompat = windowInsetsCompat.getDisplayCutout();
                if (displayCutoutCompat != null) {
                    paddingTop = Math.max(displayCutoutCompat.getSafeInsetTop(), paddingTop);
                }
                appBarLayout.setPadding(appBarLayout.getPaddingLeft(), paddingTop, appBarLayout.getPaddingRight(), appBarLayout.getPaddingBottom());
            }
        }

        // AppContainer.instance must be initialised before this screen opens; otherwise the else
        // branch throws IllegalStateException after params and back handling are already set up.
        AppContainer app = AppContainer.instance;
        if (app != null) {
            TrackingManager recorder = app.tripService;
            MapTrackingController sessionStore = app.sessionStore;
            // The factory is given the tracking service and session store through ViewUpdater2.
            // The presenter it yields is kept in this activity's ViewModelStore, so a recreated
            // activity receives the same instance.
            ViewModelProvider provider = new ViewModelProvider(
                    getViewModelStore(),
                    new FragmentStoreOwner(this, new ViewUpdater2(8, this, recorder, sessionStore)),
                    getDefaultViewModelCreationExtras()
            );
            String qualifiedName = LapDetailsMapPresenter.class.getCanonicalName();
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // This key follows the default key format that ViewModelProvider.get(Class) builds, so
            // it finds the same instance as a plain class-based get.
            LapDetailsMapPresenter presenter = (LapDetailsMapPresenter) provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), LapDetailsMapPresenter.class);

            // Set custom toolbar with back button
            MaterialToolbar toolbar = findViewById(R.id.toolBar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            String tag = null;
            // Only one tag is shown, checked in the order slowest, fastest, partial; a lap flagged
            // both slowest and partial is labelled slowest.
            if (lapParams.lap.isSlowest) {
                tag = getString(R.string.label_slowest);
            } else if (lapParams.lap.isFastest) {
                tag = getString(R.string.label_fastest);
            } else if (lapParams.lap.isPartial) {
                tag = getString(R.string.label_partial);
            }
            // With no tag, the title takes the lap index and lap count; otherwise the tag is added
            // as a third argument, so lap 3 of 10 marked fastest gets 3, 10 and the fastest label.
            if (tag == null || tag.length() == 0) {
                actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(getString(R.string.lap_details_activity_title, lapParams.lap.index, lapParams.lapCount));
                }
            } else {
                actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(getString(R.string.lap_details_activity_title_context, lapParams.lap.index, lapParams.lapCount, tag));
                }
            }
            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setSubtitle(getString(R.string.lap_details_activity_segment_distance, lapParams.segmentDistance));
            }

            UnitSystem systemOfUnits = presenter.settings.getMeasurementUnits();
            String startSegmentDistanceText;
            float lapLength = lapParams.lap.accumulatedDistance - lapParams.lap.distance;
            // The lap starts where the laps before it end: its accumulated distance minus its own.
            // A start of zero or less shows the from-start label instead of a number. For
            // example, accumulatedDistance 500 with distance 500 gives 0.
            if (lapLength <= 0) {
                startSegmentDistanceText = getString(R.string.lap_details_activity_lap_from_start);
            } else {
                // A positive start is formatted in the user's measurement units.
                startSegmentDistanceText = Formatter.formatDistance(lapLength, systemOfUnits);
            }
            // Row 1 spans from the start text to the lap's accumulated distance, followed by the
            // distance unit label of the chosen system.
            TextView textView = findViewById(R.id.textViewDataRow1);
            textView.setText(getString(
                    R.string.lap_details_activity_lap_from_to,
                    startSegmentDistanceText,
                    Formatter.formatDistance(lapParams.lap.accumulatedDistance, systemOfUnits),
                    getString(systemOfUnits.getDistanceIndicator().labelResId)
            ));

            String durationInfo = Formatter.formatDuration(lapParams.lap.duration);
            // Speed and pace are each followed by their unit label; pace reads as minutes per
            // distance unit.
            String avgSpeedInfo = Formatter.formatSpeed(systemOfUnits, lapParams.lap.speed, false) + " " + getString(systemOfUnits.getSpeedIndicator().labelResId);
            String avgPaceInfo = Formatter.formatPace(systemOfUnits, lapParams.lap.pace) + " " + getString(R.string.label_min) + "/"
                    + getString(systemOfUnits.getDistanceIndicator().labelResId);
            textView = findViewById(R.id.textViewDataRow2);
            textView.setText(getString(R.string.lap_details_map_activity_lap_properties, durationInfo, avgSpeedInfo, avgPaceInfo));

            tripRenderer = new TripRenderer(this);
            LinearProgressIndicator progressIndicator = findViewById(R.id.progressIndicator);

            // Create a MapView
            MapLibreMapOptions options = MapLibreMapOptions.createFromAttributes(this, null);
            // textureMode makes MapLibre draw into a TextureView instead of a SurfaceView.
            options.textureMode(true);
            mapView = new MapLibreMapView(this, options);
            mapView.getMapAsync(new MapStyleListener(2, this));
            // Passing savedInstanceState lets the map view restore what onSaveInstanceState stored
            // for it.
            mapView.onCreate(savedInstanceState);
            mapView.addOnDidFinishLoadingStyleListener(new ViewActionTask(this, 1, presenter));

            // Attach the map to a container
            View mapContainer = findViewById(R.id.mapContainer);
            // If the container is missing or is not a ViewGroup, the map view is created but never
            // shown.
            ViewGroup container = (mapContainer instanceof ViewGroup) ? (ViewGroup) mapContainer : null;
            if (container != null) {
                container.addView(mapView);
            }

            // Presenter observing
            presenter.loadingState.observe(this, new ObserverWrapper2(new CallbackBinder(progressIndicator, 9, this), 8));
        } else {
            throw new IllegalStateException("First call 'init' function from onCreate() method in Application class!");
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that contains the center-segment action handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.activity_lap_map, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The map view frees its map here, after the activity's own teardown.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    public static final int NO_FLAGS = 0;

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up is sent through the back dispatcher so that it behaves exactly like system back,
        // including the registered BackCallback.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }

        if (item.getItemId() == R.id.action_center_segment) {
            // Frames the camera on the lap's own bounds in the order north, east, south, west.
            // When TripRenderer returns no position the camera stays where it is, yet the item
            // still counts as handled.
            CameraPosition pos = tripRenderer.getCameraPosition(mapLibreMap, LatLngBounds.from(
                    lapParams.lap.boundLatNorth,
                    lapParams.lap.boundLonEast,
                    lapParams.lap.boundLatSouth,
                    lapParams.lap.boundLonWest
            ));
            if (pos != null) {
                mapLibreMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            // Stores the map view's state in the same bundle that onCreate later hands back to it.
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }
}
