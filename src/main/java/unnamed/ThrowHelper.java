package unnamed;

/** The outlined throw of a null check (R8-merged helper): Encoding's name check calls it. */
public final class ThrowHelper {

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }
}
