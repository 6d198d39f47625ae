package quanovex.biz.gpstrack.trip.model.repository.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * A date range for trip queries: the kind of range and its bounds in epoch milliseconds (start
 * inclusive, end exclusive). ALL carries no bounds. Parcelled as the kind's ordinal, then start,
 * then end (read back by DateRangeFilterCreator).
 */
public final class DateRangeFilter implements Parcelable {
    public static final Parcelable.Creator<DateRangeFilter> CREATOR = new DateRangeFilterCreator();

    /**
     * What the range stands for. The history tabs use ALL, TODAY, THIS_WEEK and THIS_MONTH; the
     * statistics periods use DAY, WEEK, MONTH, YEAR and LAST_30.
     */
    public enum RangeType {
        ALL,
        TODAY,
        THIS_WEEK,
        THIS_MONTH,
        DAY,
        WEEK,
        MONTH,
        YEAR,
        LAST_30;

        private static final EnumEntries<RangeType> ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<RangeType> getEntries() {
            return ENTRIES;
        }
    }

    public RangeType rangeType = RangeType.ALL;
    public long startMillis;
    public long endMillis;

    public DateRangeFilter() {
    }

    public DateRangeFilter(RangeType rangeType, long startMillis, long endMillis) {
        this.rangeType = rangeType;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rangeType.ordinal());
        dest.writeLong(startMillis);
        dest.writeLong(endMillis);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateRangeFilter)) {
            return false;
        }
        DateRangeFilter other = (DateRangeFilter) obj;
        return rangeType == other.rangeType && startMillis == other.startMillis && endMillis == other.endMillis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(endMillis) + ((Long.hashCode(startMillis) + (rangeType.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        return "DateRangeFilter(rangeType=" + rangeType + ", startMillis=" + startMillis + ", endMillis=" + endMillis + ")";
    }
}
