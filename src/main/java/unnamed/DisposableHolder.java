/*
 * Holds a result callback for q83 subclasses so that one result can be passed to it through
 * dispose.
 */
package unnamed;

public abstract class DisposableHolder extends q83 {
    public ResultCallback4 disposable;

    public DisposableHolder(ResultCallback4 resultCallback4) {
        this.disposable = resultCallback4;
    }

    // Delivers the result once, then drops the callback.
    public final void dispose(Result result) {
        ResultCallback4 resultCallback4 = this.disposable;
        if (resultCallback4 != null) {
            resultCallback4.onResult(result);
            // Cleared only after onResult returns, so if the callback throws, the field stays set
            // and a later call delivers again.
            this.disposable = null;
        }
    }
}
