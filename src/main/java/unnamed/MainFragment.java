/*
 * Hosts a five-page ViewPager2 that swiping cannot move, driven only by a bottom navigation bar.
 * The selected page index is kept in selectedPage, saved in the instance state and restored in
 * onViewCreated, with page 2 (the record tab) as the default. onViewCreated builds an
 * activity-scoped UserPosition view model, wires the pager and bar, and observes five LiveData
 * sources through NavigationObserver kinds 0 to 4. selectPage maps a tab id to a page, moves the
 * pager, clears the stats badge and posts a PageSelected event to the view model.
 */
package unnamed;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.elevation.SurfaceColors;
import com.google.android.material.navigation.NavigationBarView;
import com.sylevel.vmfit.R;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;

public final class MainFragment extends BaseFragment implements NavigationBarView.OnItemSelectedListener {
    /**
     * Index i is the tab for page i, matching the mapping in selectPage; tabIds[2] is pageRecord,
     * the default page.
     */
    public final Integer[] tabIds = {R.id.pageHistory, R.id.pageStats, R.id.pageRecord, R.id.pageConditions, R.id.pageMore};

    public UserPosition viewModel;
    public ViewPager2 viewPager;
    public BottomNavigationView bottomNavigationView;

    /**
     * Built lazily; the RefreshViewModel is created on the first getValue, which happens in
     * onViewCreated, with two ProducerFactory instances (kinds 0 and 1) passed to the lazy.
     */
    public final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(RefreshViewModel.class),
            new ProducerFactory(this, 0),
            new ProducerFactory(this, 1)
    );

    /**
     * Always 0 to 4, because selectPage only assigns values in that range, so indexing tabIds with
     * it stays in bounds.
     */
    public int selectedPage = 2;

    /**
     * Must run after onViewCreated has set bottomNavigationView; if the menu has no stats item it
     * returns without change.
     */
    public static void updateStatsBadge(MainFragment fragment) {
        var bottomNavigationView = fragment.bottomNavigationView;
        if (bottomNavigationView == null) {
            // Should throwUninitialized return, the throw null still stops here with a
            // NullPointerException.
            SpeedUtils.throwUninitialized("bottomNavigationView");
            throw null;
        }

        var statsItem = bottomNavigationView.getMenu().findItem(R.id.pageStats);
        if (statsItem == null)
            return;

        var id = statsItem.getItemId();
        var currentNavigationView = fragment.bottomNavigationView;
        if (currentNavigationView != null) {
            // Reuse the badge of this menu item or create and register a new one
            BadgeDrawable badgeDrawable = currentNavigationView.getOrCreateBadge(id);

            // 8 px to the side, with or without text.
            badgeDrawable.setHorizontalOffset(8);

            // Math.max(0, 1) is always 1. setNumber redraws only when the number changes, so
            // repeated calls leave the badge as it is.
            var maxValue = Math.max(0, 1);
            if (badgeDrawable.getNumber() != maxValue) {
                badgeDrawable.setNumber(maxValue);
            }
            return;
        }
        SpeedUtils.throwUninitialized("bottomNavigationView");
        throw null;
    }

    
    public MainFragment() {
        super(R.layout.fragment_main);
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in onViewCreated.
        outState.putInt("saved_state_key_selected_page", selectedPage);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppContainer provider = AppContainer.instance;
        // AppContainer.instance must be set before this fragment's view is created; otherwise an
        // error is raised and the rest of the setup does not run.
        if (provider == null) {
            SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
            return;
        }

        var owner = requireActivity();
        var factory = new FragmentStoreOwner(this, new ViewModelInitializer(provider, 0));
        var store = owner.getViewModelStore();
        var extras = owner.getDefaultViewModelCreationExtras();

        // getClass on a null reference throws a NullPointerException, so these act as null checks
        // before the provider is built.
        store.getClass();
        extras.getClass();

        // The provider uses the activity's store, so this UserPosition instance is the one any
        // other caller with the same key on this activity gets.
        var viewModelProvider = new ViewModelProvider(store, factory, extras);
        var viewModelClass = Reflection.getOrCreateKotlinClass(UserPosition.class);

        // Kotlin gives no qualified name for local or anonymous classes, which cannot be keyed as
        // view models.
        var staticClassName = viewModelClass.getQualifiedName();
        if (staticClassName == null) {
            Logger2.log("Local and anonymous classes can not be ViewModels");
            return;
        }

        // The key uses ViewModelProvider's default-key prefix plus the class name, the same key
        // the plain get(Class) form would use.
        var viewModel = (UserPosition) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(staticClassName), JvmClassMappingKt.getJavaClass(viewModelClass));
        this.viewModel = viewModel;

        // On first creation the pager opens page 2; after a recreation it reopens the saved page,
        // for example 3 if the conditions tab was open.
        selectedPage = (savedInstanceState != null) ? savedInstanceState.getInt("saved_state_key_selected_page") : 2;

        View viewPagerView = view.findViewById(R.id.viewPager);
        viewPagerView.getClass();
        var viewPager = (ViewPager2) viewPagerView;
        this.viewPager = viewPager;
        // With swiping off, pages change only through selectPage.
        viewPager.setUserInputEnabled(false);

        var viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            SpeedUtils.throwUninitialized("viewPager");
            throw null;
        }
        viewPager2.setAdapter(new PageAdapter(
                Objects.requireNonNull(getChildFragmentManager()),
                Objects.requireNonNull(getLifecycle()),
                1
        ));

        viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            SpeedUtils.throwUninitialized("viewPager");
            throw null;
        }
        // Jumps without animation, so a restored page shows directly instead of scrolling across
        // from page 0.
        viewPager2.setCurrentItem(selectedPage, false);
        View bottomNavigationView = view.findViewById(R.id.bottomNavigationView);
        bottomNavigationView.getClass();

        var navigationView = (BottomNavigationView) bottomNavigationView;
        this.bottomNavigationView = navigationView;

        // If the bar is already measured, its height is stored now; otherwise reading it would
        // give a premature value, so a layout-change listener is added instead.
        if (navigationView.isLaidOut() && !navigationView.isLayoutRequested()) {
            viewModel = this.viewModel;
            if (viewModel == null) {
                SpeedUtils.throwUninitialized("viewModel");
                throw null;
            }
            viewModel.navigationBarHeight = navigationView.getHeight();
        } else {
            navigationView.addOnLayoutChangeListener(new LayoutChangeListener(1, this));
        }

        navigationView = this.bottomNavigationView;
        if (navigationView == null) {
            SpeedUtils.throwUninitialized("bottomNavigationView");
            throw null;
        }
        navigationView.setBackgroundColor(SurfaceColors.SURFACE_2.getColor(requireContext()));
        navigationView = this.bottomNavigationView;
        if (navigationView == null) {
            SpeedUtils.throwUninitialized("bottomNavigationView");
            throw null;
        }
        // Checks the tab that matches the restored page before the selection listener is attached.
        navigationView.getMenu().findItem(tabIds[selectedPage]).setChecked(true);
        navigationView = this.bottomNavigationView;
        if (navigationView == null) {
            SpeedUtils.throwUninitialized("bottomNavigationView");
            throw null;
        }
        navigationView.setOnItemSelectedListener(this);

        viewModel = this.viewModel;
        if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }

        // Each observer is tied to the view's lifecycle owner, so LiveData stops delivering once
        // the view is destroyed and the next onViewCreated registers fresh ones.
        var statsLiveData = viewModel.statsData;
        var statsOwner = getViewLifecycleOwner();
        var statsObserver = new NavigationObserver(this, 0);
        statsLiveData.observe(statsOwner, new ObserverWrapper2(statsObserver, 11));

        viewModel = this.viewModel;
        if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }

        var recordLiveData = viewModel.liveData;
        var recordOwner = getViewLifecycleOwner();
        var recordObserver = new NavigationObserver(this, 1);
        recordLiveData.observe(recordOwner, new ObserverWrapper2(recordObserver, 11));

        // This source comes from the shared RefreshViewModel rather than from UserPosition, and
        // this access is what creates it.
        var refreshLiveData = ((RefreshViewModel) sharedViewModel.getValue()).showHistoryEvent;
        var refreshOwner = getViewLifecycleOwner();
        var refreshObserver = new NavigationObserver(this, 2);
        refreshLiveData.observe(refreshOwner, new ObserverWrapper2(refreshObserver, 11));

        viewModel = this.viewModel;
        if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }

        var portraitSelectionLiveData = viewModel.portraitSelectionData;
        var portraitSelectionOwner = getViewLifecycleOwner();
        var portraitSelectionObserver = new NavigationObserver(this, 3);
        portraitSelectionLiveData.observe(portraitSelectionOwner, new ObserverWrapper2(portraitSelectionObserver, 11));

        viewModel = this.viewModel;
        if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }

        var landscapeSelectionLiveData = viewModel.landscapeSelectionData;
        var landscapeSelectionOwner = getViewLifecycleOwner();
        var landscapeSelectionObserver = new NavigationObserver(this, 4);
        landscapeSelectionLiveData.observe(landscapeSelectionOwner, new ObserverWrapper2(landscapeSelectionObserver, 11));
    }

    /** A tab tapped in the bottom navigation bar: switches to its page and selects it. */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        selectPage(item.getItemId());
        // Returning true lets the bar show the tapped item as selected.
        return true;
    }

    /**
     * Maps a tab id to its page index; any id outside the five tabs falls back to page 0, for
     * example pageConditions gives 3 and an unknown id gives 0.
     */
    public final void selectPage(int pageId) {
        int newPage;
        if (pageId == R.id.pageHistory) {
            newPage = 0;
        } else if (pageId == R.id.pageStats) {
            newPage = 1;
        } else if (pageId == R.id.pageRecord) {
            newPage = 2;
        } else if (pageId == R.id.pageConditions) {
            newPage = 3;
        } else if (pageId == R.id.pageMore) {
            newPage = 4;
        } else {
            newPage = 0;
        }

        // Stored before the pager moves so onSaveInstanceState always saves the page now shown.
        selectedPage = newPage;
        if (pageId == R.id.pageStats) {
            // Opening the stats page clears its badge
            var bottomNavigationView = this.bottomNavigationView;
            if (bottomNavigationView == null) {
                SpeedUtils.throwUninitialized("bottomNavigationView");
                throw null;
            }

            // Detaches the badge from the item view and drops the registered badge, so the next
            // updateStatsBadge creates a new one instead of reusing this one.
            bottomNavigationView.removeBadge(R.id.pageStats);
        }

        var viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            SpeedUtils.throwUninitialized("viewPager");
            throw null;
        }

        viewPager2.setCurrentItem(selectedPage, false);
        var viewModel = this.viewModel;
        if (viewModel == null) {
            SpeedUtils.throwUninitialized("viewModel");
            throw null;
        }

        var page = selectedPage;
        var owner = viewModel.pageEvents;
        owner.getClass();
        // postValue delivers on the main thread, so this also works off it; several posts before
        // delivery leave only the last. The flag is true only for page 2, the record page.
        owner.postValue(new PageSelected(page == 2));
    }
}
