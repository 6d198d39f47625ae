/*
 * Calls NativeLib.initialize once, when this class is initialized.
 */
package unnamed;

public final class NativeLoader implements NativeInterface {

    static {
        NativeLib.initialize();
    }
}
