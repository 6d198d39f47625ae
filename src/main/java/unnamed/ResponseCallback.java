package unnamed;

/**
 * Lap-row click listener of the laps tab (kind 9): it keeps the laps fragment in {@code primary}
 * and the lap-distance spinner in {@code secondary}. The adapter's click handler (ClickHandler2)
 * reads both to open the lap details of the clicked lap with the selected lap distance.
 */
public final class ResponseCallback {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final boolean flag;

    public ResponseCallback(int kind, Object primary, Object secondary, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
    }
}
