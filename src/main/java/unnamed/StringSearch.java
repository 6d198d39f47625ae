package unnamed;

/**
 * Substring test (kotlin's CharSequence.contains without ignoreCase), used to guess a sport from
 * GPX names.
 */
public final class StringSearch {
    private StringSearch() {
    }

    /** True when other occurs in text; an empty other always occurs. */
    public static boolean contains(CharSequence text, CharSequence other) {
        return text.toString().contains(other);
    }
}
