package unnamed;

/** String building for toString methods (TreeNode). */
public final class Strings {
    private Strings() {
    }

    /** Appends text and then the number to the builder, and returns its content. */
    public static String concat(StringBuilder sb, String text, int number) {
        return sb.append(text).append(number).toString();
    }
}
