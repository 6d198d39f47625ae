/*
 * Declares a subscribe call that takes a string key, a callback and a continuation.
 */
package unnamed;

public interface SubscriptionFactory {
    Object subscribe(String str, an0 callback, ContinuationBase continuationBase);
}
