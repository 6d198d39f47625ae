/*
 * Millisecond time value that also carries microseconds and whole seconds, which are derived from
 * the milliseconds unless supplied. Equality and hashing use milliseconds only.
 */
package unnamed;

public final class Time {
    public static final TimeFactory Companion;
    public final long millis;
    public final long micro;
    public final long seconds;

    static {
        Companion = new TimeFactory();
    }

    public Time(long ms) {
        this.millis = ms;
        this.micro = ms * 1000L;
        // Integer division truncates toward zero: 1500 ms gives micro 1500000 and seconds 1, and
        // -1500 ms gives seconds -1.
        this.seconds = ms / 1000L;
    }

    public Time(int seen, long ms, long us, long s) {
        // seen is a bitmask of present fields. Bit 1 (ms) is required, and bits 2 and 4 mark us
        // and s. Absent values are derived, so seen = 1 with 2500 ms gives 2500000 and 2.
        if ((seen & 1) == 0) {
            CoroutineUtils.reportMissingFields(seen, 1, TimeSerializer.instance.descriptor());
            throw null;
        }

        this.millis = ms;

        if ((seen & 2) == 0) {
            this.micro = ms * 1000L;
        } else {
            this.micro = us;
        }

        if ((seen & 4) == 0) {
            this.seconds = ms / 1000;
        } else {
            this.seconds = s;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Time)) {
            return false;
        }
        Time other = (Time) o;
        return this.millis == other.millis;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.millis);
    }

    @Override
    public final String toString() {
        return "Time(ms=" + this.millis + ')';
    }

}
