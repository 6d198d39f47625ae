package unnamed;

public enum UpdateMode {
    ADD, REPLACE;

    private static final EnumEntryList $ENTRIES = TaskAwaiter.enumEntries(values());

    /**
     * Returns the list built once from values().
     */
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
