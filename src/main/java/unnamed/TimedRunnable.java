/*
 * A base Runnable that carries a delay in milliseconds and a repeat flag, and leaves run to
 * subclasses.
 */
package unnamed;

public abstract class TimedRunnable implements Runnable {
    public long delayMillis;
    public boolean repeating;

    public TimedRunnable(boolean repeating, long delayMillis) {
        this.delayMillis = delayMillis;
        this.repeating = repeating;
    }
}
