/*
 * Shows the conditions tab. It builds a WeatherViewModel through a factory that captures the app
 * container's settings and location repository, and binds the view model's state, loading and
 * error data to the list, the progress bar and the error layout. A load runs only while fine
 * location permission is granted. onResume keeps the permission prompt in step with the permission
 * and starts the first load. Try again, and any return from the launched activity, go through
 * load().
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

/**
 * The conditions tab: current weather, next hours and air quality for the device's position
 * (WeatherAdapter rows, built by ViewUpdater2 kind 2). Without location permission it offers the
 * onboarding's location page (ClickHandler kind 4); its result reloads.
 */
public final class WeatherFragment extends BaseFragment {
    public WeatherViewModel viewModel;
    public final ActivityResultLauncher launcher;
    public View permissionLayout;

    public WeatherFragment() {
        super(R.layout.fragment_weather);
        // Registered in the constructor, since activity-result registration has to happen before
        // the fragment is created. Whatever result comes back, the fragment simply tries to load
        // again.
        this.launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> load());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppContainer container = AppContainer.instance;
        // Without the container the view is left unbound and viewModel stays null. The null checks
        // in onResume and load rely on this.
        if (container == null) {
            Logger2.fail("First call 'init' function from onCreate() method in Application class!");
            return;
        }
        MapTrackingController settings = container.sessionStore;
        LocationRepository repository = container.locationRepo;
        // The factory runs only when the fragment's store has no WeatherViewModel yet. After
        // re-creation the existing instance and its last state are returned.
        ViewModelFactory factory = new ViewModelFactory(this, extras -> new WeatherViewModel(settings, repository));
        viewModel = new ViewModelProvider(getViewModelStore(), factory, getDefaultViewModelCreationExtras()).get(WeatherViewModel.class);

        Toolbar toolbar = view.findViewById(R.id.toolBar);
        toolbar.setTitle(R.string.page_conditions);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        // Units are read once, when the view is created. A units change shows only after the view
        // is rebuilt.
        WeatherAdapter adapter = new WeatherAdapter(requireContext(), settings.getMeasurementUnits());
        recyclerView.setAdapter(adapter);
        View progress = view.findViewById(R.id.progressBar);
        View errorLayout = view.findViewById(R.id.layoutError);
        permissionLayout = view.findViewById(R.id.layoutPermission);
        view.findViewById(R.id.buttonTryAgain).setOnClickListener(v -> load());
        view.findViewById(R.id.buttonGrantPermission).setOnClickListener(new ClickHandler(4, this));

        // Observers are tied to the view lifecycle, so they are dropped in onDestroyView and
        // re-added on the next onViewCreated.
        viewModel.state.observe(getViewLifecycleOwner(), new ObserverWrapper2(new ViewUpdater2(2, recyclerView, this, adapter), 0));
        // The progress bar is visible exactly while loading is TRUE. The error layout below
        // follows error the same way.
        viewModel.loading.observe(getViewLifecycleOwner(), new ObserverWrapper2(new ViewVisibilityUpdater(progress, 1), 0));
        viewModel.error.observe(getViewLifecycleOwner(), new ObserverWrapper2(new ViewVisibilityUpdater(errorLayout, 1), 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The permission may have changed elsewhere: the prompt follows it, and the first load
        // happens once it is there.
        boolean allowed = AndroidCompatHelper.hasFineLocationPermission(requireContext());
        if (permissionLayout != null) {
            permissionLayout.setVisibility(allowed ? View.GONE : View.VISIBLE);
        }
        // Loads only while nothing has been loaded yet, so coming back to the tab keeps the last
        // result. Try again still forces a refresh, which the view model ignores while one is
        // already running.
        if (allowed && viewModel != null && viewModel.state.getValue() == null) {
            load();
        }
    }

    /** Loads the conditions when location is allowed (otherwise the permission prompt shows). */
    public final void load() {
        // Checks the permission again because the button and the launcher result can call this
        // while it is still missing.
        if (viewModel != null && AndroidCompatHelper.hasFineLocationPermission(requireContext())) {
            viewModel.refresh();
        }
    }
}
