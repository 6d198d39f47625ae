package unnamed;

public enum JsonTypeInfoMode {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC;

    private static final EnumEntries ENTRIES = TaskAwaiter.entriesOf(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
