package unnamed;

/** The lap details are loading; the progress layout shows. */
public final class LoadingState extends LapState {
    public static final LoadingState LOADING = new LoadingState();

    private LoadingState() {
    }
}
