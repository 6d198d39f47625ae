package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

import kotlin.Pair;

import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

/**
 * View model of the history screen (TripHistoryFragment): the selected date tab and the sport
 * filter, kept in the SavedStateHandle, and the filter they make, published as activeFilter
 * (a Pair of ActivityType and DateRangeFilter). The screen forwards each filter to the list.
 */
public final class TripHistoryViewModel extends ViewModel {
    /** Date range of each tab of fragment_trip_history's TabLayout, in tab order. */
    public static final DateRangeFilter.RangeType[] TAB_RANGES = {
            DateRangeFilter.RangeType.ALL,
            DateRangeFilter.RangeType.TODAY,
            DateRangeFilter.RangeType.THIS_WEEK,
            DateRangeFilter.RangeType.THIS_MONTH
    };

    public final SavedStateHandle savedState;
    public final TrackingManager tripRepository;
    public final MapTrackingController settings;
    /** Index into TAB_RANGES of the selected tab. */
    public int tabIndex;
    /** UNKNOWN means all sports. */
    public ActivityType sportFilter;
    public final MutableLiveData activeFilter = new MutableLiveData();

    public TripHistoryViewModel(SavedStateHandle savedState, TrackingManager tripRepository, MapTrackingController settings) {
        savedState.getClass();
        this.savedState = savedState;
        this.tripRepository = tripRepository;
        this.settings = settings;
        Integer savedTab = (Integer) savedState.get("saved_state_selected_tab");
        this.tabIndex = savedTab != null && savedTab >= 0 && savedTab < TAB_RANGES.length ? savedTab : 0;
        ActivityType savedSport = (ActivityType) savedState.get("saved_state_selected_sport_filter");
        this.sportFilter = savedSport != null ? savedSport : ActivityType.UNKNOWN;
        refresh();
    }

    /** Selects a date tab and publishes the new filter; an index outside the tabs is ignored. */
    public final void selectTab(int index) {
        if (index < 0 || index >= TAB_RANGES.length || index == this.tabIndex) {
            return;
        }
        this.tabIndex = index;
        this.savedState.set("saved_state_selected_tab", index);
        refresh();
    }

    /** Publishes the filter of the selected tab and sport again, with the ranges taken from now. */
    public final void refresh() {
        this.activeFilter.setValue(new Pair(this.sportFilter, createFilter(TAB_RANGES[this.tabIndex], System.currentTimeMillis())));
    }

    /**
     * The range of the given kind that contains nowMillis, in local time: the day, the week (from
     * the locale's first day of the week) or the month. ALL has no bounds.
     */
    public static DateRangeFilter createFilter(DateRangeFilter.RangeType rangeType, long nowMillis) {
        if (rangeType == DateRangeFilter.RangeType.ALL) {
            return new DateRangeFilter(rangeType, 0L, 0L);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int field;
        if (rangeType == DateRangeFilter.RangeType.THIS_WEEK || rangeType == DateRangeFilter.RangeType.WEEK) {
            int back = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
            calendar.add(Calendar.DATE, -back);
            field = Calendar.WEEK_OF_YEAR;
        } else if (rangeType == DateRangeFilter.RangeType.THIS_MONTH || rangeType == DateRangeFilter.RangeType.MONTH) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            field = Calendar.MONTH;
        } else if (rangeType == DateRangeFilter.RangeType.YEAR) {
            calendar.set(Calendar.DAY_OF_YEAR, 1);
            field = Calendar.YEAR;
        } else {
            field = Calendar.DATE;
        }
        long startMillis = calendar.getTimeInMillis();
        calendar.add(field, 1);
        return new DateRangeFilter(rangeType, startMillis, calendar.getTimeInMillis());
    }
}
