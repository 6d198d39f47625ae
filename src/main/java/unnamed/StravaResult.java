package unnamed;

/**
 * The outcome of a Strava request: {@link #error} is null on success; {@link #message} describes a
 * failure and {@link #data} holds the answer of a success, each when there is one.
 */
public final class StravaResult {
    public final StravaError error;
    public final String message;
    public final Object data;

    /**
     * defaults: the mask of the arguments the caller leaves at their default (1 error, 2 message,
     * 4 data); every default is null and the callers pass null for them.
     */
    public StravaResult(StravaError error, String message, Object data, int defaults) {
        this.error = error;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
