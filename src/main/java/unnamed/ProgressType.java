/*
 * Three progress kinds. getEntries returns a Kotlin EnumEntries list built once from values().
 */
package unnamed;

public enum ProgressType {
    UNKNOWN,
    STATUS,
    PROGRESS;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
