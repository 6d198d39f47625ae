/*
 * Forwards each overridden IoTimeout operation, including its return value, to the delegate field,
 * so the effective timeout changes when delegate is reassigned.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class DelegatingTimeout extends IoTimeout {
    /**
     * Must be set before any call, because each forwarding method dereferences it and a null
     * delegate throws NullPointerException.
     */
    public IoTimeout delegate;

    @Override
    public final IoTimeout clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override
    public final IoTimeout clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override
    public final long timeoutNanos() {
        return this.delegate.timeoutNanos();
    }

    @Override
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public final void throwIfReached() throws InterruptedIOException {
        this.delegate.throwIfReached();
    }

    @Override
    public final IoTimeout timeout(long j) {
        return this.delegate.timeout(j);
    }

    @Override
    public final IoTimeout deadline(long j) {
        return this.delegate.deadline(j);
    }
}
