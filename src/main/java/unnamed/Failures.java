package unnamed;

/**
 * Merged static throw helpers (Kotlin's error()/require() and library argument checks). Every
 * member throws.
 */
public final class Failures {
    private Failures() {
    }

    /** Kotlin error(message): IllegalStateException. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Same as fail. */
    public static void raise(String message) {
        throw new IllegalStateException(message);
    }

    /** An invalid argument: IllegalArgumentException. */
    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Kotlin require(false) { message }: IllegalArgumentException. */
    public static void invalidRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Code that cannot be reached was reached: IllegalStateException. */
    public static void unreachable() {
        throw new IllegalStateException("Unreachable");
    }
}
