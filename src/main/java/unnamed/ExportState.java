package unnamed;

/**
 * State of a long-running user action as the screens observe it (upload, export, media, sync):
 * idle (NoOpDispatcher.INSTANCE, nothing started), LoadingResult (running), SuccessResult (done,
 * with its value) or FailureResult (failed, with a message to show or null).
 */
public abstract class ExportState {
}
