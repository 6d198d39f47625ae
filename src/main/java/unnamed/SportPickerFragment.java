/*
 * Shows a list of sports to pick from and passes the chosen one back through a RefreshViewModel
 * scoped to the activity. onViewCreated builds the toolbar, the adapter and the list from the
 * fragment arguments. loadSports refills the adapter on resume and whenever the fragment is shown
 * again. A tap runs pickSport, which saves the sport as most recent in shared preferences, posts
 * it with the caller's delegate key and sends the close event; the adapter must exist before
 * loadSports runs, so onViewCreated has to complete first.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Collections;
import java.util.LinkedList;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SportPickerFragment extends BaseFragment {
    /**
     * Assigned only in onViewCreated; loadSports throws if it is still unset.
     */
    public ActivitiesAdapter recyclerAdapter;
    public RecyclerView recyclerView;
    public final SettingsStore sportRepository;
    public final MapTrackingController userRepository;
    public final Lazy viewModel;

    public SportPickerFragment() {
        super(com.sylevel.vmfit.R.layout.fragment_recycler_view);
        AppContainer companion;
        // The application must have initialised AppContainer before this fragment is constructed;
        // otherwise an error is logged and a NullPointerException is thrown.
        companion = AppContainer.instance;
        if (companion == null) {
            Logger2.error("First call 'init' function from onCreate() method in Application class!");
            throw null;
        }
        sportRepository = companion.prefsHelper;
        if (companion == null) {
            Logger2.error("First call 'init' function from onCreate() method in Application class!");
            throw null;
        }
        userRepository = companion.sessionStore;
        // The view model comes from the activity's store and is created on first access, so
        // fragments of the same activity share one instance.
        viewModel = MiscUtils.createLaunchFlow(this, Reflection.getOrCreateKotlinClass(RefreshViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadSports();
    }

    /** Shown again when a screen above it closes (a sport's workout settings): rebuilt as on resume. */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadSports();
        }
    }

    // Rebuilds the list: recently used sports first, then all sports sorted
    public final void loadSports() {
        ArrayList<SportListItem> items = new ArrayList<>();
        SettingsStore settings = sportRepository;
        AbstractCollection recentIds = settings.loadRecentSports();
        List recentSports;
        if (recentIds.isEmpty()) {
            recentSports = Collections.emptyList();
        } else {
            ArrayList<ActivityType> found = new ArrayList<>();
            Iterator iterator = recentIds.iterator();
            while (iterator.hasNext()) {
                // Each stored id is matched by a linear search over all ActivityType entries; ids
                // that match nothing are dropped and the stored order is kept. Example: stored [4,
                // 99, 1] with no sport 99 yields the sports for 4 and then 1.
                int id = ((Number) iterator.next()).intValue();
                Iterator<ActivityType> entryIterator = ActivityType.getEntries().iterator();
                Object candidate;
                do {
                    if (!entryIterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = entryIterator.next();
                } while (((ActivityType) candidate).getId() != id);
                ActivityType sport = (ActivityType) candidate;
                if (sport != null) {
                    found.add(sport);
                }
            }
            recentSports = found;
        }
        // The recent block and its two labels appear only when at least one stored id still
        // matches a sport; otherwise the list holds just the sorted sports.
        if (!recentSports.isEmpty()) {
            items.add(new SportListItem(SportListItemType.LABEL,
                    Objects.requireNonNull(getString(com.sylevel.vmfit.R.string.fragment_sport_picker_recent_sports_label)),
                    null, null, 28));
            for (ActivityType sport : (List<ActivityType>) recentSports) {
                items.add(new SportListItem(SportListItemType.SPORT, Objects.requireNonNull(getString(sport.getSportNameResId())),
                        sport, settings.getAutoPauseMode(sport), 16));
            }
            items.add(new SportListItem(SportListItemType.LABEL,
                    Objects.requireNonNull(getString(com.sylevel.vmfit.R.string.fragment_sport_picker_all_sports_label)),
                    null, null, 28));
        }
        ArrayList allSports = ActivityType.allSports();
        ArrayList<SportListItem> allItems = new ArrayList<>();
        for (ActivityType sport : (ArrayList<ActivityType>) allSports) {
            allItems.add(new SportListItem(SportListItemType.SPORT, Objects.requireNonNull(getString(sport.getSportNameResId())),
                    sport, settings.getAutoPauseMode(sport), 16));
        }
        // Only the full list is sorted, with SortComparator(10); the recent block keeps its
        // most-recent-first order.
        items.addAll(CollectionsKt.sortedWith(allItems, new SortComparator(10)));
        ActivitiesAdapter adapter = recyclerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
            throw null;
        }
        ArrayList adapterItems = adapter.items;
        // The adapter's own list is replaced in place and then fully redrawn.
        adapterItems.clear();
        adapterItems.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        BaseBundle arguments = this.getArguments();
        // Without arguments or an extra_delegate_key string, none of the setup below runs and
        // Logger2.fail is called, which leaves recyclerAdapter unset.
        if (arguments != null) {
            String delegateKey = arguments.getString("extra_delegate_key");
            if (delegateKey != null) {
                BaseBundle titleArguments = this.getArguments();
                String title;
                // A missing extra_title falls back to the default picker title.
                if (titleArguments == null || (title = titleArguments.getString("extra_title")) == null) {
                    title = getString(com.sylevel.vmfit.R.string.sport_picker_title);
                }
                BaseBundle configArguments = this.getArguments();
                // extra_config defaults to false and is passed to the adapter.
                boolean config = configArguments != null ? configArguments.getBoolean("extra_config") : false;
                BaseBundle trackingArguments = this.getArguments();
                if (trackingArguments != null) {
                    trackingArguments.getBoolean("extra_launched_for_tracking");
                }
                Toolbar toolbar = (MaterialToolbar) view.findViewById(com.sylevel.vmfit.R.id.toolBar);
                toolbar.setTitle(title);
                toolbar.setNavigationIcon(com.sylevel.vmfit.R.drawable.ic_arrow_back_24dp);
                toolbar.setNavigationOnClickListener(v -> closePicker());
                Context context = requireContext();
                UnitSystem displaySettings = userRepository.getMeasurementUnits();
                recyclerAdapter = new ActivitiesAdapter(context, displaySettings, config, 0);
                // A tap hands pickSport the delegate key captured from the arguments and the sport
                // of the tapped item.
                recyclerAdapter.itemClickListener = item -> {
                    pickSport(delegateKey, ((SportListItem) item).sport);
                    return Unit.INSTANCE;
                };
                recyclerView = (RecyclerView) view.findViewById(com.sylevel.vmfit.R.id.recyclerView);
                requireContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                // Window insets are applied to the list only on API level 35 and above.
                if (Build.VERSION.SDK_INT >= 35) {
                    recyclerView.setOnApplyWindowInsetsListener(new WindowInsetsListener(recyclerView, 2));
                }
                recyclerView.setAdapter(recyclerAdapter);
                return;
            }
        }
        Logger2.fail("'delegateKey' is required");
    }

    /** Closes the picker (the screen on top of the activity's stack). */
    public final void closePicker() {
        ((RefreshViewModel) viewModel.getValue()).refreshEvents.setValue(new Event(new Pair2(Boolean.TRUE, Boolean.FALSE)));
    }

    /**
     * Sends the picked sport to whoever opened the picker (retryEvents Event(Entry2(delegateKey,
     * sport))), puts it first among the recent sports (at most MAX_RECENT) and closes the picker.
     */
    public final void pickSport(String delegateKey, ActivityType sport) {
        LinkedList recent = sportRepository.loadRecentSports();
        // Passing an Integer removes by value, not by position, and removing before addFirst keeps
        // each id in the list only once.
        recent.remove(Integer.valueOf(sport.getId()));
        recent.addFirst(sport.getId());
        // Example with MAX_RECENT 3: [5, 2, 7] and picking 2 gives [2, 5, 7]; picking 9 instead
        // gives [9, 5, 2, 7], which is trimmed to [9, 5, 2].
        while (recent.size() > MAX_RECENT) {
            recent.removeLast();
        }
        // The ids are saved as a JSON array with apply, so the write to disk happens
        // asynchronously.
        sportRepository.prefs.edit().putString("com.sylevel.gpstrack.recent.sports", new Gson().toJson(recent)).apply();
        ((RefreshViewModel) viewModel.getValue()).retryEvents.setValue(new Event(new Entry2(delegateKey, sport)));
        closePicker();
    }

    /**
     * The upper bound on stored recent sports; only pickSport enforces it.
     */
    public static final int MAX_RECENT = 3;
}
