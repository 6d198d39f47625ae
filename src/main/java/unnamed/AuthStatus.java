package unnamed;

public enum AuthStatus {
    AUTH_REQUIRED,
    SUCCESS,
    ;
    /**
     * Built once, so getEntries does not copy values() on every call.
     */
    private static final EnumEntryList $ENTRIES = TaskAwaiter.enumEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
