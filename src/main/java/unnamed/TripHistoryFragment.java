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

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.sylevel.vmfit.R;

import java.util.WeakHashMap;

public final class TripHistoryFragment extends BaseFragment implements MenuItemClickListener {
    public TripHistoryViewModel viewModel;
    public SharedViewModel sharedViewModel;

    public TabLayout tabLayout;
    public ProgressDialog progressDialog;

    public final TripSyncManager tripViewModel = LdapConvUtils.createLaunchFlow(this, SpeedUtils.getOrCreateKotlinClass(RefreshViewModel.class), new ViewModelOwnerProducer(0, this), new ViewModelOwnerProducer(1, this));
    public final TripSyncManager gpxViewModel = LdapConvUtils.createLaunchFlow(this, SpeedUtils.getOrCreateKotlinClass(UserPosition.class), new ViewModelOwnerProducer(2, this), new ViewModelOwnerProducer(3, this));
    public final ResultLauncher gpxPickerLauncher = (ResultLauncher) this.registerForResult(new TripHistoryResultCallback(0, this), new ContractInput(7));

    public final ResultLauncher tripEditLauncher = (ResultLauncher) this.registerForResult(new TripHistoryResultCallback(1, this), new ContractInput(7));

    public final ResultLauncher filterLauncher = (ResultLauncher) this.registerForResult(new TripHistoryResultCallback(2, this), new ContractInput(3));

    public final ResultLauncher exportLauncher = (ResultLauncher) this.registerForResult(new TripHistoryResultCallback(3, this), new ContractInput(2));

    public final SelectionEventObserver filterObserver = new SelectionEventObserver(1, this);

    public final SelectionEventObserver listObserver = new SelectionEventObserver(0, this);

    public TripHistoryFragment() {
        super(R.layout.fragment_trip_history);
    }

    @Override
    public final void onDestroyView() {
        superCalled = true;
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        AppContainer appContainer = AppContainer.instance;
        if (appContainer != null) {
            FragmentStoreOwner factory = new FragmentStoreOwner(this, new EntryFormattingUtils(appContainer.tripService, appContainer.sessionStore));
            ModelStore store = this.getViewModelStore();
            ModelCreationExtras creationExtras = ActivateDeviceFragment.creationExtras(this);
            AuthContext provider = new AuthContext(store, factory, creationExtras);
            final ClassReference viewModelClass = SpeedUtils.getOrCreateKotlinClass(TripHistoryViewModel.class);
            String viewModelKey = viewModelClass.getQualifiedName();

            if (viewModelKey != null) {
                this.viewModel = (TripHistoryViewModel) provider.get(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(viewModelKey));
                FragmentHost host = this.requireHost();
                final FragmentStoreOwner sharedFactory = new FragmentStoreOwner(this, new EntryFormatter(11));
                final ModelStore hostStore = host.getViewModelStore();
                final ModelCreationExtras hostExtras = ActivateDeviceFragment.creationExtras(host);
                final AuthContext sharedProvider = new AuthContext(hostStore, sharedFactory, hostExtras);
                final ClassReference sharedClass = SpeedUtils.getOrCreateKotlinClass(SharedViewModel.class);
                String sharedKey = sharedClass.getQualifiedName();
                if (sharedKey != null) {
                    this.sharedViewModel = (SharedViewModel) sharedProvider.get(sharedClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(sharedKey));

                    final DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
                    final int densityDpi = displayMetrics.densityDpi;
                    this.tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
                    View rootLayout = view.findViewById(R.id.rootLayout);
                    if (rootLayout.isLaidOut() && !rootLayout.isLayoutRequested()) {
                        // Extra start padding for the tab strip on hdpi and lower screens
                        if (densityDpi <= 240) {
                            int paddingStart = this.getResources().getDimensionPixelSize(R.dimen.trip_history_fragment_tab_padding_start_hdpi);
                            ViewGroup tabs = this.tabLayout;
                            if (tabs == null) {
                                NullChecks.throwUninitialized("tabLayout");
                                throw null;
                            }

                            View firstChild = tabs.getChildAt(0);
                            WeakHashMap viewCache = ViewCompatCache.cache;
                            firstChild.setPaddingRelative(paddingStart, 0, 0, 0);
                            TabLayout paddedTabs = this.tabLayout;
                            if (paddedTabs == null) {
                                NullChecks.throwUninitialized("tabLayout");
                                throw null;
                            }

                            TripHistoryViewModel historyViewModel = this.viewModel;
                            if (historyViewModel == null) {
                                NullChecks.throwUninitialized("viewModel");
                                throw null;
                            }

                            TabEntry tab = paddedTabs.h(historyViewModel.tabIndex);
                            if (tab != null) {
                                tab.select();
                            }
                        }
                    } else {
                        rootLayout.addOnLayoutChangeListener(new TabLayoutPaddingListener(densityDpi, this));
                    }

                    final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolBar);
                    toolbar.setTitle(R.string.action_trip_history);
                    toolbar.m(R.menu.fragment_history);
                    toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this, -1));
                    if (displayMetrics.densityDpi <= 240) {
                        TabLayout tabs = this.tabLayout;
                        if (tabs == null) {
                            NullChecks.throwUninitialized("tabLayout");
                            throw null;
                        }
                        tabs.setTabMode(0);
                    }

                    ((FloatingActionButton) view.findViewById(R.id.fabAddContent)).setOnClickListener(new ClickHandler(21, this));
                    final View cta = view.findViewById(R.id.layoutSnackbarCta);
                    cta.setVisibility(8);
                    final TextView tvCta = (TextView) view.findViewById(R.id.textView);
                    final Button buttonCta = (Button) view.findViewById(R.id.buttonCta);
                    buttonCta.setText(R.string.trip_history_fragment_active_filter_cta);
                    buttonCta.setOnClickListener(new CtaClickListener(cta, 11, this));
                    final View gpxProgressLayout = view.findViewById(R.id.layoutGpxImportProgress);
                    gpxProgressLayout.setVisibility(8);
                    final TextView textGpxProgress = (TextView) view.findViewById(R.id.textViewGpxProgress);
                    final Button buttonGpxAction = (Button) view.findViewById(R.id.buttonGpxAction);
                    buttonGpxAction.setOnClickListener(new GpxActionClickListener(buttonGpxAction, this, appContainer, gpxProgressLayout));
                    if (densityDpi > 240) {
                        TabLayout tabs = this.tabLayout;
                        if (tabs == null) {
                            NullChecks.throwUninitialized("tabLayout");
                            throw null;
                        }

                        TripHistoryViewModel historyViewModel = this.viewModel;
                        if (historyViewModel == null) {
                            NullChecks.throwUninitialized("viewModel");
                            throw null;
                        }

                        TabEntry tab = tabs.h(historyViewModel.tabIndex);
                        if (tab != null) {
                            tab.select();
                        }
                    }

                    TabLayout tabs = this.tabLayout;
                    if (tabs == null) {
                        NullChecks.throwUninitialized("tabLayout");
                        throw null;
                    }

                    tabs.a(new TabSelectedListener(this, 3));
                    if (bundle == null) {
                        androidx.fragment.app.d fragmentManager = this.getChildFragmentManager();
                        ContentTransaction transaction = new ContentTransaction(fragmentManager);
                        androidx.fragment.app.b listFragment = new TripHistoryListFragment();
                        Bundle arguments = new Bundle();
                        arguments.putInt("extra_page_limit", 20);
                        listFragment.e0(arguments);
                        transaction.replace(R.id.layoutContent, listFragment, "TripHistoryListFragment");
                        transaction.commit();
                    }

                    appContainer.gpxImportProgress.observe(this.getViewLifecycleOwner(), new FunctionObserver(new ViewUpdater2(15, textGpxProgress, buttonGpxAction, gpxProgressLayout), 25));
                    appContainer.gpxImportResult.observe(this.getViewLifecycleOwner(), new FunctionObserver(new StatsUiTask(11, appContainer, textGpxProgress, this, buttonGpxAction), 25));
                    appContainer.gpxImportStatus.observe(this.getViewLifecycleOwner(), new FunctionObserver(new ViewUpdater2(14, gpxProgressLayout, this, appContainer), 25));
                    this.getViewModel().dialogEvents.observe(this.getViewLifecycleOwner(), new FunctionObserver(new VisibilityMapper(gpxProgressLayout, 3), 25));
                    SharedViewModel shared = this.sharedViewModel;
                    if (shared == null) {
                        NullChecks.throwUninitialized("sharedTripHistoryViewModel");
                        throw null;
                    }

                    shared.refreshTrips.observe(this.getViewLifecycleOwner(), new FunctionObserver(new TripHistoryCallback(0, this), 25));
                    this.getViewModel().selectionEvents.observe(this.getViewLifecycleOwner(), new FunctionObserver(new TripHistoryCallback(1, this), 25));
                    this.getViewModel().resultEvents.observe(this.getViewLifecycleOwner(), this.listObserver);
                    this.getViewModel().retryEvents.observe(this.getViewLifecycleOwner(), this.filterObserver);
                    shared = this.sharedViewModel;
                    if (shared == null) {
                        NullChecks.throwUninitialized("sharedTripHistoryViewModel");
                        throw null;
                    }

                    shared.tripChanges.observe(this.getViewLifecycleOwner(), new FunctionObserver(new TripHistoryCallback(2, this), 25));
                    this.progressDialog = new ProgressDialog(this.requireContext());
                    this.progressDialog.setCancelable(false);

                    this.getViewModel().finishEvents.observe(this.getViewLifecycleOwner(), new FunctionObserver(new TripHistoryCallback(3, this), 25));
                    TripHistoryViewModel historyViewModel = this.viewModel;
                    if (historyViewModel == null) {
                        NullChecks.throwUninitialized("viewModel");
                        throw null;
                    }

                    historyViewModel.activeFilter.observe(this.getViewLifecycleOwner(), new FunctionObserver(new StatsUiTask(12, toolbar, this, tvCta, cta), 25));
                    return;
                }

                Logger2.error("Local and anonymous classes can not be ViewModels");
                return;
            }

            Logger2.error("Local and anonymous classes can not be ViewModels");
        } else {
            SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
        }
    }

    public final RefreshViewModel getViewModel() {
        return (RefreshViewModel) this.tripViewModel.getValue();
    }

    public final void showDeleteTripDialog(boolean refreshTrips, long tripId) {
        RefreshViewModel activityViewModel = this.getViewModel();
        TripDetailsFragment detailsFragment = new TripDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("extra_trip_id", tripId);
        bundle.putBoolean("extra_disable_delete", false);
        bundle.putBoolean("extra_refresh_trips", refreshTrips);
        detailsFragment.e0(bundle);
        activityViewModel.setLocation(new Location2(detailsFragment, 14));
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Integer itemId = item != null ? item.getItemId() : null;
        if (itemId == null || itemId.intValue() != R.id.action_filter_sport) {
            return false;
        }
        RefreshViewModel activityViewModel = this.getViewModel();
        String delegateKey = this.getDelegateKey();
        String title = this.getString(R.string.trip_history_fragment_filter_by_activity);
        SportFilterFragment filterFragment = new SportFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_delegate_key", delegateKey);
        bundle.putString("extra_title", title);
        bundle.putBoolean("extra_config", false);
        bundle.putBoolean("extra_launched_for_tracking", false);
        filterFragment.e0(bundle);
        activityViewModel.setLocation(new Location2(filterFragment, 14));
        return true;
    }
}
