package unnamed;

import java.util.ArrayList;

import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

/** Statistics over the TRIP table for a date range. */
public interface TripStatisticsDataSource {
    /** One PeriodStatistics per day (per month for YEAR ranges) of the range, in order. */
    ArrayList getPeriodStatistics(DateRangeFilter dateRangeFilter);

    /** Totals of the stopped trips inside the range, or null when the query gives no row. */
    TripTotals getTotals(DateRangeFilter dateRangeFilter);
}
