package unnamed;

public enum WriteMode {
    INIT,
    APPEND;

    /**
     * This list is built once from values(), so every getEntries call returns the same list.
     */
    private static final EntryList ENTRIES = EnumHelpers.entriesOf(values());

    public static EntryList getEntries() {
        return ENTRIES;
    }
}
