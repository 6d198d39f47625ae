package unnamed;

/** The object JobCancellationException compares, hashes and prints in place of a null job. */
public final class NullMarker {
    public static final NullMarker INSTANCE = new NullMarker();
}
