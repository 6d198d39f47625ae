package unnamed;

public enum WriteMode2 {
    INIT,
    APPEND;

    private static final EnumEntries ENTRIES = TaskAwaiter.entriesOf(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
