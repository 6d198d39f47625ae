/*
 * Shows one route on a MapLibre map with an elevation chart, a bottom sheet whose items sit in a
 * two-column grid, and a toolbar with a delete action. onViewCreated reads the route id, builds
 * RouteDetailsViewModel through a factory wired to the app container's services, then binds the
 * views and observes the view model's loading, route-point and stat data. Each fragment lifecycle
 * callback forwards to the map view, so onViewCreated must have assigned mapView before they run.
 */
package unnamed;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sylevel.vmfit.R;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;


public final class RouteDetailsFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    public RouteDetailsViewModel viewModel;
    public final Lazy sessionViewModel;
    public final Lazy mapViewModel;
    public MapView mapView;
    public MapLibreMap map;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    public RouteDetailsFragment() {
        super(R.layout.fragment_view_route);

        // The view models are resolved only when each Lazy is first read, not during construction.
        sessionViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RefreshViewModel.class),
                new ViewModelProducer(this, 0),
                new ViewModelProducer(this, 1));

        mapViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserPosition.class),
                new ViewModelProducer(this, 0),
                new ViewModelProducer(this, 1));
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Bundle.getLong returns 0 for a missing key, and absent arguments also give 0, so both
        // cases fall into the check below along with negative ids.
        long routeId = getArguments() != null ? getArguments().getLong("extra_route_id") : 0;
        if (routeId <= 0) {
            Logger2.failMissing("'routeId' is required");
            return;
        }
        // Without the container no services are available to build the view model, so setup stops
        // here.
        AppContainer instance = AppContainer.instance;
        if (instance == null) {
            Logger2.fail("First call 'init' function from onCreate() method in Application class!");
            return;
        }
        MapTrackingController sessionStore = instance.sessionStore;
        RouteRepository serverService = new RouteRepository(instance.getUploadService());
        FragmentStoreOwner lifecycleStoreOwner = new FragmentStoreOwner(this, new TripScreenBinder(sessionStore, serverService, null, null, null, 7));
        // The TripScreenBinder wrapped in FragmentStoreOwner is passed as the provider's factory,
        // so the view model is created with the session store and route repository built above.
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), lifecycleStoreOwner, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(RouteDetailsViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            Logger2.failInvalid("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The key follows ViewModelProvider's default-key form, so the instance is kept in this
        // fragment's ViewModelStore and reused across configuration changes.
        viewModel = (RouteDetailsViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(modelClass));
        Toolbar toolbar = root.findViewById(R.id.toolBar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        toolbar.setNavigationOnClickListener(new RouteClickListener(this, 0));
        toolbar.setTitle(R.string.fragment_route_title);
        toolbar.inflateMenu(R.menu.fragment_route_details);
        toolbar.setOnMenuItemClickListener(this);
        View sheetView = root.findViewById(R.id.routeDetailsBottomSheet);
        ImageView imageViewExpandCollapse = root.findViewById(R.id.imageViewExpandCollapse);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetView);
        SheetCallback sheetCallback = new SheetCallback(imageViewExpandCollapse, this);
        behavior.addBottomSheetCallback(sheetCallback);
        View bottomSheetTitle = root.findViewById(R.id.layoutBottomSheetTitle);
        bottomSheetTitle.setOnClickListener(new SheetToggleListener(0, behavior));
        LineChart chartElevationProfile = root.findViewById(R.id.elevationLineChart);
        Button button = root.findViewById(R.id.buttonFollowRoute);
        button.setOnClickListener(new RouteClickListener(this, 1));
        LinearLayout content = root.findViewById(R.id.rootLayout);
        // The peek height needs the title's measured height: if layout has already happened it is
        // read now, otherwise a layout listener sets it later. For example, a 16 px margin and a
        // 48 px title give a 64 px peek.
        if (content.isLaidOut() && !content.isLayoutRequested()) {
            int sheetTitleHeight = bottomSheetTitle.getHeight();
            behavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin) + sheetTitleHeight);
        } else {
            content.addOnLayoutChangeListener(new LayoutChangeListener(bottomSheetTitle, this, behavior));
        }
        ImageView imageViewEdit = root.findViewById(R.id.imageViewEdit);
        imageViewEdit.setOnClickListener(new RouteClickListener(this, 2));
        progressBar = root.findViewById(R.id.mapProgressBar);
        mapView = root.findViewById(R.id.mapView);
        // MapView must receive onCreate with the saved state before getMapAsync and the lifecycle
        // calls forwarded below.
        mapView.onCreate(savedInstanceState);
        // Two callbacks are registered, and each is invoked once the map is ready; the first is
        // given the route id and the chart view.
        mapView.getMapAsync(new MapReadyListener(this, routeId, chartElevationProfile));
        mapView.getMapAsync(new MapStyleListener(6, this));
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // The observers are tied to the view lifecycle owner, so they stop when the view is
        // destroyed even though the fragment itself may live on.
        viewModel.loading.observe(getViewLifecycleOwner(), new ObserverWrapper2(new RouteDataCallback(this, 0), 29));
        viewModel.routePoints.observe(getViewLifecycleOwner(), new ObserverWrapper2(new RouteDataCallback(this, 1), 29));
        viewModel.statItems.observe(getViewLifecycleOwner(), new ObserverWrapper2(new RouteDataCallback(this, 2), 29));
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map view belongs to the view hierarchy, so it is destroyed with the view rather than
        // in onDestroy.
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item != null) {
            Integer itemId = item.getItemId();
            if (itemId != null && itemId == R.id.action_delete) {
                AlertDialog.Builder b = new AlertDialog.Builder(requireContext());
                b.setTitle(R.string.fragment_route_delete_title);
                // The route may not have loaded yet, in which case null is passed as the name
                // argument.
                RouteDetailsData route = (RouteDetailsData) viewModel.route.getValue();
                String message = getString(R.string.fragment_route_delete_message, route != null ? route.name : null);
                b.setMessage(message);
                b.setPositiveButton(R.string.action_delete, new ConfirmDeleteListener(11, this));
                // A null listener makes Cancel simply dismiss the dialog.
                b.setNegativeButton(R.string.cancel, null);
                b.create().show();
                return true;
            }
        }
        // Returning false leaves every other menu item to default handling.
        return false;
    }
}
