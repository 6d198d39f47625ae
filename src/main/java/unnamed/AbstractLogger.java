/*
 * Base logger whose log method discards every message and which reports the default formatter and
 * default level state unless a subclass overrides them.
 */
package unnamed;

import java.util.logging.Level;

public abstract class AbstractLogger {


    public AbstractLogger() {
    }

    public void log(String msg, Level level, boolean __tag) {
    }

    public LogFormatter getFormatter() {
        return DefaultLogFormatter.INSTANCE;
    }

    public LogLevelState getLevel() {
        return LogLevelState.DEFAULT;
    }

}
