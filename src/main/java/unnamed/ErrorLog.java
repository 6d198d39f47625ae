package unnamed;

/** A log of errors: CrashLogger records each uncaught throwable with its tag. */
public interface ErrorLog {
    void record(String tag, Throwable th);
}
