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

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.sylevel.vmfit.R;

import org.maplibre.android.maps.MapLibreMapOptions;
import org.maplibre.android.maps.f;

import quanovex.biz.gpstrack.controls.MapLibreMapView;
import quanovex.biz.gpstrack.help.HelpActivity;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsActivityParams;
import quanovex.biz.gpstrack.trip.history.details.laps.details.data.LapDetailsMapActivityParams;
import quanovex.biz.gpstrack.trip.history.details.laps.details.map.LapDetailsMapActivity;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;

import unnamed.AppContainer;
import unnamed.BackPressedCallback;
import unnamed.BaseActivity;
import unnamed.ClickListenerHolder;
import unnamed.IndexedCallback;
import unnamed.LapDetailsViewModel;
import unnamed.LapNavigationClickListener;
import unnamed.LapPagerAdapter;
import unnamed.MapViewListener;
import unnamed.ObserverAdapter;
import unnamed.ParcelableExtras;
import unnamed.TripRenderer;
import unnamed.TripleArgsLambda;
import unnamed.ViewActionTask;
import unnamed.ViewModelFactory;
import unnamed.ViewVisibilityUpdater;
import unnamed.l33;
import unnamed.lw1;
import unnamed.mq;
import unnamed.nu3;
import unnamed.nx0;
import unnamed.o33;
import unnamed.o9;
import unnamed.qh2;
import unnamed.rs2;
import unnamed.t70;
import unnamed.wj;
import unnamed.xc0;

/**
 * Shows one lap of a trip. The toolbar title holds the duration and lap number, and the subtitle
 * holds the segment distance. The screen has a tab-driven pager, a MapLibre map and prev/next
 * buttons, and can open the lap in a full map screen.
 */
public final class LapDetailsActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    public LapDetailsActivityParams lapParams;
    public LapDetailsViewModel viewModel;
    public MapLibreMapView mapView;
    public f map;
    public TripRenderer mapHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class aborts creation, nothing below runs and mapView stays null. The null
        // checks in the lifecycle methods depend on this.
        if (creationAborted) {
            return;
        }
        setContentView(R.layout.activity_lap_details);
        int sdkInt = Build.VERSION.SDK_INT;
        LapDetailsActivityParams lapDetailsActivityParams;
        // On API 33 and above the params come through ParcelableExtras. Below that, "extra_data"
        // is read directly, and any value that is not a LapDetailsActivityParams counts as
        // missing.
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
        // Without params the activity finishes before any view, view model or map is set up.
        if (lapDetailsActivityParams == null) {
            finish();
            return;
        }
        lapParams = lapDetailsActivityParams;
        h().b(new BackPressedCallback(6, this));
        // Pad the app bar by the top system inset (or the display cutout, if larger) on API 35 and above
        if (sdkInt >= 35) {
            AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
            // Unlike the other screen, the app bar may be absent from this layout; in that case no
            // padding is applied.
            if (appBarLayout != null) {
                l33 insetsImpl = o33.g(getSystemService(WindowManager.class).getCurrentWindowMetrics().getWindowInsets(), null).a;
                nx0 insets = insetsImpl.h(519);
                int statusBarTop = insets.b;
                t70 displayCutout = insetsImpl.g();
                if (displayCutout != null) {
                    statusBarTop = Math.max(displayCutout.a(), statusBarTop);
                }
                appBarLayout.setPadding(appBarLayout.getPaddingLeft(), statusBarTop, appBarLayout.getPaddingRight(), appBarLayout.getPaddingBottom());
            }
        }
        AppContainer container = AppContainer.instance;
        if (container != null) {
            ViewModelFactory factory = new ViewModelFactory(this, new TripleArgsLambda(6, this, container.tripRepository, container.contextProvider));
            wj viewModelProvider = new wj(j(), factory, nu3.s(this));
            mq modelClass = lw1.a(LapDetailsViewModel.class);
            String canonicalName = modelClass.b();
            if (canonicalName != null) {
                viewModel = (LapDetailsViewModel) viewModelProvider.s(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
                s((MaterialToolbar) findViewById(R.id.toolBar));
                rs2 supportActionBar = r();
                if (supportActionBar != null) {
                    supportActionBar.X(true);
                }
                rs2 supportActionBar2 = r();
                if (supportActionBar2 != null) {
                    // Format arguments, in order: duration, then lap number boxed as a Long.
                    supportActionBar2.c0(getString(R.string.lap_details_activity_title, lapParams.duration, Long.valueOf(lapParams.lapNumber)));
                }
                rs2 supportActionBar3 = r();
                if (supportActionBar3 != null) {
                    supportActionBar3.a0(getString(R.string.lap_details_activity_segment_distance, lapParams.segmentDistance));
                }
                ImageButton imageButton = (ImageButton) findViewById(R.id.buttonExpandMap);
                imageButton.setOnClickListener(new ClickListenerHolder(new LapNavigationClickListener(this, 0)));
                TextView textView = (TextView) findViewById(R.id.textViewSegmentTitle);
                Button button = (Button) findViewById(R.id.buttonPrev);
                // Both Prev and Next use the same test. For lap number 1 both are hidden, and for
                // lap 2 or higher both are shown.
                button.setVisibility(lapParams.lapNumber > 1L ? View.VISIBLE : View.GONE);
                button.setOnClickListener(new LapNavigationClickListener(this, 1));
                Button button2 = (Button) findViewById(R.id.buttonNext);
                button2.setVisibility(lapParams.lapNumber > 1L ? View.VISIBLE : View.GONE);
                button2.setOnClickListener(new LapNavigationClickListener(this, 2));
                TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
                ViewPager2 viewPager2 = (ViewPager2) findViewById(R.id.viewPager);
                // Swipe paging is off, so pages change only through the tabs or from code.
                viewPager2.setUserInputEnabled(false);
                viewPager2.setAdapter(new LapPagerAdapter(o(), this.o, 0));
                new qh2(tabLayout, viewPager2, false, new IndexedCallback(13, tabLayout)).a();
                mapHelper = new TripRenderer(this);
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) findViewById(R.id.mapProgressIndicator);
                MapLibreMapOptions options = MapLibreMapOptions.a(this, null);
                options.R = true;
                // The map view is built in code rather than inflated. If mapContainer is missing
                // or is not a ViewGroup, the map is never attached but still receives the
                // lifecycle calls below.
                mapView = new MapLibreMapView(this, options);
                mapView.b(new MapViewListener(1, this));
                mapView.g(savedInstanceState);
                mapView.a(new ViewActionTask(this, 0, textView));
                View viewFindViewById = findViewById(R.id.mapContainer);
                ViewGroup viewGroup = viewFindViewById instanceof ViewGroup ? (ViewGroup) viewFindViewById : null;
                if (viewGroup != null) {
                    viewGroup.addView(mapView);
                }
                View viewFindViewById2 = findViewById(R.id.progressLayout);
                // The observers are registered with this activity as owner, so they stop when it
                // is destroyed.
                viewModel.progressData.e(this, new ObserverAdapter(new ViewVisibilityUpdater(viewFindViewById2, 0), 7));
                viewModel.navigationData.e(this, new ObserverAdapter(new TripleArgsLambda(7, linearProgressIndicator, button, button2), 7));
                return;
            }
            o9.l("Local and anonymous classes can not be ViewModels");
            return;
        }
        xc0.n("First call 'init' function from onCreate() method in Application class!");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_lap_details, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Every map call in the lifecycle methods is null-guarded. mapView is unset whenever
        // onCreate returned early: aborted creation, missing params, missing container, or no
        // canonical name.
        MapLibreMapView view = mapView;
        if (view != null) {
            view.h();
        }
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.i();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            h().c();
            return true;
        }
        if (item.getItemId() == R.id.action_help) {
            String string = getString(R.string.help_lap_details);
            Intent intent = new Intent(this, HelpActivity.class);
            intent.putExtra("extra_help_url", string);
            // The title extra is sent explicitly as null rather than left out.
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
            mapView.j();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.k();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.l(outState);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (mapView != null) {
            mapView.m();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.n();
        }
    }

    public final void openLapMap() {
        // The current lap may not have loaded yet. In that case the expand button does nothing.
        TripLap tripLap = (TripLap) viewModel.currentLap.d();
        if (tripLap == null) {
            return;
        }
        LapDetailsActivityParams lapDetailsActivityParams = lapParams;
        // Fields are copied one by one. A field added to LapDetailsActivityParams must also be
        // copied here, or the map screen receives its default value.
        LapDetailsMapActivityParams lapDetailsMapActivityParams = new LapDetailsMapActivityParams();
        lapDetailsMapActivityParams.sport = lapDetailsActivityParams.sport;
        lapDetailsMapActivityParams.name = lapDetailsActivityParams.name;
        lapDetailsMapActivityParams.startTime = lapDetailsActivityParams.startTime;
        lapDetailsMapActivityParams.totalDistance = lapDetailsActivityParams.totalDistance;
        lapDetailsMapActivityParams.averageSpeed = lapDetailsActivityParams.averageSpeed;
        lapDetailsMapActivityParams.maxSpeed = lapDetailsActivityParams.maxSpeed;
        lapDetailsMapActivityParams.minAltitude = lapDetailsActivityParams.minAltitude;
        lapDetailsMapActivityParams.maxAltitude = lapDetailsActivityParams.maxAltitude;
        lapDetailsMapActivityParams.ascent = lapDetailsActivityParams.ascent;
        lapDetailsMapActivityParams.descent = lapDetailsActivityParams.descent;
        lapDetailsMapActivityParams.calories = lapDetailsActivityParams.calories;
        lapDetailsMapActivityParams.duration = lapDetailsActivityParams.duration;
        lapDetailsMapActivityParams.lapNumber = lapDetailsActivityParams.lapNumber;
        lapDetailsMapActivityParams.avgPace = lapDetailsActivityParams.avgPace;
        lapDetailsMapActivityParams.segmentDistance = lapDetailsActivityParams.segmentDistance;
        lapDetailsMapActivityParams.altitudeGain = lapDetailsActivityParams.altitudeGain;
        lapDetailsMapActivityParams.altitudeLoss = lapDetailsActivityParams.altitudeLoss;
        lapDetailsMapActivityParams.maxHeartRate = lapDetailsActivityParams.maxHeartRate;
        lapDetailsMapActivityParams.avgHeartRate = lapDetailsActivityParams.avgHeartRate;
        lapDetailsMapActivityParams.lap = tripLap;
        Intent intent = new Intent(this, LapDetailsMapActivity.class);
        // Uses the same "extra_data" key under which this activity reads its own params.
        intent.putExtra("extra_data", lapDetailsMapActivityParams);
        startActivity(intent);
    }
}
