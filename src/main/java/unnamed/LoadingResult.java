package unnamed;

/** The action is running. */
public final class LoadingResult extends ExportState {
}
