/*
 * Four location priority levels, with a Kotlin EnumEntries list built once from values() and
 * returned by getEntries.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LocationPriority
{
	HIGH_ACCURACY,
	BALANCED_POWER_ACCURACY,
	LOW_POWER,
	NO_POWER;

	private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries getEntries() {
		return $ENTRIES;
	}

}
