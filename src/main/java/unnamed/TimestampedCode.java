/*
 * Immutable pair of a long and an int, both set by the constructor.
 */
package unnamed;

public final class TimestampedCode {

    public final int c;
    public final long t;

    public TimestampedCode(long t, int c) {
        this.c = c;
        this.t = t;
    }
}
