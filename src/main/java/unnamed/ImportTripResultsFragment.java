/*
 * Shows the results of a trip import as a paged list. onViewCreated builds
 * ImportTripResultsViewModel through a factory made from the app container, fills the toolbar
 * subtitle with the activity and file counts, and wires the list, the import-all button and
 * observers on the view model's loading, errors and completed data. loadMore loads the next page
 * and then calls showItems, which copies every loaded item into the adapter. finishImport hides
 * the keyboard, shows a toast when the import is complete and updates the shared RefreshViewModel.
 * The other methods read fields that onViewCreated sets, so they depend on it running first.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import quanovex.biz.gpstrack.trip.history.import_.data.ImportTripResultData;

public final class ImportTripResultsFragment extends BaseFragment implements MenuClickCallback {
    public TripImportAdapter recyclerAdapter;
    public RecyclerView recyclerView;
    public ImportTripResultsViewModel viewModel;
    /**
     * Created lazily and resolved on its first getValue call, which happens in onViewCreated and
     * in finishImport.
     */
    public final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RefreshViewModel.class), new ViewModelProducer(this, 0), new ViewModelProducer(this, 1));
    public ImportTripResultData tripResultData;
    public int selectedPosition;
    public final ObserverDispatcher resultObserver;

    public ImportTripResultsFragment() {
        super(R.layout.fragment_import_trips_result);
        this.selectedPosition = -1;
        // Created once per fragment instance and reused each time a view is created, observing
        // retryEvents under the view's lifecycle.
        this.resultObserver = new ObserverDispatcher(2, this);
    }

    @Override
    public final void onViewCreated(View iView, Bundle iSavedInstanceState) {
        super.onViewCreated(iView, iSavedInstanceState);
        AppContainer app = AppContainer.instance;

        // A null container means the application was not initialized, and the else branch throws.
        if (app != null) {

            MapTrackingController trackingController = app.sessionStore;
            BackupHolder importRepo = app.getRepository();

            // The factory combines the session store and the repository; the provider uses it to
            // build the view model.
            ViewUpdater2 importFactory = new ViewUpdater2(trackingController, this, importRepo);

            FragmentStoreOwner fragmentStoreOwner = new FragmentStoreOwner(this, importFactory);

            ViewModelStore store = getViewModelStore();

            CreationExtras extras = getDefaultViewModelCreationExtras();
            ViewModelProvider importProvider = new ViewModelProvider(store, fragmentStoreOwner, extras);

            KClass kotlinClass = Reflection.getOrCreateKotlinClass(ImportTripResultsViewModel.class);
            String canonicalName = kotlinClass.getQualifiedName();
            // Local and anonymous classes have no qualified name, so the view stays unconfigured
            // and the method returns early.
            if (canonicalName == null) {
                Logger2.error("Local and anonymous classes can not be ViewModels");
                return;
            }

            // The key uses the same prefix as ViewModelProvider's default key, so this returns the
            // same stored instance that an unkeyed get would return.
            ImportTripResultsViewModel viewModel = (ImportTripResultsViewModel) importProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), ImportTripResultsViewModel.class);

            this.viewModel = viewModel;
            long numActivity = viewModel.activityCount;
            long sizeFiles = viewModel.sizeFiles;

            Toolbar toolbar = (Toolbar) iView.findViewById(R.id.toolBar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
            toolbar.setNavigationOnClickListener(new FragmentClick(this, 0));
            toolbar.setTitle(R.string.fragment_trip_import_results_title);
            // Format arguments are count, plural word, count, plural word; for example 3
            // activities and 1 file select the plural and singular forms. The counts are cast to
            // int for plural selection.
            Object[] subtitleArgs = new Object[]{numActivity, this.getResources().getQuantityString(R.plurals.activity_plural, (int) numActivity), sizeFiles, this.getResources().getQuantityString(R.plurals.file_plural, (int) sizeFiles)};
            String subtitle = this.getString(R.string.fragment_trip_import_subtitle, subtitleArgs);
            toolbar.setSubtitle(subtitle);

            // The callback is tied to the view's lifecycle, so it is removed when the view is
            // destroyed.
            requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), new ImportBackCallback(this));

            ((RefreshViewModel) this.sharedViewModel.getValue()).retryEvents.observe(this.getViewLifecycleOwner(), this.resultObserver);

            Context context = this.requireContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

            this.recyclerView = (RecyclerView) iView.findViewById(R.id.recyclerView);
            this.recyclerView.setLayoutManager(layoutManager);

            RecyclerView recycler = this.recyclerView;
            // Matches Kotlin lateinit checks: a view missing from the layout throws
            // UninitializedPropertyAccessException instead of an NPE later.
            if (recycler == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            // The listener gets this fragment, whose loadMore and getTotalCount implement
            // MenuClickCallback, together with the layout manager it scrolls with.
            recycler.addOnScrollListener(new LoadMoreScrollListener(20, this, layoutManager));

            Context context2 = requireContext();

            ImportTripResultsViewModel vm = this.viewModel;
            if (vm == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            // The adapter formats rows with the unit system read from the view model's tracking
            // state at view creation.
            UnitSystem unitSystem = vm.tracking.getMeasurementUnits();

            this.recyclerAdapter = new TripImportAdapter(context2, unitSystem, 0);
            this.recyclerAdapter.payload = new ItemClickCallback(17, this);

            recycler = this.recyclerView;
            if (recycler == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            int padding = getResources().getDimensionPixelSize(R.dimen.item_import_result_padding);
            // Spacing comes from a dimension resource, so the pixel value depends on screen
            // density.
            recycler.addItemDecoration(new SpacingDecoration(padding, 2));

            recycler = this.recyclerView;
            if (recycler == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
            TripImportAdapter adapter = this.recyclerAdapter;
            if (adapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
                throw null;
            }
            recycler.setAdapter(adapter);

            Button importAllButton = (Button) iView.findViewById(R.id.buttonImportAll);
            // Before API 35 the button keeps its layout position; from 35 on, each inset dispatch
            // moves it up by the bottom system bar inset.
            if (Build.VERSION.SDK_INT >= 35) {
                importAllButton.setOnApplyWindowInsetsListener((v, insets) -> {
                    // Lifted above the navigation bar that edge-to-edge draws over it.
                    v.setTranslationY(-insets.getInsets(android.view.WindowInsets.Type.systemBars()).bottom);
                    return insets;
                });
            }
            // The button is shown only for two or more activities; with 0 or 1 it is GONE.
            importAllButton.setVisibility(numActivity > 1L ? View.VISIBLE : View.GONE);

            FragmentClick fragment = new FragmentClick(this, 1);
            // The debounce wrapper stops repeated taps from running the import-all click more than
            // once in quick succession.
            importAllButton.setOnClickListener(new DebouncedClickListener(fragment));

            View layout = iView.findViewById(R.id.layoutLoading);

            ImportTripResultsViewModel viewModel1 = this.viewModel;
            if (viewModel1 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The loading observer gets the loading overlay, the fragment and the button, so it
            // can toggle them together.
            viewModel1.loading.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new ViewUpdater2(5, layout, this, importAllButton), 6));

            viewModel1 = this.viewModel;
            if (viewModel1 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel1.errors.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new ValueCallback(this, 0), 6));

            viewModel1 = this.viewModel;
            if (viewModel1 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            viewModel1.completed.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new ValueCallback(this, 1), 6));
            // Fills the list with whatever the view model holds when the view is created, before
            // any scrolling.
            showItems();
            return;

        } else {
            // Reached only when AppContainer.instance is null.
            SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
        }
    }

    @Override
    public final void loadMore() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        // Posting defers the page load and adapter refresh to a later message-loop pass instead of
        // running inside the scroll callback that asked for it.
        recyclerView.post(() -> {
            this.viewModel.loadNextPage();
            showItems();
        });
    }

    @Override
    public final int getTotalCount() {
        ImportTripResultsViewModel vm = this.viewModel;
        if (vm == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The long count is narrowed to int; values above Integer.MAX_VALUE would wrap.
        return (int) vm.activityCount;
    }

    public final void finishImport() {

        View focused = requireActivity().getCurrentFocus();
        // Without a focused view there is no window token, so the keyboard is left alone.
        if (focused != null) {
            ((android.view.inputmethod.InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }

        ImportTripResultsViewModel vm = this.viewModel;
        if (vm == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // The toast is shown only when the view model reports completion; the shared view model is
        // updated in every case.
        if (vm.isComplete) {
            Closeables.showToast(requireContext(), getString(R.string.fragment_trip_import_complete), false);
        }

        // markComplete runs before setRefreshing(false), so observers see completion before the
        // refresh state is cleared.
        Lazy lazyViewModel = this.sharedViewModel;
        ((RefreshViewModel) lazyViewModel.getValue()).markComplete();
        ((RefreshViewModel) lazyViewModel.getValue()).setRefreshing(false);
    }

    /** Shows every result loaded so far in the list (after a page was loaded or all were). */
    public final void showItems() {
        // Reads both fields without null checks, so this needs onViewCreated to have set them. The
        // adapter's list is fully replaced; for example, 40 loaded items clear the old rows, add
        // all 40 and redraw the whole list.
        TripImportAdapter adapter = this.recyclerAdapter;
        ImportTripResultsViewModel vm = this.viewModel;
        ArrayList items = vm.getItems();
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
