/*
 * Builds the "More" screen as a RecyclerView of menu entries and routes a tapped entry by its id
 * to an activity, a share chooser, a web page, a screen change through the shared view model, or
 * the wear service toggle. onViewCreated fills a new NavigationRecyclerAdapter and makes this
 * fragment its listener, and onNavigationItemSelected dispatches the taps. Between onStart and
 * onStop a local broadcast receiver listens for the wear stop action, and each start re-syncs the
 * wear entry's checkbox with whether WearManagerService is running.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import quanovex.biz.gpstrack.about.app.AboutAppActivity;
import quanovex.biz.gpstrack.feedback.FeedbackActivity;
import quanovex.biz.gpstrack.help.HelpActivity;
import quanovex.biz.gpstrack.help.presentation.dkma.DkmaActivity;
import quanovex.biz.gpstrack.mapbox.offline.OfflineMapsActivity;
import quanovex.biz.gpstrack.settings.backup.BackupRestoreActivity;
import quanovex.biz.gpstrack.tools.sun.SunriseAndSunsetActivity;
import quanovex.biz.gpstrack.trip.service.ware.WearManagerService;

public final class MoreFragment extends BaseFragment implements NavigationItemListener {
    /**
     * Assigned in onViewCreated, and every later read checks it for null and throws
     * UninitializedPropertyAccessException if it is unset. onStart can call setWearManagerEnabled
     * because a fragment creates its view before it starts.
     */
    public NavigationRecyclerAdapter navigationAdapter;
    /**
     * Registered with LocalBroadcastManager only between onStart and onStop, and only for the wear
     * manager stop action.
     */
    public final StopActionReceiver stopReceiver;
    public final ActivityResultLauncher intentLauncher;
    /**
     * Nothing is created until getValue is called. The settings, routes and privacy entries pass a
     * new fragment wrapped in Location2 to this model's setLocation instead of starting an
     * activity.
     */
    public final Lazy viewModel;
    /**
     * Starts BackupRestoreActivity, and the result that activity returns is handed to the
     * ResultHandler built with 0.
     */
    public final ActivityResultLauncher backupRestoreLauncher;

    public MoreFragment() {
        super(R.layout.fragment_more_offline);
        // The two ActivityLazyValue producers supply the ViewModel store and factory, so the
        // instance lives in whatever store the first producer returns and not necessarily in this
        // fragment's own.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RefreshViewModel.class), new ActivityLazyValue(this, 0), new ActivityLazyValue(this, 1));
        ActivityResultContracts.StartActivityForResult contractInput = new ActivityResultContracts.StartActivityForResult();
        // The Activity Result API requires registration before the fragment is created, which is
        // why both launchers are set up in the constructor and not in onViewCreated.
        this.backupRestoreLauncher = this.registerForActivityResult(contractInput, new ResultHandler(this, 0));
        ActivityResultContracts.StartActivityForResult contractInput2 = new ActivityResultContracts.StartActivityForResult();
        // This launcher's results go to the ResultHandler built with 1.
        this.intentLauncher = this.registerForActivityResult(contractInput2, new ResultHandler(this, 1));
        this.stopReceiver = new StopActionReceiver(3, this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // LocalBroadcastManager drops every registration of the receiver at once and flags its
        // records dead, so a second onStop changes nothing.
        LocalBroadcastManager.getInstance(this.requireContext()).unregisterReceiver(this.stopReceiver);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The filter holds one action, so the receiver hears only that stop action and only when
        // it is sent through this process's LocalBroadcastManager.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sylevel.gpstrack.wear.manager.stop");
        LocalBroadcastManager.getInstance(this.requireContext()).registerReceiver(this.stopReceiver, filter);
        // Re-reading the service state on every start matters because the receiver is unregistered
        // while the fragment is stopped, so a stop broadcast sent in that time would otherwise
        // leave the checkbox stale.
        this.setWearManagerEnabled(AndroidUtils.isServiceRunning(this.requireContext(), WearManagerService.class.getName()));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        MenuEntry menuEntry;
        // Throws NullPointerException at once if the view is null.
        view.getClass();
        super.onViewCreated(view, bundle);
        ((Toolbar)view.findViewById(R.id.toolBar)).setTitle(R.string.action_more);
        Context context = this.requireContext();
        // A new adapter is built each time the view is created, and setting this fragment as its
        // listener is what routes taps to onNavigationItemSelected.
        this.navigationAdapter = new NavigationRecyclerAdapter(context);
        this.navigationAdapter.listener = this;
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(this.requireContext(), DividerItemDecoration.VERTICAL));
        // If the container singleton has not been set up yet, the method reports the failure
        // through Logger2 and returns without adding any entries or attaching an adapter, so the
        // list stays empty.
        AppContainer appContainer = AppContainer.instance;
        if (appContainer != null) {
            NavigationRecyclerAdapter navigationRecyclerAdapter = this.navigationAdapter;
            if (navigationRecyclerAdapter != null) {
                // Empties the list and refreshes the adapter before adding entries, so the screen
                // always shows exactly the entries added below.
                navigationRecyclerAdapter.items.clear();
                navigationRecyclerAdapter.notifyDataSetChanged();
                DarkModeCheck.check(this.requireContext());
                // Entries appear in the order they are added: sunrise and sunset, then wear
                // (optional), settings, backup, help, battery, feedback, privacy, changelog,
                // share, more apps and about. That makes 11 rows, or 12 when wear is supported.
                menuEntry = new MenuEntry(R.id.nav_item_sunset_sunrise);
                menuEntry.iconRes = R.drawable.ic_sunset_24dp;
                menuEntry.title = this.getString(R.string.tool_sun_rise_sun_set);
                menuEntry.description = this.getString(R.string.tool_sun_rise_sun_set_description);
                navigationRecyclerAdapter = this.navigationAdapter;
                if (navigationRecyclerAdapter != null) {
                    navigationRecyclerAdapter.items.add(menuEntry);
                    // The container is read a second time here, and if it is now null the sunrise
                    // entry stays in the list but no adapter is attached.
                    appContainer = AppContainer.instance;
                    if (appContainer != null) {
                        // The wear row is added only on supported setups, so code that searches
                        // the list for it has to handle its absence.
                        if (appContainer.isWearSupported()) {
                            menuEntry = new MenuEntry(R.id.nav_item_wear_manager);
                            menuEntry.iconRes = R.drawable.ic_watch_24dp;
                            menuEntry.title = this.getString(R.string.action_android_ware);
                            menuEntry.description = this.getString(R.string.android_ware_description, this.getString(R.string.app_name));
                            // Only the wear row is checkable, and its initial check state is read
                            // from the running services at the moment the list is built.
                            menuEntry.checkable = true;
                            menuEntry.checked = AndroidUtils.isServiceRunning(this.requireContext(), WearManagerService.class.getName());
                            navigationRecyclerAdapter = this.navigationAdapter;
                            if (navigationRecyclerAdapter != null) {
                                navigationRecyclerAdapter.items.add(menuEntry);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
                                throw null;
                            }
                        }
                        // Settings, backup, help, feedback, privacy, changelog, share, more apps
                        // and about have no description, while sunrise, wear and battery each set
                        // one.
                        menuEntry = new MenuEntry(R.id.nav_item_settings);
                        menuEntry.iconRes = R.drawable.ic_action_settings_24dp;
                        menuEntry.title = this.getString(R.string.action_settings);
                        navigationRecyclerAdapter = this.navigationAdapter;
                        if (navigationRecyclerAdapter != null) {
                            navigationRecyclerAdapter.items.add(menuEntry);
                            menuEntry = new MenuEntry(R.id.nav_item_backup_restore);
                            menuEntry.iconRes = R.drawable.ic_backup_24dp;
                            menuEntry.title = this.getString(R.string.action_backup_restore);
                            navigationRecyclerAdapter = this.navigationAdapter;
                            if (navigationRecyclerAdapter != null) {
                                navigationRecyclerAdapter.items.add(menuEntry);
                                menuEntry = new MenuEntry(R.id.nav_item_help);
                                menuEntry.iconRes = R.drawable.ic_help_24dp;
                                menuEntry.title = this.getString(R.string.action_help);
                                navigationRecyclerAdapter = this.navigationAdapter;
                                if (navigationRecyclerAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
                                    throw null;
                                }
                                navigationRecyclerAdapter.items.add(menuEntry);
                                menuEntry = new MenuEntry(R.id.nav_item_battery_optimization);
                                menuEntry.iconRes = R.drawable.ic_battery_unknown_24dp;
                                menuEntry.title = this.getString(R.string.action_battery_help);
                                menuEntry.description = this.getString(R.string.action_battery_help_description);
                                navigationRecyclerAdapter = this.navigationAdapter;
                                if (navigationRecyclerAdapter != null) {
                                    navigationRecyclerAdapter.items.add(menuEntry);
                                    menuEntry = new MenuEntry(R.id.nav_item_send_feedback);
                                    menuEntry.iconRes = R.drawable.ic_action_feedback_24dp;
                                    menuEntry.title = this.getString(R.string.action_feedback);
                                    navigationRecyclerAdapter = this.navigationAdapter;
                                    if (navigationRecyclerAdapter != null) {
                                        navigationRecyclerAdapter.items.add(menuEntry);
                                        menuEntry = new MenuEntry(R.id.nav_item_privacy_policy);
                                        menuEntry.iconRes = R.drawable.ic_privacy_policy_24dp;
                                        menuEntry.title = this.getString(R.string.action_privacy_policy);
                                        navigationRecyclerAdapter = this.navigationAdapter;
                                        if (navigationRecyclerAdapter != null) {
                                            navigationRecyclerAdapter.items.add(menuEntry);
                                            menuEntry = new MenuEntry(R.id.nav_item_changelog);
                                            menuEntry.iconRes = R.drawable.ic_new_release_24dp;
                                            menuEntry.title = this.getString(R.string.action_changelog);
                                            navigationRecyclerAdapter = this.navigationAdapter;
                                            if (navigationRecyclerAdapter != null) {
                                                navigationRecyclerAdapter.items.add(menuEntry);
                                                menuEntry = new MenuEntry(R.id.nav_item_share_app);
                                                menuEntry.iconRes = R.drawable.ic_action_share_24dp;
                                                menuEntry.title = this.getString(R.string.action_share_app);
                                                navigationRecyclerAdapter = this.navigationAdapter;
                                                if (navigationRecyclerAdapter != null) {
                                                    navigationRecyclerAdapter.items.add(menuEntry);
                                                    menuEntry = new MenuEntry(R.id.nav_item_more_apps);
                                                    menuEntry.iconRes = R.drawable.ic_android_24dp;
                                                    menuEntry.title = this.getString(R.string.more_apps);
                                                    navigationRecyclerAdapter = this.navigationAdapter;
                                                    if (navigationRecyclerAdapter != null) {
                                                        navigationRecyclerAdapter.items.add(menuEntry);
                                                        menuEntry = new MenuEntry(R.id.nav_item_about_app);
                                                        menuEntry.iconRes = R.drawable.ic_action_about_24dp;
                                                        menuEntry.title = this.getString(R.string.action_about);
                                                        navigationRecyclerAdapter = this.navigationAdapter;
                                                        if (navigationRecyclerAdapter != null) {
                                                            navigationRecyclerAdapter.items.add(menuEntry);
                                                            navigationRecyclerAdapter = this.navigationAdapter;
                                                            if (navigationRecyclerAdapter != null) {
                                                                // The adapter is attached to the RecyclerView only
                                                                // after every entry has been added, so the first
                                                                // layout already shows the complete list.
                                                                recyclerView.setAdapter(navigationRecyclerAdapter);
                                                                return;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
                        throw null;
                    }
                    Logger2.fail("First call 'init' function from onCreate() method in Application class!");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
            throw null;
        }
        Logger2.fail("First call 'init' function from onCreate() method in Application class!");
    }

    @Override
    public final void onNavigationItemSelected(MenuEntry menuEntry) {
        Context context;
        // The entry's id selects the action, and an id that matches none of the branches does
        // nothing.
        int n = menuEntry.id;
        if (n == R.id.nav_item_sunset_sunrise) {
            int n1 = SunriseAndSunsetActivity.DEFAULT_VALUE;
            context = this.requireContext();
            context.startActivity(new Intent(context, SunriseAndSunsetActivity.class));
        } else {
            int n2;
            if (n == R.id.nav_item_wear_manager) {
                menuEntry = menuEntry instanceof MenuEntry ? menuEntry : null;
                if (menuEntry != null) {
                    // A checked entry stops the service and is unchecked and redrawn right away.
                    // An unchecked entry goes to startWearManager, and this method does not change
                    // its flag.
                    if (menuEntry.checked) {
                        // The service is stopped through the host activity, so this throws
                        // IllegalStateException if the fragment is not attached.
                        this.requireActivity().stopService(new Intent(this.requireContext(), WearManagerService.class));
                        menuEntry.checked = false;
                        NavigationRecyclerAdapter navigationRecyclerAdapter = this.navigationAdapter;
                        if (navigationRecyclerAdapter != null) {
                            navigationRecyclerAdapter.updateItem(menuEntry);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
                            throw null;
                        }
                    } else {
                        this.startWearManager(menuEntry);
                    }
                }
            } else {
                Lazy tripSyncManager;
                if (n == R.id.nav_item_wallet) {
                    n2 = WalletActivity.DEFAULT_VALUE;
                    context = this.requireContext();
                    context.startActivity(new Intent(context, WalletActivity.class));
                } else {
                    tripSyncManager = this.viewModel;
                    // These entries do not start an activity: each passes a new screen instance
                    // inside a Location2 to the shared view model.
                    if (n == R.id.nav_item_settings) {
                        ((RefreshViewModel)tripSyncManager.getValue()).setLocation(new Location2(new SettingsScreen(), 14));
                    } else {
                        if (n == R.id.nav_item_battery_optimization) {
                            n2 = DkmaActivity.DEFAULT_VALUE;
                            context = this.requireContext();
                            context.startActivity(new Intent(context, DkmaActivity.class));
                            return;
                        }
                        if (n == R.id.nav_item_backup_restore) {
                            n2 = BackupRestoreActivity.DEFAULT_VALUE;
                            context = this.requireContext();
                            Intent intent = new Intent(context, BackupRestoreActivity.class);
                            // Uses the launcher so that the activity's result comes back to this
                            // fragment's handler, unlike the other entries, which call
                            // startActivity directly.
                            this.backupRestoreLauncher.launch(intent);
                        } else if (n == R.id.nav_item_offline_maps) {
                            n2 = OfflineMapsActivity.DEFAULT_VALUE;
                            context = this.requireContext();
                            context.startActivity(new Intent(context, OfflineMapsActivity.class));
                        } else if (n == R.id.nav_item_routes) {
                            ((RefreshViewModel)tripSyncManager.getValue()).setLocation(new Location2(new RoutesFragment(), 14));
                        } else if (n == R.id.nav_item_privacy_policy) {
                            ((RefreshViewModel)tripSyncManager.getValue()).setLocation(new Location2(new PrivacyPolicyFragment(), 14));
                        } else {
                            String string;
                            if (n == R.id.nav_item_share_app) {
                                Object[] objects = new Object[1];
                                context = this.requireContext();
                                String chooserTitle = context.getString(R.string.action_share_app);
                                chooserTitle.getClass();
                                objects[0] = context.getString(R.string.app_name);
                                // The share text is formatted with the app name, and it serves as
                                // both the subject and the start of the body.
                                String shareText = context.getString(R.string.social_share_text, objects);
                                string = context.getString(R.string.app_store_link);
                                Intent intent = new Intent("android.intent.action.SEND");
                                intent.setType("text/plain");
                                intent.putExtra("android.intent.extra.SUBJECT", shareText);
                                // The body is the share text, a space, then the store link, for
                                // example "Share text" + " " + link; if the link is null the body
                                // is just the share text.
                                intent.putExtra("android.intent.extra.TEXT", string == null ? shareText : shareText + " " + string);
                                try {
                                    // The chooser is titled with the same string as the share
                                    // entry itself.
                                    context.startActivity(Intent.createChooser(intent, chooserTitle));
                                }
                                catch (ActivityNotFoundException activityNotFoundException) {
                                    // If no installed app can take the intent, a toast replaces
                                    // the crash that ActivityNotFoundException would otherwise
                                    // cause.
                                    Closeables.showToast(context, context.getString(R.string.error_no_app_installed), true);
                                }
                            } else if (n == R.id.nav_item_help) {
                                n2 = HelpActivity.DEFAULT_VALUE;
                                context = this.requireContext();
                                string = this.getString(R.string.help_url);
                                string.getClass();
                                // Help opens the help URL through the same helper as the
                                // changelog, but passes null where the changelog passes a title.
                                AndroidCompatHelper.startHelpActivity(context, string, null);
                            } else if (n == R.id.nav_item_send_feedback) {
                                n2 = FeedbackActivity.DEFAULT_VALUE;
                                context = this.requireContext();
                                context.startActivity(new Intent(context, FeedbackActivity.class));
                            } else if (n == R.id.nav_item_changelog) {
                                n2 = HelpActivity.DEFAULT_VALUE;
                                context = this.requireContext();
                                string = this.getString(R.string.help_changelog);
                                string.getClass();
                                AndroidCompatHelper.startHelpActivity(context, string, this.getString(R.string.action_changelog));
                            } else if (n == R.id.nav_item_more_apps) {
                                context = this.requireContext();
                                string = this.getString(R.string.dev_page_url);
                                string.getClass();
                                // More apps opens the developer page URL through
                                // RetryStrategy.openUrl instead of starting an activity directly.
                                RetryStrategy.openUrl(context, string);
                            } else if (n == R.id.nav_item_about_app) {
                                n2 = AboutAppActivity.DEFAULT_VALUE;
                                context = this.requireContext();
                                context.startActivity(new Intent(context, AboutAppActivity.class));
                            }
                        }
                    }
                }
            }
        }
    }

    public final void startWearManager(MenuEntry menuEntry) {
        // The dialog cannot be dismissed by the user and stays on screen until code dismisses it,
        // and it is handed to the coroutine task together with the entry.
        ProgressDialog progressDialog = new ProgressDialog(this.requireContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.getString(R.string.progress_dialog_message));
        progressDialog.show();
        // The task runs in the scope of the view lifecycle, created lazily by the library.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner());
        // CoroutineStart.DEFAULT schedules the task at once, and the view lifecycle scope cancels
        // it when the fragment's view is destroyed. getViewLifecycleOwner throws
        // IllegalStateException if this is called while there is no view.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(this, menuEntry, progressDialog, null, 6));
    }

    /**
     * Sets the wear row's check state and redraws it. It returns quietly when the adapter finds no
     * wear entry, for example when wear is unsupported and the row was never added.
     */
    public final void setWearManagerEnabled(boolean bl) {
        NavigationRecyclerAdapter navigationRecyclerAdapter = this.navigationAdapter;
        MenuEntry menuEntry = null;
        if (navigationRecyclerAdapter != null) {
            MenuEntry item = navigationRecyclerAdapter.findWearManagerItem();
            if (item instanceof MenuEntry) {
                menuEntry = item;
            }
            if (menuEntry == null) {
                return;
            }
            menuEntry.checked = bl;
            navigationRecyclerAdapter = this.navigationAdapter;
            if (navigationRecyclerAdapter != null) {
                navigationRecyclerAdapter.updateItem(menuEntry);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigationRecyclerAdapter");
        throw null;
    }
}
