/*
 * Runs the screen that records a trip. onViewCreated gets two view models from the hosting
 * activity's ViewModelStore through DispatchFunction-backed factories, and a RefreshViewModel is
 * created lazily by a delegate. It then builds three non-cancelable dialogs, wires the toolbar and
 * buttons, and subscribes observers to the view models' event streams for the view's lifecycle.
 * Public methods such as showPausedState and showRunningState switch the button layouts, and the
 * workout-settings and sport-picker screens are opened by handing a Location2 to
 * RefreshViewModel.setLocation. viewModel and tripSharedViewModel must be set by onViewCreated
 * before onStart, onActivityResult or the menu use them; otherwise SpeedUtils.throwUninitialized
 * is called.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.sylevel.vmfit.R;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import quanovex.biz.gpstrack.help.HelpActivity;

/**
 * Fragment that controls the recording of an active trip.
 */
public final class ActiveTripFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    /**
     * Status texts, pager and root layout are looked up in onViewCreated and stay null until then.
     */
    public TextView locationStatusText;
    public TextView batteryStatusText;
    public ViewPager2 viewPager;
    public FrameLayout rootView;

    /**
     * Visibility of these views is switched by showPausedState and showRunningState; when one is
     * still null those methods call throwUninitialized instead.
     */
    public View pauseStopLayout;
    public View stopTrackingLayout;
    public Button pauseButton;
    public Button startButton;

    /**
     * Each dialog is built in onViewCreated only while its field is null, so a recreated view
     * reuses the dialogs this fragment instance already holds.
     */
    public AlertDialog gpsOffDialog;
    public AlertDialog locationUnavailableDialog;
    public AlertDialog batteryDialog;
    /**
     * Both are fetched from the activity's ViewModelStore, so they outlive this fragment's view
     * and are returned as the same instances on later lookups with the same key.
     */
    public MapViewModel tripSharedViewModel;
    public TripViewModel viewModel;

    /**
     * Restored from the saved-state bundle in onViewCreated and written back in
     * onSaveInstanceState; false on a fresh start.
     */
    public boolean autoStartTracking;

    /**
     * Resolves RefreshViewModel from the activity's store and default factory on first getValue,
     * so the first call to getTripViewModel must come while the fragment is attached, because
     * requireActivity throws otherwise.
     */
    public final Lazy tripViewModelDelegate = MiscUtils.createLaunchFlow(this, Reflection.getOrCreateKotlinClass(RefreshViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());

    /**
     * Hands the container layout resource to BaseFragment.
     */
    public ActiveTripFragment() {
        super(R.layout.fragment_active_trip_container);
    }

    /**
     * Reacts only to request code 1001 with RESULT_OK, and ignores other codes and cancelled
     * results. The shared view model gets Event(TRUE) on resumeEvents first, then this screen's
     * view model gets Unit on resultEvents.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (tripSharedViewModel != null) {
                tripSharedViewModel.resumeEvents.setValue(new Event(Boolean.TRUE));
                if (viewModel != null) {
                    viewModel.resultEvents.setValue(Unit.INSTANCE);
                } else {
                    SpeedUtils.throwUninitialized("viewModel");
                    throw null;
                }
            } else {
                SpeedUtils.throwUninitialized("tripSharedViewModel");
                throw null;
            }
        }
    }

    /**
     * On every start, rebinds tripStore.viewModel to this view model and decides the
     * keep-screen-on flag. If the store is tracking and shouldKeepScreenOn is true, the flag is
     * cleared and then added. If either is false, the flag is only cleared, so a flag from an
     * earlier run does not survive.
     */
    @Override
    public final void onStart() {
        super.onStart();
        TripViewModel argument = viewModel;
        if (argument != null) {
            // Points the store back at the current view model each time the fragment becomes
            // visible.
            argument.tripStore.viewModel = argument;
            if (!argument.tripStore.isTracking() || !argument.shouldKeepScreenOn()) {
                clearKeepScreenOn();
                return;
            }
            clearKeepScreenOn();
            Window window = requireActivity().getWindow();
            if (window != null) {
                // 128 = FLAG_KEEP_SCREEN_ON
                window.addFlags(128);
                return;
            }
            return;
        }
        SpeedUtils.throwUninitialized("viewModel");
        throw null;
    }

    /**
     * Persists autoStartTracking under the same key that onViewCreated reads back.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("saved_state_key_auto_start_tracking", autoStartTracking);
    }

    /**
     * Setup order matters here: the view models are obtained first, because the initial pager page
     * depends on the sport. Every observer is registered with getViewLifecycleOwner, so all
     * subscriptions end when this view is destroyed and are made again on the next onViewCreated.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Falls back to false when there is no saved state or the key is absent.
        autoStartTracking = savedInstanceState != null ? savedInstanceState.getBoolean("saved_state_key_auto_start_tracking", false) : false;

        var delegate = requireActivity();
        FragmentStoreOwner store = new FragmentStoreOwner(this, new DispatchFunction(AppContainer.instance.trackRecorder, AppContainer.instance.tripService));
        var owner = delegate.getViewModelStore();
        var creationExtras = delegate.getDefaultViewModelCreationExtras();
        // The factory is used only when the activity's store has no instance under the key yet.
        // Otherwise the existing instance is returned.
        ViewModelProvider factory = new ViewModelProvider(owner, store, creationExtras);
        KClass clazz = Reflection.getOrCreateKotlinClass(MapViewModel.class);
        String canonicalName = clazz.getQualifiedName();
        // A null qualified name belongs to local or anonymous classes. throwIllegalArgument is
        // called and setup stops at this point.
        if (canonicalName == null) {
            Logger2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Uses the same DefaultKey prefix plus qualified name that ViewModelProvider.get(Class)
        // builds, so plain class lookups elsewhere in the activity find this same instance.
        tripSharedViewModel = factory.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), MapViewModel.class);

        AppContainer container = AppContainer.instance;
        // If the container is missing, the error is logged and setup returns with viewModel still
        // null, so later accesses reach throwUninitialized.
        if (container == null) {
            Logger2.error("First call 'init' function from onCreate() method in Application class!");
            return;
        }
        var delegate2 = requireActivity();
        FragmentStoreOwner store2 = new FragmentStoreOwner(this, new DispatchFunction(container.tripService, container.trackRecorder));
        var owner2 = delegate2.getViewModelStore();
        var creationExtras2 = delegate2.getDefaultViewModelCreationExtras();
        ViewModelProvider factory2 = new ViewModelProvider(owner2, store2, creationExtras2);
        KClass clazz2 = Reflection.getOrCreateKotlinClass(TripViewModel.class);
        String canonicalName2 = clazz2.getQualifiedName();
        if (canonicalName2 == null) {
            Logger2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        this.viewModel = factory2.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName2), TripViewModel.class);

        // setCancelable(false) keeps back presses and outside taps from dismissing the dialog, so
        // only its two buttons close it. Each button gets a DialogButtonListener with its own tag,
        // 0 to 5 across the three dialogs.
        if (gpsOffDialog == null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setTitle(R.string.gps_off_title);
            builder.setMessage(R.string.gps_off_message);
            builder.setPositiveButton(R.string.gps_off_positive_button, new DialogButtonListener(this, 0));
            builder.setNegativeButton(R.string.gps_off_negative_button, new DialogButtonListener(this, 1));
            builder.setCancelable(false);
            gpsOffDialog = builder.create();
        }
        if (locationUnavailableDialog == null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setTitle(R.string.location_not_available_title);
            builder.setMessage(R.string.location_not_available_message);
            builder.setPositiveButton(R.string.action_cancel, new DialogButtonListener(this, 4));
            builder.setNegativeButton(R.string.location_not_available_button_negative, new DialogButtonListener(this, 5));
            builder.setCancelable(false);
            locationUnavailableDialog = builder.create();
        }
        if (batteryDialog == null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
            builder.setTitle(R.string.error_battery_background_usage);
            builder.setMessage(R.string.error_battery_background_usage_message);
            builder.setPositiveButton(R.string.error_battery_background_usage_positive_button, new DialogButtonListener(this, 2));
            builder.setNegativeButton(R.string.error_battery_background_usage_negative_button, new DialogButtonListener(this, 3));
            builder.setCancelable(false);
            batteryDialog = builder.create();
        }

        AppBarLayout appBar = view.findViewById(R.id.appBarLayout);
        // A null outline provider gives the app bar no outline, so it casts no elevation shadow.
        appBar.setOutlineProvider(null);

        var toolbar = view.<MaterialToolbar>findViewById(R.id.toolBar);
        toolbar.inflateMenu(R.menu.fragment_trip);
        toolbar.setSubtitle(R.string.action_tap_to_change);
        toolbar.setOnMenuItemClickListener(this);
        // A tap on the toolbar body and a tap on its navigation icon go to FragmentAction tags 0
        // and 1, both wrapped in ClickWrapper.
        toolbar.setOnClickListener(new ClickWrapper(new FragmentAction(this, 0)));
        toolbar.setNavigationOnClickListener(new ClickWrapper(new FragmentAction(this, 1)));

        locationStatusText = view.findViewById(R.id.textViewLocationStatus);
        batteryStatusText = view.findViewById(R.id.textViewBatteryOptimizationsStatus);
        (viewPager = view.findViewById(R.id.viewPagerTracking)).setAdapter(new TripPagerAdapter(Objects.requireNonNull(getChildFragmentManager()), Objects.requireNonNull(getLifecycle()), 2));
        ViewPager2 argument = viewPager;
        if (argument == null) {
            SpeedUtils.throwUninitialized("viewPager");
            throw null;
        }
        // Swiping is turned off, so pages change only through setCurrentItem calls in this class.
        argument.setUserInputEnabled(false);
        var viewModel3 = this.viewModel;
        if (viewModel3 == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
        // Picks the starting page without animation: a GPS-enabled sport opens page 0, any other
        // sport opens page 1.
        boolean gpsEnabled = viewModel3.getSport().getGpsEnabled();
        argument = viewPager;
        if (gpsEnabled) {
            if (argument != null) {
                argument.setCurrentItem(0, false);
            } else {
                SpeedUtils.throwUninitialized("viewPager");
                throw null;
            }
        } else {
            if (argument != null) {
                argument.setCurrentItem(1, false);
            } else {
                SpeedUtils.throwUninitialized("viewPager");
                throw null;
            }
        }
        rootView = view.findViewById(R.id.rootView);
        pauseStopLayout = view.findViewById(R.id.layoutPauseStop);
        stopTrackingLayout = view.findViewById(R.id.layoutStopTracking);

        // Stop and cancel use FragmentAction tags 2 and 3 directly, while start, pause and stop
        // below go through ClickWrapper with tags 4 to 6.
        view.findViewById(R.id.buttonStopTracking).setOnClickListener(new FragmentAction(this, 2));
        view.findViewById(R.id.buttonCancel).setOnClickListener(new FragmentAction(this, 3));

        startButton = view.findViewById(R.id.buttonStart);
        startButton.setOnClickListener(new ClickWrapper(new FragmentAction(this, 4)));

        pauseButton = view.findViewById(R.id.buttonPause);
        pauseButton.setOnClickListener(new ClickWrapper(new FragmentAction(this, 5)));

        view.<Button>findViewById(R.id.buttonStop).setOnClickListener(new ClickWrapper(new FragmentAction(this, 6)));

        var tripSharedViewModel2 = this.tripSharedViewModel;
        if (tripSharedViewModel2 == null) {
            SpeedUtils.throwUninitialized("tripSharedViewModel");
            throw null;
        }
        var stateEvents = tripSharedViewModel2.stateEvents;
        var viewLifecycleOwner = getViewLifecycleOwner();
        // The state observer is handed the app bar view, and every observer here is wrapped in
        // ObserverWrapper2 with tag 18.
        var observer = new TaggedCallback(16, appBar);
        stateEvents.observe(viewLifecycleOwner, new ObserverWrapper2(observer, 18));

        // Battery events are observed only on API level 35 and up, and only when the shared view
        // model exposes a non-null stream.
        if (Build.VERSION.SDK_INT >= 35) {
            tripSharedViewModel2 = this.tripSharedViewModel;
            if (tripSharedViewModel2 == null) {
                SpeedUtils.throwUninitialized("tripSharedViewModel");
                throw null;
            }
            var batteryEvents = tripSharedViewModel2.batteryEvents;
            if (batteryEvents != null) {
                var viewLifecycleOwner1 = getViewLifecycleOwner();
                var observer3 = new CallbackBinder(appBar, 20, this);
                batteryEvents.observe(viewLifecycleOwner1, new ObserverWrapper2(observer3, 18));
            }
        }

        viewModel3 = this.viewModel;
        if (viewModel3 == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
        var gpsEvents = viewModel3.gpsEvents;
        var viewLifecycleOwner2 = getViewLifecycleOwner();
        var observer5 = new TripTrackingObserver(this, 1);
        gpsEvents.observe(viewLifecycleOwner2, new ObserverWrapper2(observer5, 18));

        viewModel3 = this.viewModel;
        if (viewModel3 == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
        var statusEvents = viewModel3.statusEvents;
        var viewLifecycleOwner3 = getViewLifecycleOwner();
        var observer7 = new TripTrackingObserver(this, 2);
        statusEvents.observe(viewLifecycleOwner3, new ObserverWrapper2(observer7, 18));

        viewModel3 = this.viewModel;
        if (viewModel3 == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
        var sportEvents = viewModel3.sportEvents;
        var viewLifecycleOwner4 = getViewLifecycleOwner();
        // The sport observer receives the toolbar together with this fragment.
        var observer9 = new CallbackBinder(toolbar, 21, this);
        sportEvents.observe(viewLifecycleOwner4, new ObserverWrapper2(observer9, 18));

        // This is the first getTripViewModel call in setup, so RefreshViewModel is created here if
        // no earlier access made it.
        var retryEvents = getTripViewModel().retryEvents;
        var viewLifecycleOwner5 = getViewLifecycleOwner();
        var observer11 = new TripTrackingObserver(this, 3);
        retryEvents.observe(viewLifecycleOwner5, new ObserverWrapper2(observer11, 18));

        viewModel3 = this.viewModel;
        if (viewModel3 == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
        var pauseEvents = viewModel3.pauseEvents;
        var viewLifecycleOwner6 = getViewLifecycleOwner();
        var observer13 = new TripTrackingObserver(this, 4);
        pauseEvents.observe(viewLifecycleOwner6, new ObserverWrapper2(observer13, 18));

        viewModel3 = this.viewModel;
        if (viewModel3 == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
        var autoStartEvents = viewModel3.autoStartEvents;
        var viewLifecycleOwner7 = getViewLifecycleOwner();
        var observer15 = new TripTrackingObserver(this, 5);
        autoStartEvents.observe(viewLifecycleOwner7, new ObserverWrapper2(observer15, 18));

        var dismissEvents = getTripViewModel().dismissEvents;
        var viewLifecycleOwner8 = getViewLifecycleOwner();
        var observer17 = new TripTrackingObserver(this, 6);
        dismissEvents.observe(viewLifecycleOwner8, new ObserverWrapper2(observer17, 18));

        // Navigation and trip events from RefreshViewModel are wired the same way, with
        // TripTrackingObserver tags 7 and 0.
        getTripViewModel().navigationEvents.observe(getViewLifecycleOwner(), new ObserverWrapper2(new TripTrackingObserver(this, 7), 18));
        getTripViewModel().tripEvents.observe(getViewLifecycleOwner(), new ObserverWrapper2(new TripTrackingObserver(this, 0), 18));
    }

    /**
     * The key under which results for this screen come back (e.g. the picked sport on
     * RefreshViewModel.retryEvents): BaseFragment's delegate key.
     */
    public final String getResultKey() {
        return getDelegateKey();
    }

    /**
     * Does nothing when the dialog exists but is hidden. A showing dialog is dismissed, and a null
     * field passes both checks without any call.
     */
    public final void dismissGpsOffDialog() {
        Dialog dialog = this.gpsOffDialog;
        if (dialog != null && !dialog.isShowing()) {
            return;
        }
        if (gpsOffDialog != null) {
            gpsOffDialog.dismiss();
        }
    }

    /**
     * Same guard as dismissGpsOffDialog, applied to the location-unavailable dialog.
     */
    public final void dismissLocationUnavailableDialog() {
        Dialog dialog = this.locationUnavailableDialog;
        if (dialog != null && !dialog.isShowing()) {
            return;
        }
        if (locationUnavailableDialog != null) {
            locationUnavailableDialog.dismiss();
        }
    }

    /**
     * Unwraps the lazy delegate, and the first call creates or looks up the activity-scoped
     * RefreshViewModel.
     */
    public final RefreshViewModel getTripViewModel() {
        return (RefreshViewModel) tripViewModelDelegate.getValue();
    }

    /**
     * Switches to the paused layout: the pause button reads "resume", the start button becomes
     * INVISIBLE (value 4, keeping its layout space), and the pause/stop layout becomes VISIBLE
     * (value 0). The first missing view stops the method through throwUninitialized, which names
     * it by its layout id.
     */
    public final void showPausedState() {
        var pauseButton = this.pauseButton;
        if (pauseButton != null) {
            pauseButton.setText(getString(R.string.action_resume_trip));
            var rootView = this.rootView;
            if (rootView != null) {
                // Must run before the visibility changes so the transition captures and animates
                // them within rootView.
                android.transition.TransitionManager.beginDelayedTransition(rootView, null);
                var startButton = this.startButton;
                if (startButton != null) {
                    startButton.setVisibility(4);
                    var pauseStopLayout = this.pauseStopLayout;
                    if (pauseStopLayout != null) {
                        pauseStopLayout.setVisibility(0);
                        return;
                    }
                    SpeedUtils.throwUninitialized("layoutPauseStop");
                    throw null;
                }
                SpeedUtils.throwUninitialized("buttonStart");
                throw null;
            }
            SpeedUtils.throwUninitialized("rootView");
            throw null;
        }
        SpeedUtils.throwUninitialized("buttonPause");
        throw null;
    }

    /**
     * Returns to the running layout: the pause button reads "pause", start is shown, and both the
     * pause/stop and stop-tracking layouts are GONE. When shouldKeepScreenOn is true,
     * clearKeepScreenOn runs first.
     */
    public final void showRunningState() {
        var viewModel = this.viewModel;
        if (viewModel != null) {
            if (viewModel.shouldKeepScreenOn()) {
                clearKeepScreenOn();
            }

            var pauseButton = this.pauseButton;
            if (pauseButton == null) {
                SpeedUtils.throwUninitialized("buttonPause");
                throw null;
            }

            pauseButton.setText(getString(R.string.action_pause_trip));
            var pauseStopLayout = this.pauseStopLayout;
            if (pauseStopLayout != null) {
                pauseStopLayout.setVisibility(View.GONE);
                var startButton = this.startButton;
                if (startButton != null) {
                    startButton.setVisibility(View.VISIBLE);
                    var stopTrackingLayout = this.stopTrackingLayout;
                    if (stopTrackingLayout != null) {
                        stopTrackingLayout.setVisibility(View.GONE);
                        return;
                    }
                    SpeedUtils.throwUninitialized("layoutStopTracking");
                    throw null;
                }
                SpeedUtils.throwUninitialized("buttonStart");
                throw null;
            }
            SpeedUtils.throwUninitialized("layoutPauseStop");
            throw null;
        }
        SpeedUtils.throwUninitialized("viewModel");
        throw null;
    }

    /**
     * No-op when the activity has no window.
     */
    public final void clearKeepScreenOn() {
        Window window = requireActivity().getWindow();
        if (window != null) {
            // 128 = FLAG_KEEP_SCREEN_ON
            window.clearFlags(128);
        }
    }

    /**
     * Handles three menu ids and returns true for them. A null item or any other id returns false,
     * so the event is not treated as consumed.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Integer itemId = item != null ? (Integer) item.getItemId() : null;
        if (itemId != null && itemId == R.id.action_help) {
            int version = HelpActivity.DEFAULT_VALUE;
            Context context = requireContext();
            Intent helpIntent = new Intent(context, HelpActivity.class);
            // Help opens HelpActivity with the recording title and a null help URL extra.
            helpIntent.putExtra("extra_title", getString(R.string.help_recording));
            helpIntent.putExtra("extra_help_url", (String) null);
            context.startActivity(helpIntent);

            return true;
        } else if (itemId != null && itemId == R.id.action_workout_settings) {
            RefreshViewModel refreshViewModel = getTripViewModel();
            TripViewModel argument = this.viewModel;
            if (argument == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }
            ActivityType sport = argument.getSport();
            WorkoutSettingsFragment workoutSettingsFragment = new WorkoutSettingsFragment();
            Bundle bundle = new Bundle();
            // The sport is sent as its enum ordinal, so the reader must map it back with the same
            // ActivityType order, and reordering the enum changes which sport is meant.
            bundle.putInt("extra_sport", sport.ordinal());
            workoutSettingsFragment.setArguments(bundle);

            // The settings screen is handed to RefreshViewModel as a Location2 instead of being
            // shown by this fragment directly.
            refreshViewModel.setLocation(new Location2(workoutSettingsFragment, 14));

            return true;

        } else if (itemId != null && itemId == R.id.action_flip_screens) {
            // Flips pages only for GPS-enabled sports: page 0 goes to 1, and any other page goes
            // to 0. For sports without GPS nothing changes, but the click is still reported as
            // handled.
            TripViewModel argument = this.viewModel;
            if (argument != null) {
                if (argument.getSport().getGpsEnabled()) {
                    var viewPager = this.viewPager;
                    if (viewPager != null) {
                        int currentItem = viewPager.getCurrentItem();
                        var viewPager2 = this.viewPager;
                        if (currentItem == 0) {
                            if (viewPager2 != null) {
                                viewPager2.setCurrentItem(1, false);
                            } else {
                                SpeedUtils.throwUninitialized("viewPager");
                                throw null;
                            }
                        } else if (viewPager2 != null) {
                            viewPager2.setCurrentItem(0, false);
                        } else {
                            SpeedUtils.throwUninitialized("viewPager");
                            throw null;
                        }
                    } else {
                        SpeedUtils.throwUninitialized("viewPager");
                        throw null;
                    }
                }
                return true;
            } else {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }
        } else {
            return false;
        }
    }

    /**
     * Changing the sport is refused while the trip store is tracking; a message is shown instead.
     */
    public final void openSportPicker() {
        TripViewModel argument = viewModel;
        if (argument != null) {
            if (argument.tripStore.isTracking()) {
                Closeables.showMessage(requireContext(), getString(R.string.active_trip_change_sport_message), false);
                return;
            }
            RefreshViewModel refreshViewModel = getTripViewModel();
            // The picker receives this fragment's delegate key, which getResultKey also returns,
            // so its result comes back under the key this screen expects. The remaining extras
            // mark it as a configuration picker launched for tracking.
            String delegateKey = getDelegateKey();
            String title = getString(R.string.sport_picker_title);
            SportPickerFragment fragment = new SportPickerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_delegate_key", delegateKey);
            bundle.putString("extra_title", title);
            bundle.putBoolean("extra_config", true);
            bundle.putBoolean("extra_launched_for_tracking", true);
            fragment.setArguments(bundle);
            refreshViewModel.setLocation(new Location2(fragment, 14));
        } else {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }
    }
}
