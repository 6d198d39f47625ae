/*
 * An exception carrying a message and a required installations status; a null status throws
 * NullPointerException in the constructor.
 */
package unnamed;

public final class ScreenException extends Exception {
    public final com.google.firebase.installations.FirebaseInstallationsException.Status source;

    public ScreenException(com.google.firebase.installations.FirebaseInstallationsException.Status failure, String reason) {
        super(reason);
        failure.getClass();
        this.source = failure;
    }

}
