package unnamed;

/** The callbacks interface that ComponentBridge extends; it declares no members. */
public interface LifecycleCallbacks {
}
