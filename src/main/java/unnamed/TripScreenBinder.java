/*
 * Serves the trip screens as one Function1 whose kind picks the job. Kind 0 rebinds a fragment's
 * lap graphs to a chosen lap and starts loading them, and 1 enables or disables controls while
 * busy. Kind 2 and any kind outside 0 to 6 build view models, and 3 toggles an error layout. Kind
 * 4 lays out the trip details screen from a TripRecord, 5 rebinds the laps list and 6 fills the
 * trip history list. Several branches read a fragment's viewModel property and throw if it was
 * never set.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylevel.vmfit.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import org.maplibre.android.maps.MapView;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.tools.sun.SunriseAndSunsetActivity;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripLap;

/**
 * Holds up to five captured objects plus a kind that selects what invoke does with them. Each kind
 * expects different types in the slots, and invoke casts them back per kind, so construction and invoke must
 * agree.
 */
public final class TripScreenBinder implements Function1 {

    /**
     * Kinds 0 to 6 each have a branch; any other value falls to the default, which builds a
     * RouteDetailsViewModel.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    // case 0
    public TripScreenBinder(LapGraphsFragment lapGraphsFragment, LineChart heartRateLineChart, RecyclerView lapsRecyclerView, LineChart elevationLineChart, RecyclerView stepsRecyclerView) {
        // This constructor stores the laps list in fourth and the elevation chart in third, the
        // reverse of its parameter order; case 0 reads them back from those same slots.
        this.kind = 0;
        this.first = lapGraphsFragment;
        this.second = heartRateLineChart;
        this.fourth = lapsRecyclerView;
        this.third = elevationLineChart;
        this.fifth = stepsRecyclerView;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // value is only checked for null; the view model is built from first and second, which
            // must be a MapTrackingController and a RouteRepository.
            default: {
                ((SavedStateHandle) value).getClass();
                return new RouteDetailsViewModel((MapTrackingController) first, (RouteRepository) second);
            }

            case 0: {
                LapGraphsFragment lapGraphsFragment = (LapGraphsFragment) first;
                LineChart heartRateLineChart = (LineChart) second;
                RecyclerView lapsRecyclerView = (RecyclerView) fourth;
                LineChart elevationLineChart = (LineChart) third;
                RecyclerView stepsRecyclerView = (RecyclerView) fifth;
                TripLap lap = (TripLap) value;
                // Kotlin's uninitialized-property error is thrown if the fragment's viewModel is
                // unset; that call always throws, so the throw null after it is never reached. The
                // same check repeats before each later read.
                LapDetailsViewModel viewModel = lapGraphsFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Units are read once here and handed to the renderer together with the selected
                // lap.
                UnitSystem unitSystem = viewModel.settings.getMeasurementUnits();
                viewModel = lapGraphsFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Removing every graphData observer tied to this view lifecycle first leaves only
                // the renderer for the newest lap; without it each selection would add one more
                // renderer.
                viewModel.graphData.removeObservers(lapGraphsFragment.getViewLifecycleOwner());
                viewModel = lapGraphsFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                MutableLiveData liveData = viewModel.graphData;
                LifecycleOwner lifecycleOwner = lapGraphsFragment.getViewLifecycleOwner();
                LapGraphsRenderer renderer = new LapGraphsRenderer(lapGraphsFragment, heartRateLineChart, lap, unitSystem, lapsRecyclerView, elevationLineChart, stepsRecyclerView);
                liveData.observe(lifecycleOwner, new ObserverWrapper2(renderer, 9));
                viewModel = lapGraphsFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Float division by 1000, so a lap distance of 2500 gives 2.5.
                double distance = lap.distance / 1000.0F;
                // The screen width in pixels goes to the loader along with the view model and that
                // distance.
                int screenWidth = lapGraphsFragment.requireContext().getResources().getDisplayMetrics().widthPixels;
                // graphLoading turns true before the job starts; setValue must be called on the
                // main thread.
                viewModel.graphLoading.setValue(Boolean.TRUE);
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The loader runs on the IO dispatcher inside the view model's scope, so clearing
                // the view model cancels it.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LapGraphsLoader(viewModel, distance, screenWidth, null));
                return unit;
            }

            case 1: {
                View button1 = (Button) first;
                View button2 = (Button) second;
                View button3 = (Button) third;
                View button4 = (Button) fourth;
                Toolbar toolbar = (Toolbar) fifth;
                // true disables the four buttons and the today menu item, false enables them; a
                // null value throws NullPointerException when unboxed.
                Boolean busy = (Boolean) value;
                button1.setEnabled(!busy);
                button2.setEnabled(!busy);
                button3.setEnabled(!busy);
                button4.setEnabled(!busy);
                // A missing menu or today item is skipped without error.
                Menu toolbarMenu = toolbar.getMenu();
                if (toolbarMenu != null) {
                    MenuItem todayMenuItem = toolbarMenu.findItem(R.id.action_today);
                    if (todayMenuItem != null) {
                        todayMenuItem.setEnabled(!busy);
                    }
                }
                return unit;
            }

            case 2: {
                MapTrackingController mapTrackingController = (MapTrackingController) first;
                Object eventStore = second;
                CoroutineOwner coroutineOwner = (CoroutineOwner) third;
                LocationRepository locationRepository = (LocationRepository) fourth;
                TripSyncManager syncManager = (TripSyncManager) fifth;
                // parameters is only null-checked; the view model takes the five slots in order,
                // with second passed untyped.
                CreationExtras parameters = (CreationExtras) value;
                int defaultInt = SunriseAndSunsetActivity.DEFAULT_INT;
                parameters.getClass();
                return new SunriseViewModel(mapTrackingController, eventStore, coroutineOwner, locationRepository, syncManager);
            }

            case 3: {
                View contentProgressBar = (View) first;
                View errorResultContentLayout = (View) second;
                View refreshingResultContentLayout = (View) third;
                TextView errorResultTextView = (TextView) fourth;
                SunriseAndSunsetActivity sunriseAndSunsetActivity = (SunriseAndSunsetActivity) fifth;
                ResultEvent resultEvent = (ResultEvent) value;
                int defaultInt = SunriseAndSunsetActivity.DEFAULT_INT;
                // A non-null event hides the progress bar and the error layout (GONE), shows the
                // refreshing layout, fills in the error text and hides the refresh action; a null
                // error resource throws after the visibilities have already changed.
                if (resultEvent != null) {
                    contentProgressBar.setVisibility(8);
                    errorResultContentLayout.setVisibility(8);
                    refreshingResultContentLayout.setVisibility(0);
                    StringResource errorResult = resultEvent.error;
                    errorResult.getClass();
                    errorResultTextView.setText(sunriseAndSunsetActivity.getString(errorResult.resId));
                    // The flag is set before invalidateOptionsMenu, which asks the activity to
                    // rebuild its options menu.
                    sunriseAndSunsetActivity.refreshVisible = false;
                    sunriseAndSunsetActivity.invalidateOptionsMenu();
                } else {
                    // A null event only hides the refreshing layout; the progress bar and error
                    // layout keep whatever visibility they had.
                    refreshingResultContentLayout.setVisibility(8);
                    sunriseAndSunsetActivity.refreshVisible = true;
                    sunriseAndSunsetActivity.invalidateOptionsMenu();
                }
                return unit;
            }

            case 4: {
                Toolbar toolbar = (MaterialToolbar) first;
                TripDetailsFragment tripDetailsFragment = (TripDetailsFragment) second;
                ImageView placeholderImageView = (ImageView) third;
                ViewPager2 viewPager = (ViewPager2) fourth;
                TabLayout tabLayout = (TabLayout) fifth;
                TripRecord record = (TripRecord) value;
                String trackFileName;
                int hasTrackFile;
                // A track file counts only with more than zero rows and a non-empty name; rows
                // with a null or empty name count as no track.
                if (record.getTrackFileRows() > 0L && (trackFileName = record.getTrackFileName()) != null && trackFileName.length() != 0) {
                    hasTrackFile = 1;
                } else {
                    hasTrackFile = 0;
                }
                TripRecord.StartMode startMode = record.startMode;
                // The speed normalizer item shows only for MANUAL or AUTO starts that have a track
                // file; every other combination hides it.
                if ((startMode == TripRecord.StartMode.MANUAL || startMode == TripRecord.StartMode.AUTO) && hasTrackFile != 0) {
                    Menu toolbarMenu = toolbar.getMenu();
                    if (toolbarMenu != null) {
                        MenuItem speedNormalizerMenu = toolbarMenu.findItem(R.id.action_speed_normalizer);
                        if (speedNormalizerMenu != null) {
                            speedNormalizerMenu.setVisible(true);
                        }
                    }
                } else {
                    Menu toolbarMenu = toolbar.getMenu();
                    if (toolbarMenu != null) {
                        MenuItem speedNormalizerMenu = toolbarMenu.findItem(R.id.action_speed_normalizer);
                        if (speedNormalizerMenu != null) {
                            speedNormalizerMenu.setVisible(false);
                        }
                    }
                }
                // Without a track, the map, its progress bar and the expand button are removed
                // (GONE) and the sport's placeholder image is shown instead. Each view is checked
                // in turn, and a missing one throws after the earlier ones were changed.
                if (hasTrackFile == 0) {
                    View mapProgressBar = tripDetailsFragment.mapProgressBar;
                    if (mapProgressBar != null) {
                        mapProgressBar.setVisibility(8);
                        View mapView = tripDetailsFragment.mapView;
                        if (mapView != null) {
                            mapView.setVisibility(8);
                            View mapExpandImageButton = tripDetailsFragment.expandMapButton;
                            if (mapExpandImageButton != null) {
                                mapExpandImageButton.setVisibility(8);
                                placeholderImageView.setImageResource(record.sport.getPlaceholderImageResId());
                                placeholderImageView.setVisibility(0);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mapExpandImageButton");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapProgressBar");
                        throw null;
                    }
                } else {
                    // With a track, the map and expand button become INVISIBLE, so they keep their
                    // layout space while the progress bar shows; the style-loaded listener is
                    // registered before getMapAsync.
                    placeholderImageView.setVisibility(8);
                    View mapProgressBar = tripDetailsFragment.mapProgressBar;
                    if (mapProgressBar != null) {
                        mapProgressBar.setVisibility(0);
                        View mapView = tripDetailsFragment.mapView;
                        if (mapView != null) {
                            mapView.setVisibility(4);
                            View mapExpandImageButton = tripDetailsFragment.expandMapButton;
                            if (mapExpandImageButton != null) {
                                mapExpandImageButton.setVisibility(4);
                                MapView map = tripDetailsFragment.mapView;
                                if (map != null) {
                                    map.addOnDidFinishLoadingStyleListener(new ViewActionTask(record, 2, tripDetailsFragment));
                                    MapView styledMap = tripDetailsFragment.mapView;
                                    if (styledMap != null) {
                                        styledMap.getMapAsync(new MapStyleListener(3, tripDetailsFragment));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mapView");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mapView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mapExpandImageButton");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mapView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapProgressBar");
                        throw null;
                    }
                }
                // Tabs are built only while the pager has no adapter, so the first record decides
                // the tab set; later records with a different track or distance leave it
                // unchanged.
                if (viewPager.getAdapter() == null) {
                    ArrayList screens = new ArrayList();
                    if (hasTrackFile == 0) {
                        // Without a track there is a single Summary page and the tab strip is
                        // hidden.
                        tabLayout.setVisibility(8);
                        screens.add(TripDetailsTab.Summary);
                    } else {
                        tabLayout.setVisibility(0);
                        screens.add(TripDetailsTab.Summary);
                        screens.add(TripDetailsTab.Graphs);
                        TripDetailViewModel viewModel = tripDetailsFragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        double threshold;
                        if (viewModel.settings.getMeasurementUnits() == UnitSystem.IMPERIAL) {
                            DecimalFormat decimalFormat = Formatter.decimalFormat;
                            // half a mile, in meters
                            threshold = 804.672;
                        } else {
                            threshold = 500.0;
                        }
                        // Laps appear only at or above the unit's threshold: a 600 m trip gets
                        // Laps under metric units (600 ≥ 500) but not under imperial (600 <
                        // 804.672).
                        if (record.getDistanceMeters() >= threshold) {
                            screens.add(TripDetailsTab.Laps);
                        }
                        // Insertion order fixes the tab positions: Summary, Graphs, Laps if added,
                        // then Media.
                        screens.add(TripDetailsTab.Media);
                    }
                    // requireNonNull throws if the fragment has no child fragment manager or
                    // lifecycle.
                    TripScreensAdapter tripScreensAdapter = new TripScreensAdapter(screens, Objects.requireNonNull(tripDetailsFragment.getChildFragmentManager()), Objects.requireNonNull(tripDetailsFragment.getLifecycle()));
                    viewPager.setAdapter(tripScreensAdapter);
                    tabLayout.getClass();
                    // attach links the tab strip to the pager; the false argument turns off
                    // automatic tab refresh when the adapter's data changes.
                    new TabLayoutMediator(tabLayout, viewPager, false, new TabConfigurator(tabLayout, 5, tripScreensAdapter)).attach();
                }

                // Header views are looked up through the fragment's root view each time; if the
                // root or any view is missing, the remaining header fields are left as they were.
                View tripSummaryHeader = tripDetailsFragment.getView();
                if (tripSummaryHeader != null) {
                    ImageView sportIconImageView = (ImageView) tripSummaryHeader.findViewById(R.id.headerImageViewSportIcon);
                    if (sportIconImageView != null) {
                        sportIconImageView.setImageResource(record.sport.getImageResId());
                        Drawable sportIconBackground = sportIconImageView.getBackground();
                        // The icon must have a background drawable, which is tinted with the
                        // sport's shape color; no theme is passed to getColor.
                        sportIconBackground.getClass();
                        Resources resources = tripDetailsFragment.getResources();
                        int shapeColorRes = record.sport.getShapeColorRes();
                        DrawableCompat.setTint(sportIconBackground, resources.getColor(shapeColorRes, null));
                        View tripNameHeader = tripDetailsFragment.getView();
                        if (tripNameHeader != null) {
                            TextView activityNameTextView = (TextView) tripNameHeader.findViewById(R.id.headerTextViewActivityName);
                            if (activityNameTextView != null) {
                                activityNameTextView.setText(record.getName());
                                View tripDateHeader = tripDetailsFragment.getView();
                                if (tripDateHeader != null) {
                                    TextView dateTextView = (TextView) tripDateHeader.findViewById(R.id.headerTextViewActivityDateTime);
                                    if (dateTextView != null) {
                                        // The date line shows the range from the record's start to
                                        // end time, both in milliseconds.
                                        dateTextView.setText(Formatter.formatDateTimeRange(tripDetailsFragment.requireContext(), record.getStartDateTimeMillis(), record.getEndDateTimeMillis(), false));
                                    }
                                }
                            }
                        }
                    }
                }
                return unit;
            }

            case 5: {
                Spinner unitSpinner = (Spinner) first;
                TripLapsFragment fragment = (TripLapsFragment) second;
                TextView countTextView = (TextView) third;
                View contentLayout = (View) fourth;
                LapsAdapter spacesItemDecoration = (LapsAdapter) fifth;
                TripRecord record = (TripRecord) value;
                // The old listener is cleared before a new one bound to this record is installed,
                // so selections after this call use the new record.
                unitSpinner.setOnItemSelectedListener(null);
                UnitSpinnerListener lapDistanceListener = new UnitSpinnerListener(unitSpinner, fragment, record);
                unitSpinner.setOnItemSelectedListener(lapDistanceListener);
                TripDetailViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The spinner reports its first selection from a posted call, which is dropped when
                // the pager recycles the page before it runs: laps not computed yet are computed
                // here for the selected distance.
                if (viewModel.laps.getValue() == null) {
                    lapDistanceListener.onItemSelected(unitSpinner, null, unitSpinner.getSelectedItemPosition(), 0L);
                }
                // Clearing this view lifecycle's laps observers first keeps one observer per view,
                // however many records arrive.
                viewModel.laps.removeObservers(fragment.getViewLifecycleOwner());
                viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                MutableLiveData liveData = viewModel.laps;
                LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
                StatsUiTask callbackUi = new StatsUiTask(10, countTextView, fragment, contentLayout, spacesItemDecoration);
                // The observer is tied to the view lifecycle, so LiveData stops calling it once
                // the view is destroyed.
                liveData.observe(lifecycleOwner, new ObserverWrapper2(callbackUi, 21));
                return unit;
            }

            case 6: {
                View contentView = (View) first;
                View emptyStateView = (View) second;
                ActivitiesAdapter tripListAdapter = (ActivitiesAdapter) third;
                TripHistoryFragment2 fragment = (TripHistoryFragment2) fourth;
                TextView countText = (TextView) fifth;
                List trips = (List) value;
                // An empty list hides the content (INVISIBLE) and shows the empty state, but
                // leaves the adapter's old items in place.
                if (trips.isEmpty()) {
                    contentView.setVisibility(4);
                    emptyStateView.setVisibility(0);
                } else {
                    // Items are replaced wholesale and notifyDataSetChanged redraws every row.
                    ArrayList items = tripListAdapter.items;
                    items.clear();
                    items.addAll(trips);
                    tripListAdapter.notifyDataSetChanged();
                    TripListViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Object[] args = new Object[1];
                    // The count comes from viewModel.totalCount, not from trips.size(), and it
                    // picks the plural form as well as filling in the number.
                    int tripCount = (int) viewModel.totalCount;
                    Resources resources = fragment.getResources();
                    args[0] = tripCount;
                    countText.setText(resources.getQuantityString(R.plurals.trip_history_activity_count, tripCount, args));
                    contentView.setVisibility(0);
                    emptyStateView.setVisibility(4);
                }
                return unit;
            }
        }
    }

    /**
     * Slots are stored in parameter order; the caller must put into each slot the type that the
     * branch for kind casts it to, or invoke throws ClassCastException.
     */
    public TripScreenBinder(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

}
