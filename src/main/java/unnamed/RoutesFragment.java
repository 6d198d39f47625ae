/*
 * Screen that lists stored routes, with paging, an import action, and loading, error and empty
 * feedback. onViewCreated requires the app container to be initialised, builds the RoutesViewModel
 * through a factory wired to the container's session store, upload service and app, and reaches a
 * RefreshViewModel through a lazy delegate. It then sets up the toolbar, the list and a progress
 * dialog, and subscribes view-lifecycle observers that push view-model state into them. loadMore
 * asks the view model for more items, and the toolbar's add item opens the system content picker.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class RoutesFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, MenuClickCallback {
    public RoutesViewModel viewModel;

    public final Lazy viewModelDelegate;
    public final ActivityResultLauncher filePicker;

    public RoutesFragment() {
        super(R.layout.fragment_recycler_view);

        ActivityResultContracts.GetContent contract = new ActivityResultContracts.GetContent();
        // Activity-result launchers must be registered before the fragment is created, so the
        // picker is registered in the constructor rather than in onViewCreated.
        filePicker = registerForActivityResult(contract, new OnClickAction(18, this));
        // The RefreshViewModel is created on the first getValue call, with the two producers
        // supplying its store and factory.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(RefreshViewModel.class), new ViewModelProducer(this, 0),
                new ViewModelProducer(this, 1));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final AppContainer initializer = AppContainer.instance;

        // Nothing below can be built without the container; the return stops here even if fail
        // does not throw.
        if (initializer == null) {
            SessionEventTransformer.fail("First call 'init' function from onCreate() method in Application class!");
            return;
        }

        MapTrackingController registry = initializer.sessionStore;
        StatsUiTask sevenTask = new StatsUiTask(5, registry,
                new RouteRepository(initializer.getUploadService()), initializer.app, null);

        FragmentStoreOwner factory = new FragmentStoreOwner(this, sevenTask);
        // Uses this fragment's own ViewModelStore, so the RoutesViewModel lives as long as the
        // fragment and survives configuration changes.
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), factory, getDefaultViewModelCreationExtras());
        KClass generator = Reflection.getOrCreateKotlinClass(RoutesViewModel.class);
        String key = generator.getQualifiedName();
        // A qualified name is null only for local or anonymous classes; the key matches the one
        // ViewModelProvider uses by default, so a plain get(Class) on the same store returns this
        // instance.
        if (key == null) {
            Logger2.fail("Local and anonymous classes can not be ViewModels");
        } else {
            viewModel = (RoutesViewModel) provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key), JvmClassMappingKt.getJavaClass(generator));

            Toolbar toolBar = view.findViewById(R.id.toolBar);
            toolBar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
            toolBar.setNavigationOnClickListener(new ClickHandler(12, this));
            toolBar.setTitle(R.string.tool_routes);
            toolBar.inflateMenu(R.menu.fragment_routes);
            toolBar.setOnMenuItemClickListener(this);

            // Not cancelable, so the back key cannot dismiss it; the progress-state observer below
            // receives it.
            ProgressDialog dialog = new ProgressDialog(requireContext());
            dialog.setCancelable(false);

            TripImportAdapter adapter = new TripImportAdapter(requireContext(), viewModel.settings.getMeasurementUnits(), 1);
            adapter.payload = new Wrapper(23, this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(20, this, layoutManager));

            // From API level 35, apps targeting it are drawn edge to edge, and only there does the
            // list get an insets listener.
            if (Build.VERSION.SDK_INT >= 35) {
                recyclerView.setOnApplyWindowInsetsListener(new WindowInsetsListener(recyclerView, 2));
            }

            // Starts loading before the observers exist; LiveData hands its latest value to each
            // observer when that observer becomes active, so no result is missed.
            viewModel.reload();

            LiveData mapEvents = ((RefreshViewModel) viewModelDelegate.getValue()).mapEvents;
            // Observers are bound to the view lifecycle rather than the fragment's, so they are
            // removed when the view is destroyed and not duplicated when it is recreated.
            LifecycleOwner owner = getViewLifecycleOwner();
            ViewModelObserver handler = new ViewModelObserver(this, 0);
            mapEvents.observe(owner, new ObserverWrapper2(handler, 14));

            LiveData searchEvents = ((RefreshViewModel) viewModelDelegate.getValue()).searchEvents;
            LifecycleOwner owner1 = getViewLifecycleOwner();
            ViewModelObserver handler1 = new ViewModelObserver(this, 1);
            searchEvents.observe(owner1, new ObserverWrapper2(handler1, 14));

            LiveData progressState = viewModel.progressState;
            LifecycleOwner owner2 = getViewLifecycleOwner();
            CallbackBinder callback = new CallbackBinder(dialog, 14, this);
            progressState.observe(owner2, new ObserverWrapper2(callback, 14));

            LiveData errorState = viewModel.errorState;
            LifecycleOwner owner3 = getViewLifecycleOwner();
            ViewModelObserver handler2 = new ViewModelObserver(this, 2);
            errorState.observe(owner3, new ObserverWrapper2(handler2, 14));

            LiveData emptyState = viewModel.emptyState;
            LifecycleOwner owner4 = getViewLifecycleOwner();
            ViewModelObserver handler3 = new ViewModelObserver(this, 3);
            emptyState.observe(owner4, new ObserverWrapper2(handler3, 14));

            LiveData itemsState = viewModel.itemsState;
            LifecycleOwner owner5 = getViewLifecycleOwner();
            TaggedCallback cb = new TaggedCallback(14, adapter);
            itemsState.observe(owner5, new ObserverWrapper2(cb, 14));
        }
    }

    @Override
    public void loadMore() {
        // Requests a further load in APPEND write mode.
        viewModel.load(WriteMode.APPEND);
    }

    @Override
    public int getTotalCount() {
        return (int) viewModel.totalCount;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The item may be null; only the add item is handled, launching the picker for any MIME
        // type, and every other item returns false.
        Integer id = item != null ? item.getItemId() : null;
        if (id != null && id == R.id.action_add) {
            filePicker.launch("*/*");
            return true;
        }
        return false;
    }
}
