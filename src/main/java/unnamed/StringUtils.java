package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * The app's merged static string helpers (string concatenation that R8 outlined, plus a few
 * library checks). Where a number comes first, the string after it is the prefix it follows,
 * e.g. concat(20, "LIMIT ") gives "LIMIT 20".
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    /** Appends second and third to the builder and returns its text. */
    public static String concat(StringBuilder builder, Object second, Object third) {
        return builder.append(second).append(third).toString();
    }

    /** prefix + value. */
    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    public static String concat3(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String join(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    /** prefix + value. */
    public static String prefixInt(int value, String prefix) {
        return prefix + value;
    }

    /** prefix + value. */
    public static String prefixValue(long value, String prefix) {
        return prefix + value;
    }

    /** prefix + id. */
    public static String appendId(long id, String prefix) {
        return prefix + id;
    }

    /** prefix + value, used to make unique ids such as "snap_src_123". */
    public static String randomName(long value, String prefix) {
        return prefix + value;
    }

    /** prefix + value + suffix. */
    public static String surround(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String withSuffix(String text, String suffix) {
        return text + suffix;
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /** Appends value and end to the builder and returns its text (the end of a toString()). */
    public static String buildString(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String finish(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String concatToString(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static StringBuilder append(StringBuilder builder, String label1, Object value1, String label2, Object value2) {
        return builder.append(label1).append(value1).append(label2).append(value2);
    }

    public static String appendAndGet(StringBuilder builder, String label, Object value) {
        return builder.append(label).append(value).toString();
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text != null && text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return text != null && text.length() >= suffix.length()
                && text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /**
     * Size arithmetic of protobuf varints: factor * (32 - leading zeros) style, written as
     * offset - numberOfLeadingZeros(value) * factor; callers shift the result right by 6.
     */
    public static int scaledBitLength(int value, int factor, int offset) {
        return offset - Integer.numberOfLeadingZeros(value) * factor;
    }

    public static Iterator entriesIterator(Collection entries, Object owner) {
        return entries.iterator();
    }

    /** The exception that the iterator's next element is, or that describes it. */
    public static RuntimeException failure(Iterator iterator) {
        return toException(iterator.next());
    }

    public static RuntimeException h(Iterator iterator) {
        return toException(iterator.next());
    }

    public static RuntimeException toException(Object error) {
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        if (error instanceof Throwable) {
            return new RuntimeException((Throwable) error);
        }
        return new IllegalStateException(String.valueOf(error));
    }
}
