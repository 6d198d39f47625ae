package unnamed;

/** A state of a queue; FallbackState is one, set apart only by its type. */
public abstract class QueueState {
}
