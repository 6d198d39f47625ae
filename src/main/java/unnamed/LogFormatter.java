package unnamed;

/** The formatter that AbstractLogger.getFormatter returns. */
public interface LogFormatter {
}
