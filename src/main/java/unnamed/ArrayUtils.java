package unnamed;

import kotlin.jvm.functions.Function1;

/** Static array helpers. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * The elements joined with ", " (as Kotlin's joinToString), each element passed through
     * transform when one is given. mask is the set of default arguments of the call site.
     */
    public static String join(Object[] array, Function1 transform, int mask) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(transform != null ? transform.invoke(array[i]) : array[i]);
        }
        return builder.toString();
    }
}
