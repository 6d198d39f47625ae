package unnamed;

public final class NoOpDispatcher extends ExportState {
    /**
     * The idle state: nothing started yet (or the last outcome was taken). One shared instance.
     */
    public static final NoOpDispatcher INSTANCE = new NoOpDispatcher();
}
