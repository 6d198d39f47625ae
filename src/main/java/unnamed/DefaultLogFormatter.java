package unnamed;

/** The formatter that AbstractLogger uses unless a subclass gives another. */
public final class DefaultLogFormatter implements LogFormatter {
    public static final DefaultLogFormatter INSTANCE = new DefaultLogFormatter();
}
