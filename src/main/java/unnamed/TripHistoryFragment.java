/*
 * Sets up a trip history screen with tabs, a toolbar filter menu, an active-filter banner and a
 * GPX import progress panel. In onViewCreated it takes services from the app-wide AppContainer,
 * obtains a fragment-scoped TripHistoryViewModel and an activity-scoped
 * SharedTripHistoryViewModel, adds the list child fragment on first creation and attaches LiveData
 * observers to the view lifecycle. If AppContainer.instance is not yet set, only an error is
 * logged and nothing is set up. Navigation to the details and sport picker screens goes through
 * RefreshViewModel.setLocation, and the progress dialog made in onViewCreated is dismissed in
 * onDestroyView.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.sylevel.vmfit.R;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class TripHistoryFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {
    /**
     * Assigned in onViewCreated; any read before that reaches the uninitialised-property checks
     * below and throws.
     */
    public TripHistoryViewModel viewModel;
    /**
     * Taken from the host activity's ViewModelStore, so every fragment of that activity that asks
     * for it gets the same instance.
     */
    public SharedTripHistoryViewModel sharedViewModel;

    public TabLayout tabLayout;
    public ProgressDialog progressDialog;

    /**
     * Built lazily on the first getValue, which getViewModel performs; ViewModelOwnerProducer
     * kinds 0 and 1 supply the store and factory it is created from.
     */
    public final Lazy tripViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RefreshViewModel.class), new ViewModelOwnerProducer(0, this), new ViewModelOwnerProducer(1, this));
    public final Lazy gpxViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserPosition.class), new ViewModelOwnerProducer(2, this), new ViewModelOwnerProducer(3, this));
    /**
     * All launchers are registered while the fragment is constructed, since
     * registerForActivityResult must be called before the fragment is created; each result goes to
     * an ImportResultCallback with its own kind number.
     */
    public final ActivityResultLauncher gpxPickerLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImportResultCallback(0, this));

    public final ActivityResultLauncher tripEditLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImportResultCallback(1, this));

    /**
     * OpenMultipleDocuments delivers a list of picked document URIs to callback kind 2.
     */
    public final ActivityResultLauncher filterLauncher = this.registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(), new ImportResultCallback(2, this));

    /**
     * OpenDocumentTree delivers one directory tree URI, or null if the picker is cancelled, to
     * callback kind 3.
     */
    public final ActivityResultLauncher exportLauncher = this.registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(), new ImportResultCallback(3, this));

    /**
     * Kept as a field so the same instance is attached to retryEvents on every view creation.
     */
    public final SelectionEventObserver filterObserver = new SelectionEventObserver(1, this);

    /**
     * Attached to resultEvents in onViewCreated.
     */
    public final SelectionEventObserver listObserver = new SelectionEventObserver(0, this);

    public TripHistoryFragment() {
        super(R.layout.fragment_trip_history);
    }

    @Override
    public final void onDestroyView() {
        // The dialog belongs to the destroyed view; a new one is created on the next
        // onViewCreated, so dismissing here keeps it from outliving the view.
        super.onDestroyView();
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Every later step depends on this container; when it is null only the init error at the
        // end is logged.
        AppContainer appContainer = AppContainer.instance;
        if (appContainer != null) {
            // The factory wraps the container's trip service and session store, so the
            // TripHistoryViewModel gets both through its creation.
            FragmentStoreOwner factory = new FragmentStoreOwner(this, new EntryFormattingUtils(appContainer.tripService, appContainer.sessionStore));
            ViewModelStore store = this.getViewModelStore();
            CreationExtras creationExtras = this.getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(store, factory, creationExtras);
            final KClass viewModelClass = Reflection.getOrCreateKotlinClass(TripHistoryViewModel.class);
            String viewModelKey = viewModelClass.getQualifiedName();

            if (viewModelKey != null) {
                // The key is ViewModelProvider's default key prefix plus the qualified class name,
                // so this returns the same instance that provider.get(Class) would.
                this.viewModel = (TripHistoryViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(viewModelKey), JvmClassMappingKt.getJavaClass(viewModelClass));
                androidx.fragment.app.FragmentActivity host = this.requireActivity();
                // The shared model gets its own factory, built around an EntryFormatter, and the
                // host activity's store and extras below.
                final FragmentStoreOwner sharedFactory = new FragmentStoreOwner(this, new EntryFormatter(11));
                final ViewModelStore hostStore = host.getViewModelStore();
                final CreationExtras hostExtras = host.getDefaultViewModelCreationExtras();
                final ViewModelProvider sharedProvider = new ViewModelProvider(hostStore, sharedFactory, hostExtras);
                final KClass sharedClass = Reflection.getOrCreateKotlinClass(SharedTripHistoryViewModel.class);
                String sharedKey = sharedClass.getQualifiedName();
                if (sharedKey != null) {
                    this.sharedViewModel = (SharedTripHistoryViewModel) sharedProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(sharedKey), JvmClassMappingKt.getJavaClass(sharedClass));

                    // 240 dpi is DisplayMetrics.DENSITY_HIGH, so the checks against it below pick
                    // hdpi and lower screens.
                    final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
                    final int densityDpi = displayMetrics.densityDpi;
                    this.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
                    View rootLayout = view.findViewById(R.id.rootLayout);
                    // When the root is already laid out, the padding is applied at once; otherwise
                    // TabLayoutPaddingListener, given the same density, runs after the next layout
                    // pass.
                    if (rootLayout.isLaidOut() && !rootLayout.isLayoutRequested()) {
                        // Extra start padding for the tab strip on hdpi and lower screens
                        if (densityDpi <= 240) {
                            int paddingStart = this.getResources().getDimensionPixelSize(R.dimen.trip_history_fragment_tab_padding_start_hdpi);
                            ViewGroup tabs = this.tabLayout;
                            if (tabs == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                                throw null;
                            }

                            // TabLayout is a HorizontalScrollView, so child 0 is its single
                            // content view holding the tabs; padding it shifts the whole tab row.
                            View firstChild = tabs.getChildAt(0);
                            firstChild.setPaddingRelative(paddingStart, 0, 0, 0);
                            TabLayout paddedTabs = this.tabLayout;
                            if (paddedTabs == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                                throw null;
                            }

                            TripHistoryViewModel historyViewModel = this.viewModel;
                            if (historyViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }

                            // Restores the tab saved in the view model; getTabAt returns null for
                            // an out-of-range index, in which case no tab is selected here.
                            TabLayout.Tab tab = paddedTabs.getTabAt(historyViewModel.tabIndex);
                            if (tab != null) {
                                tab.select();
                            }
                        }
                    } else {
                        rootLayout.addOnLayoutChangeListener(new TabLayoutPaddingListener(densityDpi, this));
                    }

                    final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolBar);
                    toolbar.setTitle(R.string.action_trip_history);
                    toolbar.inflateMenu(R.menu.fragment_history);
                    toolbar.setOnMenuItemClickListener(this);
                    // On hdpi and lower, tab mode 0 (TabLayout.MODE_SCROLLABLE) lets the tabs
                    // scroll sideways instead of being fitted into the width.
                    if (displayMetrics.densityDpi <= 240) {
                        TabLayout tabs = this.tabLayout;
                        if (tabs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                            throw null;
                        }
                        tabs.setTabMode(0);
                    }

                    ((FloatingActionButton) view.findViewById(R.id.fabAddContent)).setOnClickListener(new ClickHandler(21, this));
                    final View cta = view.findViewById(R.id.layoutSnackbarCta);
                    // 8 is View.GONE, so the banner starts hidden and takes no space; the
                    // activeFilter observer below receives it along with its text view.
                    cta.setVisibility(8);
                    final TextView tvCta = (TextView) view.findViewById(R.id.textView);
                    final Button buttonCta = (Button) view.findViewById(R.id.buttonCta);
                    buttonCta.setText(R.string.trip_history_fragment_active_filter_cta);
                    // The banner view is passed to the click listener together with this fragment.
                    buttonCta.setOnClickListener(new CtaClickListener(cta, 11, this));
                    final View gpxProgressLayout = view.findViewById(R.id.layoutGpxImportProgress);
                    // The GPX panel also starts as GONE; the import status and dialogEvents
                    // observers below receive it, and so does the action button's listener along
                    // with the container.
                    gpxProgressLayout.setVisibility(8);
                    final TextView textGpxProgress = (TextView) view.findViewById(R.id.textViewGpxProgress);
                    final Button buttonGpxAction = (Button) view.findViewById(R.id.buttonGpxAction);
                    buttonGpxAction.setOnClickListener(new GpxActionClickListener(buttonGpxAction, this, appContainer, gpxProgressLayout));
                    // On denser screens the stored tab is selected here, whatever the layout
                    // state, since no padding step runs for them.
                    if (densityDpi > 240) {
                        TabLayout tabs = this.tabLayout;
                        if (tabs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                            throw null;
                        }

                        TripHistoryViewModel historyViewModel = this.viewModel;
                        if (historyViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }

                        TabLayout.Tab tab = tabs.getTabAt(historyViewModel.tabIndex);
                        if (tab != null) {
                            tab.select();
                        }
                    }

                    TabLayout tabs = this.tabLayout;
                    if (tabs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                        throw null;
                    }

                    // Added after the select() calls above, so restoring the saved tab does not
                    // reach this listener.
                    tabs.addOnTabSelectedListener(new TabSelectedListener(this, 3));
                    // On re-creation the FragmentManager restores the child fragment itself, so it
                    // is added only when there is no saved state; adding it again would stack a
                    // second copy.
                    if (bundle == null) {
                        FragmentManager fragmentManager = this.getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment listFragment = new TripHistoryFragment2();
                        Bundle arguments = new Bundle();
                        // The list fragment gets a page limit of 20 and the tag
                        // TripHistoryListFragment, and replace() swaps out anything already in
                        // layoutContent.
                        arguments.putInt("extra_page_limit", 20);
                        listFragment.setArguments(arguments);
                        transaction.replace(R.id.layoutContent, listFragment, "TripHistoryListFragment");
                        // commit() is asynchronous, so the child fragment is not attached when
                        // this method returns.
                        transaction.commit();
                    }

                    // Each observer is bound to the view lifecycle owner, so it is removed when
                    // the view is destroyed and attached again on the next onViewCreated rather
                    // than piling up.
                    appContainer.gpxImportProgress.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new ViewUpdater2(15, textGpxProgress, buttonGpxAction, gpxProgressLayout), 25));
                    appContainer.gpxImportResult.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new StatsUiTask(11, appContainer, textGpxProgress, this, buttonGpxAction), 25));
                    appContainer.gpxImportStatus.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new ViewUpdater2(14, gpxProgressLayout, this, appContainer), 25));
                    // The dialogEvents observer receives the GPX panel through VisibilityMapper.
                    this.getViewModel().dialogEvents.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new VisibilityMapper(gpxProgressLayout, 3), 25));
                    SharedTripHistoryViewModel shared = this.sharedViewModel;
                    if (shared == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedTripHistoryViewModel");
                        throw null;
                    }

                    // Events from the activity-scoped model are observed too; TripHistoryCallback
                    // kinds 0 to 3 split the handling of record activity, selection, trip change
                    // and finish events.
                    shared.recordActivityEvents.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new TripHistoryCallback(0, this), 25));
                    this.getViewModel().selectionEvents.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new TripHistoryCallback(1, this), 25));
                    // The two field observers are the same instances on every view creation,
                    // unlike the wrappers created here.
                    this.getViewModel().resultEvents.observe(this.getViewLifecycleOwner(), this.listObserver);
                    this.getViewModel().retryEvents.observe(this.getViewLifecycleOwner(), this.filterObserver);
                    shared = this.sharedViewModel;
                    if (shared == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedTripHistoryViewModel");
                        throw null;
                    }

                    shared.tripChanges.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new TripHistoryCallback(2, this), 25));
                    // A new dialog is made for every view; setCancelable(false) stops the back key
                    // and outside touches from closing it.
                    this.progressDialog = new ProgressDialog(this.requireContext());
                    this.progressDialog.setCancelable(false);

                    this.getViewModel().finishEvents.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new TripHistoryCallback(3, this), 25));
                    TripHistoryViewModel historyViewModel = this.viewModel;
                    if (historyViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    // The active filter observer receives the toolbar, the banner text and the
                    // banner itself.
                    historyViewModel.activeFilter.observe(this.getViewLifecycleOwner(), new ObserverWrapper2(new StatsUiTask(12, toolbar, this, tvCta, cta), 25));
                    return;
                }

                // Reached when getQualifiedName returned null for the shared model class, which
                // Kotlin returns for local and anonymous classes.
                Logger2.error("Local and anonymous classes can not be ViewModels");
                return;
            }

            // The same null-name case for TripHistoryViewModel; the shared model and the rest of
            // the UI are then not set up.
            Logger2.error("Local and anonymous classes can not be ViewModels");
        } else {
            // AppContainer.instance was null, so the fragment's view keeps its inflated defaults
            // with no listeners or observers.
            Logger2.error("First call 'init' function from onCreate() method in Application class!");
        }
    }

    /**
     * The first call creates the RefreshViewModel through the lazy delegate; later calls return
     * the same instance.
     */
    public final RefreshViewModel getViewModel() {
        return (RefreshViewModel) this.tripViewModel.getValue();
    }

    /**
     * Builds a TripDetailsFragment for tripId with deletion left enabled and the given refresh
     * flag, then passes it to setLocation wrapped in a Location2 of kind 14; no dialog is shown by
     * this method.
     */
    public final void showDeleteTripDialog(boolean refreshTrips, long tripId) {
        RefreshViewModel activityViewModel = this.getViewModel();
        TripDetailsFragment detailsFragment = new TripDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("extra_trip_id", tripId);
        bundle.putBoolean("extra_disable_delete", false);
        bundle.putBoolean("extra_refresh_trips", refreshTrips);
        detailsFragment.setArguments(bundle);
        activityViewModel.setLocation(new Location2(detailsFragment, 14));
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // A null item or any id other than action_filter_sport returns false, which tells the
        // toolbar the click was not handled.
        Integer itemId = item != null ? item.getItemId() : null;
        if (itemId == null || itemId.intValue() != R.id.action_filter_sport) {
            return false;
        }
        RefreshViewModel activityViewModel = this.getViewModel();
        // The delegate key and title are passed as arguments to the picker, which is marked as
        // neither a config nor a tracking launch.
        String delegateKey = this.getDelegateKey();
        String title = this.getString(R.string.trip_history_fragment_filter_by_activity);
        SportPickerFragment filterFragment = new SportPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_delegate_key", delegateKey);
        bundle.putString("extra_title", title);
        bundle.putBoolean("extra_config", false);
        bundle.putBoolean("extra_launched_for_tracking", false);
        filterFragment.setArguments(bundle);
        activityViewModel.setLocation(new Location2(filterFragment, 14));
        return true;
    }
}
