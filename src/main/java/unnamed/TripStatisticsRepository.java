/*
 * Reads trip aggregates from the TRIP table through the database held by AppContainer.
 * getPeriodStatistics groups trips by month or by day, then fills every month or day of the
 * filter's range with either the grouped sums or an empty entry, giving a gap-free series.
 * getTotals sums stopped trips in the range, then uses a second query to remove the -9999
 * placeholder elevations from the elevation sums. Both methods build SQL text from the filter's
 * millisecond bounds and close each cursor on both success and failure.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

public final class TripStatisticsRepository implements TripStatisticsDataSource {
    public final AppContainer dbHelper;

    public TripStatisticsRepository(AppContainer dbHelper) {
        this.dbHelper = dbHelper;
    }

    public final ArrayList getPeriodStatistics(DateRangeFilter dateRangeFilter) {
        // getClass() serves as a null check, throwing NullPointerException for a null filter or a
        // null database.
        dateRangeFilter.getClass();
        SQLiteDatabase database = this.dbHelper.database;
        database.getClass();
        PeriodType periodType;
        // Only YEAR ranges are bucketed by month; every other range type is bucketed by day.
        switch (dateRangeFilter.rangeType) {
            case YEAR:
                periodType = PeriodType.YEAR;
                break;
            default:
                periodType = PeriodType.DEFAULT;
                break;
        }
        // A trip counts only when it both starts and ends inside the range, so trips crossing
        // either bound are left out.
        String dateWhere = "start_date_time_millis >= " + dateRangeFilter.startMillis + " AND end_date_time_millis <= " + dateRangeFilter.endMillis;
        String strFormat = periodType == PeriodType.YEAR ? "%m" : "%d-%m";
        Locale locale = Locale.US;
        // Millis are divided by 1000 for SQLite's unixepoch modifier. The group key is the month,
        // or the day and month, of the UTC start date.
        String query = "SELECT start_date_time_millis, sum(duration_seconds), sum(distance_meters), sum(calories_burned) FROM TRIP WHERE " + dateWhere + " GROUP BY strftime('" + strFormat + "',date(start_date_time_millis / 1000, 'unixepoch')) ORDER BY start_date_time_millis ASC";
        ArrayList tripStatisticsList = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        Cursor cursor = database.rawQuery(query, null);
        try {
            while (cursor.moveToNext()) {
                PeriodStatistics statistics = new PeriodStatistics();
                calendar.setTimeInMillis(cursor.getLong(0));
                // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, zero-based MONTH and YEAR, read in
                // the device time zone.
                statistics.day = calendar.get(5);
                statistics.month = calendar.get(2);
                statistics.year = calendar.get(1);
                statistics.durationSeconds = cursor.getLong(1);
                statistics.distanceMeters = cursor.getFloat(2);
                statistics.caloriesBurned = cursor.getFloat(3);
                tripStatisticsList.add(statistics);
            }
        } catch (Throwable e) {
            try {
                cursor.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        cursor.close();
        int periodCount;
        if (periodType == PeriodType.YEAR) {
            long startDate = dateRangeFilter.startMillis;
            long endDate = dateRangeFilter.endMillis;
            Calendar startCalendar = new GregorianCalendar();
            startCalendar.setTimeInMillis(startDate);
            Calendar endCalendar = new GregorianCalendar();
            endCalendar.setTimeInMillis(endDate);
            // Month difference: January 2023 to December 2023 gives 11, and the loop from 0 to 11
            // inclusive yields 12 months.
            periodCount = ((endCalendar.get(1) * 12) + endCalendar.get(2)) - ((startCalendar.get(1) * 12) + startCalendar.get(2));
        } else {
            // Whole days plus one: a range from midnight on day 1 to the last millisecond of day 7
            // spans 7*86400000-1 ms, which gives 6+1 = 7 days.
            periodCount = (int) ((dateRangeFilter.endMillis - dateRangeFilter.startMillis) / 86400000L) + 1;
        }
        ArrayList tripStatisticsListResult = new ArrayList();
        Calendar periodCalendar = Calendar.getInstance();
        periodCalendar.setTimeInMillis(dateRangeFilter.startMillis);
        // Months are counted from 0 to periodCount inclusive, days from 1 to periodCount.
        int i = periodType != PeriodType.YEAR ? 1 : 0;
        // A count below the starting index, as when end precedes start, returns an empty list.
        if (i <= periodCount) {
            while (true) {
                int day = periodCalendar.get(5);
                int month = periodCalendar.get(2);
                int year = periodCalendar.get(1);
                PeriodStatistics match = null;
                // Linear scan of the grouped rows for the first one in the same month, or on the
                // same day, of the same year.
                Iterator it = tripStatisticsList.iterator();
                while (it.hasNext()) {
                    PeriodStatistics candidate = (PeriodStatistics) it.next();
                    if (periodType == PeriodType.YEAR
                            ? candidate.month == month && candidate.year == year
                            : candidate.day == day && candidate.month == month && candidate.year == year) {
                        match = candidate;
                        break;
                    }
                }
                if (match != null) {
                    // The result holds a fresh copy of the matched row, not the row from the query
                    // list.
                    PeriodStatistics copy = new PeriodStatistics();
                    copy.day = match.day;
                    copy.month = match.month;
                    copy.year = match.year;
                    copy.durationSeconds = match.durationSeconds;
                    copy.distanceMeters = match.distanceMeters;
                    copy.caloriesBurned = match.caloriesBurned;
                    tripStatisticsListResult.add(copy);
                } else {
                    // A period with no trips gets an entry that carries only its date, with the
                    // sums left at PeriodStatistics' defaults.
                    PeriodStatistics empty = new PeriodStatistics();
                    empty.day = day;
                    empty.month = month;
                    empty.year = year;
                    tripStatisticsListResult.add(empty);
                }
                // Adds one MONTH (field 2) or one DAY_OF_MONTH (field 5) to move to the next
                // period.
                periodCalendar.add(periodType == PeriodType.YEAR ? 2 : 5, 1);
                if (i == periodCount) {
                    break;
                }
                i++;
            }
        }
        return tripStatisticsListResult;
    }

    public final TripTotals getTotals(DateRangeFilter dateRangeFilter) {
        dateRangeFilter.getClass();
        SQLiteDatabase database = this.dbHelper.database;
        database.getClass();
        long startMillis = dateRangeFilter.startMillis;
        long endMillis = dateRangeFilter.endMillis;
        String dateWhere = "start_date_time_millis >= " + startMillis + " AND end_date_time_millis <= " + endMillis;
        TripRecord.RecordState stoppedState = TripRecord.RecordState.STOPPED;
        // State is stored as the enum ordinal, so reordering RecordState changes which rows match.
        String stateWhere = dateWhere + " AND state = " + stoppedState.ordinal();
        Locale locale = Locale.US;
        String query = "SELECT COUNT(*), SUM(distance_meters), SUM(duration_seconds), SUM(co_saved_grams), SUM(calories_burned), SUM(coins), SUM(elevation_gain_meters), SUM(elevation_lost_meters) FROM TRIP WHERE " + stateWhere + " ";
        FloatPair elevationCorrection = null;
        Cursor cursor = database.rawQuery(query, null);
        TripTotals totals;
        try {
            // null is returned only when the cursor has no first row.
            if (cursor.moveToFirst()) {
                totals = new TripTotals();
                totals.tripCount = cursor.getLong(0);
                totals.distanceMeters = cursor.getFloat(1);
                totals.durationSeconds = cursor.getLong(2);
                // Columns 3 and 5 are read without being stored in the totals.
                cursor.getFloat(3);
                totals.caloriesBurned = cursor.getFloat(4);
                cursor.getFloat(5);
                totals.elevationGainMeters = cursor.getFloat(6);
                totals.elevationLostMeters = cursor.getFloat(7);
            } else {
                cursor.close();
                totals = null;
            }
        } catch (Throwable e) {
            try {
                cursor.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        cursor.close();
        if (totals == null) {
            return null;
        }
        // Trips without elevation data store -9999 as placeholder; their sums are taken back out of the totals.
        String conditionSuffix = "start_date_time_millis >= " + startMillis + " AND end_date_time_millis <= " + endMillis
                + " AND state = " + stoppedState.ordinal()
                + " AND elevation_gain_meters = -9999.0 AND elevation_lost_meters = -9999.0";
        // Only stopped trips in the same range whose gain and loss both equal -9999 are summed
        // here.
        Cursor elevationCursor = database.rawQuery("SELECT SUM(elevation_gain_meters), SUM(elevation_lost_meters) FROM TRIP WHERE " + conditionSuffix + " ", null);
        try {
            if (elevationCursor.moveToFirst()) {
                elevationCorrection = new FloatPair();
                elevationCorrection.first = elevationCursor.getFloat(0);
                elevationCorrection.second = elevationCursor.getFloat(1);
            } else {
                elevationCursor.close();
            }
        } catch (Throwable e) {
            try {
                elevationCursor.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        elevationCursor.close();
        if (elevationCorrection != null) {
            // Subtracting the placeholder sum cancels it out: two such trips add -19998 to the
            // gain total, and subtracting -19998 leaves the sum of the real values.
            totals.elevationGainMeters -= elevationCorrection.first;
            totals.elevationLostMeters -= elevationCorrection.second;
        }
        return totals;
    }
}
