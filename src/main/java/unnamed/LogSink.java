/*
 * Single callback receiving source, code, error, byte payload and extras.
 */
package unnamed;

import java.util.Map;

public interface LogSink {
   void log(String source, int code, Throwable error, byte[] data, Map extras);
}
