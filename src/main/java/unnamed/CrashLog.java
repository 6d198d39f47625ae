package unnamed;

/** The logger that LoggerHost.getLogger returns; CrashLogger records uncaught crashes in its errorLog. */
public class CrashLog {
    public ErrorLog errorLog;
}
