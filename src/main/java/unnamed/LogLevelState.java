package unnamed;

/** A logger's level; AbstractLogger.getLevel returns DEFAULT unless a subclass gives another. */
public final class LogLevelState {
    public static final LogLevelState DEFAULT = new LogLevelState();
}
