package unnamed;

/** Two mutable floats. */
public final class FloatPair {
    public float first;
    public float second;
}
