/*
 * Unchecked state exception carrying a message, optionally with its underlying cause.
 */
package unnamed;

public final class AppStateException extends IllegalStateException {
   public AppStateException(String msg) {
      super(msg);
   }

   public AppStateException(String message, Throwable cause) {
      super(message, cause);
   }
}
