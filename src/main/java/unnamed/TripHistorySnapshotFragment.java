/*
 * Shows the trip history list for one activity type and date range under a toolbar. onViewCreated
 * reads the page limit, sport, date range filter and click flag from the fragment arguments. It
 * gets a RefreshViewModel scoped to the hosting activity, titles the toolbar from the sport and
 * sets the subtitle to the formatted range. On first creation only, it adds a TripHistoryFragment2
 * child with the same values; after recreation, the child restored by the FragmentManager is kept
 * rather than duplicated.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.enums.EnumEntries;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.sylevel.vmfit.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

public final class TripHistorySnapshotFragment extends BaseFragment {

    public TripHistorySnapshotFragment() {
        super(R.layout.fragment_trip_history_snapshot);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        Bundle mArguments = getArguments();
        // The limit defaults to 20 only when there are no arguments; if the bundle exists but
        // lacks the key, getInt returns 0.
        int i = mArguments != null ? mArguments.getInt("extra_page_limit") : 20;
        EnumEntries entries = ActivityType.getEntries();
        Bundle sportArguments = getArguments();
        // The sport arrives as an ActivityType ordinal and is looked up in the entries list, so an
        // ordinal outside its range throws.
        int sportIndex = sportArguments != null ? sportArguments.getInt("extra_sport") : ActivityType.UNKNOWN.ordinal();
        ActivityType sport = (ActivityType) entries.get(sportIndex);
        int sdkInt = Build.VERSION.SDK_INT;
        Bundle filterArguments = getArguments();
        DateRangeFilter filter = null;
        // On API 33 and above the filter is read through ParcelableExtras; older versions use the
        // untyped getParcelable and a cast.
        if (sdkInt >= 33) {
            if (filterArguments != null) {
                filter = (DateRangeFilter) ParcelableExtras.getDateRangeFilter(filterArguments);
            }
        } else if (filterArguments != null) {
            filter = (DateRangeFilter) filterArguments.getParcelable("extra_date_range_filter");
        }
        // The filter is required. Without it the method returns after logging, so no title or
        // subtitle is set and no child list is added.
        if (filter == null) {
            Logger2.logError("'DateRangeFilter' is required!");
            return;
        }
        Bundle clickArguments = getArguments();
        // Click handling defaults to false when there are no arguments.
        boolean z = clickArguments != null ? clickArguments.getBoolean("extra_handle_clicks") : false;
        FragmentActivity activity = requireActivity();
        ViewModelStore modelStore = activity.getViewModelStore();
        ViewModelProvider.Factory modelFactory = activity.getDefaultViewModelProviderFactory();
        CreationExtras creationArgs = activity.getDefaultViewModelCreationExtras();
        modelStore.getClass();
        modelFactory.getClass();
        creationArgs.getClass();
        // The provider is built from the activity's store, factory and extras, so the view model
        // is shared with the activity and its other fragments rather than scoped to this one.
        ViewModelProvider provider = new ViewModelProvider(modelStore, modelFactory, creationArgs);
        KClass classRef = Reflection.getOrCreateKotlinClass(RefreshViewModel.class);
        String qualifiedName = classRef.getQualifiedName();
        if (qualifiedName == null) {
            Logger2.logUnsupported("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The key uses the same default-key prefix plus the qualified class name as
        // ViewModelProvider.get(Class), so both calls resolve to one instance.
        RefreshViewModel tripViewModel = (RefreshViewModel) provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), JvmClassMappingKt.getJavaClass(classRef));
        MaterialToolbar materialToolbar = (MaterialToolbar) view.findViewById(R.id.toolBar);
        // UNKNOWN gets the plain title. Every other sport fills the placeholder: OTHER uses its
        // sport name string, and the rest use their activity name string.
        materialToolbar.setTitle(sport == ActivityType.UNKNOWN ? getString(R.string.fragment_trip_history_snapshot_title) : getString(R.string.fragment_trip_history_snapshot_title_sport_placeholder, sport == ActivityType.OTHER ? getString(sport.getSportNameResId()) : getString(sport.getActivityNameResId())));
        materialToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp);
        materialToolbar.setNavigationOnClickListener(new DismissClickListener(tripViewModel, 1));
        DateRangeFilter.RangeType granularity = filter.rangeType;
        String formatDateRange;
        // The subtitle depends on range type. DAY shows the start date, YEAR shows the start year
        // as four digits, and MONTH uses Formatter.formatMonth. Any other type shows the span from
        // start to end. Flag 16 is DateUtils.FORMAT_SHOW_DATE.
        switch (granularity) {
            case DAY:
                formatDateRange = DateUtils.formatDateTime(requireContext(), filter.startMillis, 16);
                break;
            case YEAR: {
                long startMillis = filter.startMillis;
                DecimalFormat decimalFormat = Formatter.decimalFormat;
                formatDateRange = new SimpleDateFormat("yyyy", Locale.getDefault()).format(Long.valueOf(startMillis));
                formatDateRange.getClass();
                break;
            }
            case MONTH:
                formatDateRange = Formatter.formatMonth(filter.startMillis);
                break;
            default:
                formatDateRange = DateUtils.formatDateRange(requireContext(), filter.startMillis, filter.endMillis, 16);
                break;
        }
        materialToolbar.setSubtitle(formatDateRange);
        // From API 35 on, the content frame gets an insets listener that adjusts its padding.
        if (sdkInt >= 35) {
            FrameLayout layoutContent = (FrameLayout) view.findViewById(R.id.layoutContent);
            layoutContent.setOnApplyWindowInsetsListener(new InsetsPaddingListener(layoutContent, 1));
        }
        // Skipped on restore, because the FragmentManager re-creates the child saved under the
        // same container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            fragmentManager.getClass();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            sport.getClass();
            Fragment tripHistoryFragment = new TripHistoryFragment2();
            Bundle bundle = new Bundle();
            bundle.putInt("extra_page_limit", i);
            bundle.putInt("extra_sport", sport.ordinal());
            bundle.putParcelable("extra_date_range_filter", filter);
            // The child hides its empty-list call to action. The click flag is passed on under a
            // different key, extra_should_handle_clicks.
            bundle.putBoolean("extra_no_activities_cta_visible", false);
            bundle.putBoolean("extra_should_handle_clicks", z);
            tripHistoryFragment.setArguments(bundle);
            // The tag lets the child list be found later with findFragmentByTag.
            transaction.add(R.id.layoutContent, tripHistoryFragment, "TripHistoryListFragment");
            transaction.commit();
        }
    }
}
