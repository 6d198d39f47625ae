package unnamed;

/** The lap details finished loading (or failed); the progress layout hides. */
public final class IdleState extends LapState {
    public static final IdleState IDLE = new IdleState();

    private IdleState() {
    }
}
