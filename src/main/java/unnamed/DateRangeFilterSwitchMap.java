/*
 * Builds a table that turns RangeType ordinals into switch case numbers. YEAR maps to 1 and every
 * other type to 0.
 */
package unnamed;

import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;

public abstract class DateRangeFilterSwitchMap {
	// Maps range type ordinals to switch case numbers.
	public static final int[] RANGE_TYPE_SWITCH_MAP;

	static {
		int[] map = new int[DateRangeFilter.RangeType.values().length];
		// Swallowing NoSuchFieldError means a missing YEAR constant leaves its slot 0 instead of
		// failing class loading.
		try {
			map[DateRangeFilter.RangeType.YEAR.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		RANGE_TYPE_SWITCH_MAP = map;
	}
}
