/*
 * Draws a bar chart of trip statistics for one metric over a date range, both passed in the
 * launching Intent. onCreate reads the range filter, the metric and an x-axis label count from the
 * extras. It builds a ChartSource view model through a ViewModelProvider whose factory wraps a
 * StatsUiTask over the container's session store and statistics repository. It titles the toolbar
 * by metric and subtitles it with the formatted range. A ViewUpdater2 observing the view model's
 * LiveData redraws the chart. AppContainer.instance must be set by the Application before this
 * screen starts; otherwise a runtime error is raised.
 */
package quanovex.biz.gpstrack.stats.charts;

import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.sylevel.vmfit.R;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

import unnamed.AppContainer;
import unnamed.BaseActivity;
import unnamed.ChartSource;
import unnamed.ChartUtils;
import unnamed.FragmentStoreOwner;
import unnamed.InsetsHandler;
import unnamed.Logger2;
import unnamed.MapTrackingController;
import unnamed.MetricKind;
import unnamed.ObserverWrapper2;
import unnamed.ParcelableExtras;
import unnamed.SessionEventTransformer;
import unnamed.StatsUiTask;
import unnamed.TripStatisticsRepository;
import unnamed.ViewUpdater2;

public final class BarChartActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_chart);

        // Edge-to-edge on API 35+: keep the app bar clear of the top insets
        if (Build.VERSION.SDK_INT >= 35) {
            AppBarLayout appBar = findViewById(R.id.appBarLayout);
            if (appBar != null) {
                WindowInsetsCompat windowInsets = WindowInsetsCompat.toWindowInsetsCompat(getSystemService(WindowManager.class)
                        .getCurrentWindowMetrics()
                        .getWindowInsets(), null);

                Insets systemBars = windowInsets.getInsets(519);

                int top = systemBars.top;

                DisplayCutoutCompat cutout = windowInsets.getDisplayCutout();
                if (cutout != null) {
                    top = Math.max(cutout.getSafeInsetTop(), top);
                }

                appBar.setPadding(
                        appBar.getPaddingLeft(),
                        top,
                        appBar.getPaddingRight(),
                        appBar.getPaddingBottom()
                );
            }
        }

        // On API 33+ the filter is read through the ParcelableExtras helper; older versions read
        // the "extra_date_range_filter" extra directly.
        DateRangeFilter filter = Build.VERSION.SDK_INT >= 33
                ? (DateRangeFilter) ParcelableExtras.getDateRangeFilterExtra(getIntent())
                : (DateRangeFilter) getIntent().getParcelableExtra("extra_date_range_filter");

        // Without a date range there is nothing to chart, so the screen closes before any view
        // model or chart is built.
        if (filter == null) {
            finish();
            return;
        }

        // The metric arrives as an ordinal and defaults to DURATION when absent. An index outside
        // the entries list makes get throw.
        MetricKind type = MetricKind.getEntries().get(getIntent().getIntExtra(
                "extra_chart_type",
                MetricKind.DURATION.ordinal()
        ));
        // A missing extra leaves -1, which is passed unchanged to the x-axis label count further
        // down.
        int labelCount = getIntent().getIntExtra("extra_axis_label_count", -1);

        ChartSource viewModel;
        AppContainer container = AppContainer.instance;
        if (container != null) {
            MapTrackingController controller = container.sessionStore;

            if (container != null) {
                TripStatisticsRepository repo = container.networkHelper;
                // The task carries the filter and metric into the factory. The provider only calls
                // the factory when no ChartSource is stored under the key yet, so a recreated
                // activity reuses the existing view model.
                StatsUiTask task = new StatsUiTask(0, controller, repo, filter, type);
                FragmentStoreOwner owner = new FragmentStoreOwner(this, task);
                ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), owner, getDefaultViewModelCreationExtras());

                KClass viewModelClass = Reflection.getOrCreateKotlinClass(ChartSource.class);
                String key = viewModelClass.getQualifiedName();
                // The qualified name is null for local and anonymous classes; that path skips all
                // UI setup and only logs an error.
                if (key != null) {
                    // The key uses the same prefix ViewModelProvider uses for its default key, so
                    // it addresses the same slot as a plain get(ChartSource.class).
                    viewModel = (ChartSource) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + key, ChartSource.class);

                    MaterialToolbar toolbar = findViewById(R.id.toolBar);
                    setSupportActionBar(toolbar);

                    ActionBar ab = getSupportActionBar();
                    if (ab != null) {
                        ab.setDisplayHomeAsUpEnabled(true);
                    }

                    String title;
                    // Each of the three metrics maps to its "sort by" label. Any other value goes
                    // through throwUnexpected, and onCreate stops.
                    switch (type) {
                        case DISTANCE:
                            title = getString(R.string.fragment_stats_sort_by_distance);
                            break;
                        case DURATION:
                            title = getString(R.string.fragment_stats_sort_by_duration);
                            break;
                        case CALORIES:
                            title = getString(R.string.fragment_stats_sort_by_calories);
                            break;
                        default:
                            SessionEventTransformer.throwUnexpected();
                            return;
                    }

                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(title);
                    }

                    ActionBar supportActionBar = getSupportActionBar();
                    if (supportActionBar != null) {
                        // The subtitle shows the filter's start and end milliseconds as one
                        // localized range, using the flags value passed here.
                        supportActionBar.setSubtitle(DateUtils.formatDateRange(
                                this,
                                filter.startMillis,
                                filter.endMillis,
                                16));
                    }

                    BarChart barChart = findViewById(R.id.barChart);
                    // On API 35+ the chart handles its own window insets through an InsetsHandler,
                    // in step with the app bar padding above.
                    if (Build.VERSION.SDK_INT >= 35) {
                        barChart.setOnApplyWindowInsetsListener(new InsetsHandler(0, barChart));
                    }

                    ChartUtils.setupChart(this, barChart, true, true);
                    // The label count from the extras is applied after the shared chart setup.
                    barChart.getXAxis().setLabelCount(labelCount);

                    MutableLiveData data = viewModel.liveData;

                    ViewUpdater2 handler = new ViewUpdater2(1, viewModel, this, barChart);
                    // The observer is tied to this activity's lifecycle, so chart updates only
                    // arrive while the screen is started and stop when it is destroyed.
                    data.observe(this, new ObserverWrapper2(handler, 1));
                    return;
                }

                // Reached only when the class has no qualified name; the screen then stays without
                // toolbar or chart setup.
                Logger2.logError("Local and anonymous classes can not be ViewModels");

                return;
            }

            SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
            return;
        }

        // Raised when the application container was never initialised.
        SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is routed through the back dispatcher, so registered back callbacks run the same
            // way as for the system back gesture.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
