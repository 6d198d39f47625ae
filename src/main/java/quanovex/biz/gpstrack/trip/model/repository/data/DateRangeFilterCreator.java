package quanovex.biz.gpstrack.trip.model.repository.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Calendar;

import kotlin.enums.EnumEntries;

public final class DateRangeFilterCreator implements Parcelable.Creator<DateRangeFilter> {

    /**
     * Creates a filter covering the current day, from its midnight to the next midnight.
     *
     * @return the object filter
     */
    @NonNull
    public static DateRangeFilter createTodayFilter() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        long startMillis = start.getTimeInMillis();
        // Adding one calendar day gives the next local midnight even across a daylight-saving
        // change, where the day lasts 23 or 25 hours instead of 24.
        start.add(Calendar.DATE, 1);
        long endMillis = start.getTimeInMillis();

        DateRangeFilter filter = new DateRangeFilter();
        filter.rangeType = DateRangeFilter.RangeType.TODAY;
        filter.startMillis = startMillis;
        filter.endMillis = endMillis;

        return filter;
    }

    @Override
    @NonNull
    public DateRangeFilter createFromParcel(@NonNull Parcel source) {
        DateRangeFilter filter = new DateRangeFilter();
        EnumEntries entries = DateRangeFilter.RangeType.getEntries();
        // The range type travels as its ordinal, so reordering RangeType changes what stored parcels
        // decode to. An ordinal outside the entries throws ArrayIndexOutOfBoundsException. Reading
        // order is range type int, start long, end long.
        filter.rangeType = ((DateRangeFilter.RangeType[]) entries.toArray(new DateRangeFilter.RangeType[0]))[source.readInt()];
        filter.startMillis = source.readLong();
        filter.endMillis = source.readLong();

        return filter;
    }

    @Override
    @NonNull
    public DateRangeFilter[] newArray(int size) {
        return new DateRangeFilter[size];
    }
}
