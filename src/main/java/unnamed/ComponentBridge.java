/*
 * A marker interface that adds no members to LifecycleCallbacks.
 */
package unnamed;

public interface ComponentBridge extends LifecycleCallbacks {
}
