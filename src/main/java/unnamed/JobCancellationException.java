/*
 * Cancellation exception that carries the Job it belongs to, records no stack trace, and compares
 * by message, job and cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class JobCancellationException extends CancellationException {
    public final transient Job job;

    public JobCancellationException(String message, Throwable cause, Job job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public Throwable fillInStackTrace() {
        // An empty stack replaces the capture, which makes construction cheap; the Throwable
        // constructor calls this before job is assigned, which is harmless because job isn't read
        // here.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof JobCancellationException)) return false;
        JobCancellationException o = (JobCancellationException) other;
        // A null job on either side is replaced by NullMarker.INSTANCE, so two exceptions without
        // a job compare equal.
        return SpeedUtils.equalsNullable(o.getMessage(), this.getMessage())
                && SpeedUtils.equalsNullable(o.job != null ? o.job : NullMarker.INSTANCE, this.job != null ? this.job : NullMarker.INSTANCE)
                && SpeedUtils.equalsNullable(o.getCause(), getCause());
    }

    @Override
    public int hashCode() {
        Throwable cause = getCause();
        String message = getMessage();
        // Throws NullPointerException when the message is null, although equals accepts a null
        // message.
        message.getClass();
        return ((message.hashCode() * 31
                + (job != null ? job : NullMarker.INSTANCE).hashCode()) * 31)
                + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public String toString() {
        return super.toString() + "; job=" + (job != null ? job : NullMarker.INSTANCE);
    }
}
