package unnamed;

/**
 * Shared helpers; i closes a resource, letting its close failure pass to the caller.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static void i(AutoCloseable closeable) throws Exception {
        closeable.close();
    }
}
