/*
 * Two authentication outcomes, also exposed as a Kotlin EnumEntries list built once from values().
 */
package unnamed;

public enum AuthStatus {
    AUTH_REQUIRED,
    SUCCESS,
    ;
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
