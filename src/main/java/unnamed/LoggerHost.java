package unnamed;

/** What CrashLogger records through: the host whose logger holds the error log. */
public interface LoggerHost {
    CrashLog getLogger();
}
