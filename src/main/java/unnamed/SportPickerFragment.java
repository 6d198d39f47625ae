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

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Lists sports to pick from, with recently used ones on top. The "extra_delegate_key" argument is
 * required.
 */
public final class SportPickerFragment extends BaseFragment {
    public ActivitiesAdapter recyclerAdapter;
    public RecyclerView recyclerView;
    public final SettingsStore sportRepository;
    public final MapTrackingController userRepository;
    public final Lazy viewModel;

    /**
     * AppContainer must be initialized before this fragment is constructed, otherwise construction
     * throws.
     */
    public SportPickerFragment() {
        super(com.sylevel.vmfit.R.layout.fragment_recycler_view);
        AppContainer companion;
        companion = AppContainer.instance;
        if (companion == null) {
            ErrorHelper.throwUninitialized("First call 'init' function from onCreate() method in Application class!");
            throw null;
        }
        sportRepository = companion.prefsHelper;
        if (companion == null) {
            ErrorHelper.throwUninitialized("First call 'init' function from onCreate() method in Application class!");
            throw null;
        }
        userRepository = companion.sessionStore;
        viewModel = MiscUtils.createLaunchFlow(this, Reflection.getOrCreateKotlinClass(RefreshViewModel.class), new ViewModelFactory(this, 0), new ViewModelFactory(this, 1));
    }

    // Rebuilds the list: recently used sports first, then all sports sorted
    @Override
    public final void Q() {
        P = true;
        ArrayList<SportListItem> items = new ArrayList<>();
        SettingsStore settings = sportRepository;
        AbstractCollection recentIds = settings.getRecentSportIds();
        List recentSports;
        // With no stored ids, the recent section and both labels are left out.
        if (recentIds.isEmpty()) {
            recentSports = EmptyListSingleton.INSTANCE;
        } else {
            ArrayList<SportType> found = new ArrayList<>();
            Iterator iterator = recentIds.iterator();
            while (iterator.hasNext()) {
                // Each id is found by a linear scan of the SportType entries. An id with no match
                // is skipped, and the stored order is kept.
                int id = ((Number) iterator.next()).intValue();
                EnumEntryList entries = (EnumEntryList) SportType.getEntries();
                EntryIterator entryIterator = StringUtils.entriesIterator(entries, entries);
                Object candidate;
                do {
                    if (!entryIterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = entryIterator.next();
                } while (((SportType) candidate).getId() != id);
                SportType sport = (SportType) candidate;
                if (sport != null) {
                    found.add(sport);
                }
            }
            recentSports = found;
        }
        // A recent sport is listed a second time in the full list below.
        if (!recentSports.isEmpty()) {
            items.add(new SportListItem(SportListItemType.LABEL,
                    Objects.requireNonNull(w(com.sylevel.vmfit.R.string.fragment_sport_picker_recent_sports_label)),
                    null, null, 28));
            for (SportType sport : (List<SportType>) recentSports) {
                items.add(new SportListItem(SportListItemType.SPORT, Objects.requireNonNull(w(sport.getSportNameResId())),
                        sport, settings.getSportConfig(sport), 16));
            }
            items.add(new SportListItem(SportListItemType.LABEL,
                    Objects.requireNonNull(w(com.sylevel.vmfit.R.string.fragment_sport_picker_all_sports_label)),
                    null, null, 28));
        }
        ArrayList allSports = SportTypeCompanion.allSports();
        ArrayList<SportListItem> allItems = new ArrayList<>();
        for (SportType sport : (ArrayList<SportType>) allSports) {
            allItems.add(new SportListItem(SportListItemType.SPORT, Objects.requireNonNull(w(sport.getSportNameResId())),
                    sport, settings.getSportConfig(sport), 16));
        }
        // Only the full list is sorted. The recent section keeps its stored order.
        items.addAll(CollectionHelpers.sortedWith(allItems, new SortComparator(10)));
        ActivitiesAdapter adapter = recyclerAdapter;
        // Q must not run before U has created the adapter.
        if (adapter == null) {
            PropertyChecks.throwUninitializedProperty("recyclerAdapter");
            throw null;
        }
        // The adapter keeps its own list object, and only its contents are replaced.
        ArrayList adapterItems = adapter.items;
        adapterItems.clear();
        adapterItems.addAll(items);
        adapter.d();
    }

    /**
     * Missing arguments or a missing delegate key end in ArgChecks.fail. The title falls back to
     * the sport_picker_title string, and "extra_config" falls back to false.
     */
    @Override
    public final void U(final View view, final Bundle savedInstanceState) {
        view.getClass();
        super.U(view, savedInstanceState);
        BaseBundle arguments = this.q;
        if (arguments != null) {
            String delegateKey = arguments.getString("extra_delegate_key");
            if (delegateKey != null) {
                BaseBundle titleArguments = this.q;
                String title;
                if (titleArguments == null || (title = titleArguments.getString("extra_title")) == null) {
                    title = w(com.sylevel.vmfit.R.string.sport_picker_title);
                }
                BaseBundle configArguments = this.q;
                boolean config = configArguments != null ? configArguments.getBoolean("extra_config") : false;
                BaseBundle trackingArguments = this.q;
                if (trackingArguments != null) {
                    trackingArguments.getBoolean("extra_launched_for_tracking");
                }
                Toolbar toolbar = (MaterialToolbar) view.findViewById(com.sylevel.vmfit.R.id.toolBar);
                toolbar.setTitle(title);
                toolbar.setNavigationIcon(com.sylevel.vmfit.R.drawable.ic_arrow_back_24dp);
                toolbar.setNavigationOnClickListener(new ViewClickHandler(14, this));
                Context context = a0();
                DisplaySettings displaySettings = userRepository.getDisplaySettings();
                recyclerAdapter = new ActivitiesAdapter(context, displaySettings, config, 0);
                // The click callback gets the delegate key taken from the arguments.
                recyclerAdapter.itemClickListener = new ItemClickCallback(3, this, delegateKey, false);
                recyclerView = (RecyclerView) view.findViewById(com.sylevel.vmfit.R.id.recyclerView);
                a0();
                recyclerView.setLayoutManager(new LinearLayoutManager(1));
                // The list applies window insets through its own listener only on API 35 and
                // above.
                if (Build.VERSION.SDK_INT >= 35) {
                    recyclerView.setOnApplyWindowInsetsListener(new InsetsListener(4, this));
                }
                recyclerView.setAdapter(recyclerAdapter);
                return;
            }
        }
        ArgChecks.fail("'delegateKey' is required");
    }
}
