package unnamed;

/**
 * State of a trip's speed normalisation (the "speed_normalizer_<trip id>" work): RUNNING while the
 * work is enqueued or running, then NORMALIZED or NOT_NORMALIZED after its output.
 */
public enum NormalizeState {
    RUNNING,
    NORMALIZED,
    NOT_NORMALIZED
}
