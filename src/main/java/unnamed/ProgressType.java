package unnamed;

public enum ProgressType {
    UNKNOWN,
    STATUS,
    PROGRESS;

    /**
     * Built once from values() and shared by every getEntries call.
     */
    private static final EnumEntries $ENTRIES = TaskAwaiter.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
