/*
 * Immutable value holding the selected activity type, a date range filter and whether the call to
 * action for no activities is visible, with equality, hashing and text built from all three
 * fields.
 */
package unnamed;

import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

public final class TripsFilterProperties {
    public final ActivityType sport;
    public final DateRangeFilter dateRangeFilter;
    public final boolean noActivitiesCtaVisible;

    public TripsFilterProperties(ActivityType activityType, DateRangeFilter dateRangeFilter, boolean noActivitiesCtaVisible) {
        // A null type or filter fails here with NullPointerException.
        activityType.getClass();
        dateRangeFilter.getClass();
        this.sport = activityType;
        this.dateRangeFilter = dateRangeFilter;
        this.noActivitiesCtaVisible = noActivitiesCtaVisible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripsFilterProperties)) {
            return false;
        }
        TripsFilterProperties tripsFilterProperties = (TripsFilterProperties) obj;
        // The types are compared by reference, not with equals.
        if (this.sport != tripsFilterProperties.sport) {
            return false;
        }
        // areEqual falls back to DateRangeFilter.equals when both are non-null.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dateRangeFilter, tripsFilterProperties.dateRangeFilter)) {
            return false;
        }
        return this.noActivitiesCtaVisible == tripsFilterProperties.noActivitiesCtaVisible;
    }

    @Override
    public final int hashCode() {
        // Sport hash times 31, plus filter hash, times 31, plus the flag hash (1231 for true, 1237
        // for false); e.g. sport 1, filter 2, true gives (2 + 31) * 31 + 1231 = 2254.
        return Boolean.hashCode(this.noActivitiesCtaVisible) + ((this.dateRangeFilter.hashCode() + (this.sport.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "TripsFilterProperties(sport=" + this.sport + ", dateRangeFilter=" + this.dateRangeFilter + ", noActivitiesCtaVisible=" + this.noActivitiesCtaVisible + ")";
    }
}
