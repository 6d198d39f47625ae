/*
 * Holds CancellationCallback.INSTANCE as DEFAULT_DISPATCHER, after passing it to
 * DrawableConverter.checkArity with 3.
 */
package unnamed;

public abstract class DispatcherHolder {
    public static final OnCancellation DEFAULT_DISPATCHER;

    static {
        CancellationCallback callback = CancellationCallback.INSTANCE;
        DrawableConverter.checkArity(3, callback);
        DEFAULT_DISPATCHER = callback;
    }
}
