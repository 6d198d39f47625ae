/*
 * Parcelable holder of the stats screen's chosen period and date range, starting as DAY with
 * today's filter. writeToParcel writes the period's ordinal first, then the range, so whatever
 * reads it back through CREATOR must follow that same order.
 */
package quanovex.biz.gpstrack.stats.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilterCreator;

import unnamed.ParcelCreator;

public final class StatsScreenViewData implements Parcelable {
    public static final ParcelCreator CREATOR = new ParcelCreator(29);

    public StatsPeriod period;
    public DateRangeFilter dateRange;

    public StatsScreenViewData() {
        this.period = StatsScreenViewData.StatsPeriod.DAY;
        this.dateRange = DateRangeFilterCreator.createTodayFilter();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is stored, so reordering StatsPeriod constants changes how existing
        // parcels are read.
        dest.writeInt(this.period.ordinal());
        dest.writeParcelable(this.dateRange, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public enum StatsPeriod {
        DAY,
        WEEK,
        MONTH,
        YEAR,
        LAST_30;

        /**
         * The entries list is built once from values(), in declaration order, and shared by every
         * getEntries call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
