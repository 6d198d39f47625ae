package unnamed;

/**
 * Callback that receives the Exception from a failed operation.
 */
public interface FailureListener {
    void onFailure(Exception exc);
}
