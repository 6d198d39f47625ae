/*
 * A QueueState subtype that adds no members of its own.
 */
package unnamed;

public final class FallbackState extends QueueState {
}
