package unnamed;

/**
 * Callback that produces a value on each get call.
 */
public interface ValueSupplier extends BaseCallback {
    Object get();
}
