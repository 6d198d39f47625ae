/*
 * Continuation state for Locale2.writeToFile. On resume it stores the result, sets label's sign
 * bit to mark a resumption and re-enters writeToFile with a null first argument and itself.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

public final class FileWriteContinuation2 extends ContinuationBase {
    public FileOutputStream output;
    public long offset;
    public Object result;
    public int label;

    public FileWriteContinuation2(Continuation continuation) {
        super(continuation);
    }

    public final Object invokeSuspend(Object result) throws IOException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Locale2.writeToFile(null, this);
    }
}
