/*
 * Uncaught-exception handler that records each throwable under a fixed tag in the host logger's
 * error log, with calls serialized by synchronized.
 */
package unnamed;

public final class CrashLogger implements Thread.UncaughtExceptionHandler {
    public final LoggerHost logger;
    public final String tag;

    public CrashLogger(LoggerHost loggerHost, String str) {
        this.logger = loggerHost;
        this.tag = str;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final synchronized void uncaughtException(Thread thread, Throwable th) {
        this.logger.getLogger().errorLog.record(this.tag, th);
    }
}
