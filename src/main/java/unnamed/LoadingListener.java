package unnamed;

/** Told when loading starts or stops (MessageSender). */
public interface LoadingListener {
    void notifyLoading(boolean loading);
}
