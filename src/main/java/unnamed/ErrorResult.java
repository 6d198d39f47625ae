package unnamed;

/**
 * A backend request that failed, thrown into (resumed with as failure) the coroutine waiting for
 * it; error is the backend's error object or one made up locally.
 */
public final class ErrorResult extends Exception {
    public final ErrorResponse error;

    public ErrorResult(ErrorResponse error) {
        super(error != null ? error.getMessage() : null);
        this.error = error;
    }
}
