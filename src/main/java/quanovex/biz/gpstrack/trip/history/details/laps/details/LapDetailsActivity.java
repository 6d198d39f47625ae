/*
 * Shows the details of one lap of a recorded trip. onCreate reads LapDetailsActivityParams from
 * the launching intent and finishes if they are missing. It then builds a LapDetailsViewModel,
 * fills the toolbar title and subtitle from the params, and wires the expand, previous and next
 * buttons to LapNavigationClickListener. It also attaches a tab pager and adds a MapLibreMapView
 * to the map container. Each lifecycle override forwards its event to mapView when one exists,
 * because a MapLibre map view depends on its host to relay these calls. The loadState and
 * mapLoading LiveData drive the progress layout, the map progress indicator and the two navigation
 * buttons. openLapMap copies the params, together with the view model's current lap, into
 * LapDetailsMapActivityParams and starts LapDetailsMapActivity.
 */
package quanovex.biz.gpstrack.trip.history.details.laps.details;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylevel.vmfit.R;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapLibreMapOptions;


import quanovex.biz.gpstrack.controls.MapLibreMapView;
import quanovex.biz.gpstrack.help.HelpActivity;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsActivityParams;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsMapActivityParams;
import quanovex.biz.gpstrack.trip.history.details.laps.details.map.LapDetailsMapActivity;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;

import unnamed.AppContainer;
import unnamed.BackCallback;
import unnamed.BaseActivity;
import unnamed.DebouncedClickListener;
import unnamed.FragmentStoreOwner;
import unnamed.LapDetailsViewModel;
import unnamed.LapNavigationClickListener;
import unnamed.LapPagerAdapter;
import unnamed.MapStyleListener;
import unnamed.ObserverWrapper2;
import unnamed.ParcelableExtras;
import unnamed.TripRenderer;
import unnamed.ViewActionTask;
import unnamed.ViewUpdater2;
import unnamed.VisibilityMapper;

public final class LapDetailsActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    /**
     * Set in onCreate before anything reads it; openLapMap and the toolbar text rely on it.
     */
    public LapDetailsActivityParams lapParams;
    public LapDetailsViewModel viewModel;
    /**
     * Stays null when onCreate returns early, so every lifecycle forward checks it first.
     */
    public MapLibreMapView mapView;
    public MapLibreMap mapLibreMap;
    public TripRenderer tripRenderer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When skipCreate is set, onCreate ends right after super, and every field stays null; the
        // null checks on mapView below cover this case.
        if (skipCreate) {
            return;
        }
        setContentView(R.layout.activity_lap_details);
        int sdkInt = Build.VERSION.SDK_INT;
        LapDetailsActivityParams lapDetailsActivityParams;
        // From API 33 the params come from ParcelableExtras.getLapDetailsParams. Below that, the
        // untyped getParcelableExtra under "extra_data" is used, and the instanceof check turns a
        // value of the wrong type into null.
        if (sdkInt >= 33) {
            lapDetailsActivityParams = (LapDetailsActivityParams) ParcelableExtras.getLapDetailsParams(getIntent());
        } else {
            Parcelable parcelableExtra = getIntent().getParcelableExtra("extra_data");
            if (parcelableExtra instanceof LapDetailsActivityParams) {
                lapDetailsActivityParams = (LapDetailsActivityParams) parcelableExtra;
            } else {
                lapDetailsActivityParams = null;
            }
        }
        // Without params there is nothing to show, so the activity closes before any views or the
        // view model are set up.
        if (lapDetailsActivityParams == null) {
            finish();
            return;
        }
        lapParams = lapDetailsActivityParams;
        getOnBackPressedDispatcher().addCallback(new BackCallback(6, this));
        // Pad the app bar by the top system inset (or the display cutout, if larger) on API 35 and above
        if (sdkInt >= 35) {
            AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
            // The padding step is skipped if the layout has no appBarLayout view.
            if (appBarLayout != null) {
                WindowInsetsCompat insetsImpl = WindowInsetsCompat.toWindowInsetsCompat(getSystemService(WindowManager.class).getCurrentWindowMetrics().getWindowInsets(), null);
                Insets insets = insetsImpl.getInsets(519);
                int statusBarTop = insets.top;
                DisplayCutoutCompat displayCutout = insetsImpl.getDisplayCutout();
                if (displayCutout != null) {
                    statusBarTop = Math.max(displayCutout.getSafeInsetTop(), statusBarTop);
                }
                appBarLayout.setPadding(appBarLayout.getPaddingLeft(), statusBarTop, appBarLayout.getPaddingRight(), appBarLayout.getPaddingBottom());
            }
        }
        AppContainer container = AppContainer.instance;
        // With no AppContainer, onCreate ends in an IllegalStateException whose message asks for
        // init in Application.onCreate.
        if (container != null) {
            FragmentStoreOwner factory = new FragmentStoreOwner(this, new ViewUpdater2(6, this, container.tripService, container.sessionStore));
            ViewModelProvider viewModelProvider = new ViewModelProvider(getViewModelStore(), factory, getDefaultViewModelCreationExtras());
            String canonicalName = LapDetailsViewModel.class.getCanonicalName();
            // A null canonical name means a local or anonymous class, and that case ends in an
            // IllegalArgumentException.
            if (canonicalName != null) {
                // The key matches the default ViewModelProvider key, so the instance survives
                // configuration changes in the store.
                viewModel = (LapDetailsViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), LapDetailsViewModel.class);
                setSupportActionBar((MaterialToolbar) findViewById(R.id.toolBar));
                ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                }
                ActionBar supportActionBar2 = getSupportActionBar();
                if (supportActionBar2 != null) {
                    // Format arguments: the lap's number, then the lap count boxed as a Long.
                    supportActionBar2.setTitle(getString(R.string.lap_details_activity_title, lapParams.lapNumber, Long.valueOf(lapParams.lapCount)));
                }
                ActionBar supportActionBar3 = getSupportActionBar();
                if (supportActionBar3 != null) {
                    // The subtitle formats segmentDistance from the params into its string
                    // resource.
                    supportActionBar3.setSubtitle(getString(R.string.lap_details_activity_segment_distance, lapParams.segmentDistance));
                }
                ImageButton imageButton = (ImageButton) findViewById(R.id.buttonExpandMap);
                // The expand button's listener is wrapped in DebouncedClickListener, and the map
                // list navigation uses mode 0 of LapNavigationClickListener.
                imageButton.setOnClickListener(new DebouncedClickListener(new LapNavigationClickListener(this, 0)));
                TextView textView = (TextView) findViewById(R.id.textViewSegmentTitle);
                Button button = (Button) findViewById(R.id.buttonPrev);
                // Both Prev and Next use the same test: with one lap both are hidden, and with
                // two or more both are shown.
                button.setVisibility(lapParams.lapCount > 1L ? View.VISIBLE : View.GONE);
                // Prev and Next share the listener class but use modes 1 and 2.
                button.setOnClickListener(new LapNavigationClickListener(this, 1));
                Button button2 = (Button) findViewById(R.id.buttonNext);
                button2.setVisibility(lapParams.lapCount > 1L ? View.VISIBLE : View.GONE);
                button2.setOnClickListener(new LapNavigationClickListener(this, 2));
                TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
                ViewPager2 viewPager2 = (ViewPager2) findViewById(R.id.viewPager);
                // Swiping is disabled, so the pager changes pages only when a tab is selected.
                viewPager2.setUserInputEnabled(false);
                viewPager2.setAdapter(new LapPagerAdapter(getSupportFragmentManager(), getLifecycle(), 0));
                // Tab titles are looked up by position in LapPagerAdapter.TITLES, so that array
                // needs an entry for every page the adapter reports.
                new TabLayoutMediator(tabLayout, viewPager2, false, (tab, position) -> tab.setText(LapPagerAdapter.TITLES[position])).attach();
                tripRenderer = new TripRenderer(this);
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) findViewById(R.id.mapProgressIndicator);
                // Null attributes give the default options; textureMode(true) makes the map render
                // into a TextureView.
                MapLibreMapOptions options = MapLibreMapOptions.createFromAttributes(this, null);
                options.textureMode(true);
                mapView = new MapLibreMapView(this, options);
                // The map is requested and the view is given the saved state before it is attached
                // to the container.
                mapView.getMapAsync(new MapStyleListener(1, this));
                mapView.onCreate(savedInstanceState);
                // The style-loaded task receives the segment title TextView.
                mapView.addOnDidFinishLoadingStyleListener(new ViewActionTask(this, 0, textView));
                View viewFindViewById = findViewById(R.id.mapContainer);
                // If mapContainer is missing or not a ViewGroup, the map view is never attached,
                // but it still receives the lifecycle forwards.
                ViewGroup viewGroup = viewFindViewById instanceof ViewGroup ? (ViewGroup) viewFindViewById : null;
                if (viewGroup != null) {
                    viewGroup.addView(mapView);
                }
                View viewFindViewById2 = findViewById(R.id.progressLayout);
                // loadState drives the progress layout.
                viewModel.loadState.observe(this, new ObserverWrapper2(new VisibilityMapper(viewFindViewById2, 0), 7));
                // mapLoading drives the map progress indicator and the Prev and Next buttons
                // together.
                viewModel.mapLoading.observe(this, new ObserverWrapper2(new ViewUpdater2(7, linearProgressIndicator, button, button2), 7));
                return;
            }
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        throw new IllegalStateException("First call 'init' function from onCreate() method in Application class!");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_lap_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Copying the field to a local means the null check and the call use the same reference.
        MapLibreMapView view = mapView;
        if (view != null) {
            view.onDestroy();
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_help) {
            // The help page address is a string resource, passed as the help URL extra.
            String string = getString(R.string.help_lap_details);
            Intent intent = new Intent(this, HelpActivity.class);
            intent.putExtra("extra_help_url", string);
            // The title extra is set to null explicitly, and it is cast to String so putExtra
            // resolves to the String overload.
            intent.putExtra("extra_title", (String) null);
            startActivity(intent);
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

    public final void openLapMap() {
        // If the view model holds no current lap yet, the method does nothing.
        TripLap tripLap = viewModel.currentLap.getValue();
        if (tripLap == null) {
            return;
        }
        LapDetailsActivityParams lapDetailsActivityParams = lapParams;
        // Every field is copied one by one from the activity's params, so a field added to both
        // params classes must also be copied here or the map screen receives its default.
        LapDetailsMapActivityParams lapDetailsMapActivityParams = new LapDetailsMapActivityParams();
        lapDetailsMapActivityParams.sport = lapDetailsActivityParams.sport;
        lapDetailsMapActivityParams.name = lapDetailsActivityParams.name;
        lapDetailsMapActivityParams.tripDurationSeconds = lapDetailsActivityParams.tripDurationSeconds;
        lapDetailsMapActivityParams.boundLatNorth = lapDetailsActivityParams.boundLatNorth;
        lapDetailsMapActivityParams.boundLonEast = lapDetailsActivityParams.boundLonEast;
        lapDetailsMapActivityParams.boundLatSouth = lapDetailsActivityParams.boundLatSouth;
        lapDetailsMapActivityParams.boundLonWest = lapDetailsActivityParams.boundLonWest;
        lapDetailsMapActivityParams.startLatitude = lapDetailsActivityParams.startLatitude;
        lapDetailsMapActivityParams.startLongitude = lapDetailsActivityParams.startLongitude;
        lapDetailsMapActivityParams.endLatitude = lapDetailsActivityParams.endLatitude;
        lapDetailsMapActivityParams.endLongitude = lapDetailsActivityParams.endLongitude;
        lapDetailsMapActivityParams.lapNumber = lapDetailsActivityParams.lapNumber;
        lapDetailsMapActivityParams.lapCount = lapDetailsActivityParams.lapCount;
        lapDetailsMapActivityParams.lapLengthKm = lapDetailsActivityParams.lapLengthKm;
        lapDetailsMapActivityParams.segmentDistance = lapDetailsActivityParams.segmentDistance;
        lapDetailsMapActivityParams.calories = lapDetailsActivityParams.calories;
        lapDetailsMapActivityParams.hydration = lapDetailsActivityParams.hydration;
        lapDetailsMapActivityParams.elevationGain = lapDetailsActivityParams.elevationGain;
        lapDetailsMapActivityParams.elevationLost = lapDetailsActivityParams.elevationLost;
        // The lap comes from the view model rather than the params, so the map screen receives the
        // lap that is current when the button is pressed.
        lapDetailsMapActivityParams.lap = tripLap;
        Intent intent = new Intent(this, LapDetailsMapActivity.class);
        // The map activity reads its params from the same "extra_data" key that this activity
        // reads its own params from.
        intent.putExtra("extra_data", lapDetailsMapActivityParams);
        startActivity(intent);
    }
}
