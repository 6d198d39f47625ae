package unnamed;

/** Told that something changed (TaskWrapper kind 0). */
public interface ListenerHost {
    void notifyChanged(boolean changed);
}
