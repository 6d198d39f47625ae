package unnamed;

/**
 * A backup or restore that failed for a known reason: the code and the string resource to show
 * come from ErrorCode (backup) or RestoreError (restore).
 */
public final class BackupException extends Exception {
    private static final long serialVersionUID = 1L;

    public final int code;
    public final int messageResId;

    public BackupException(ErrorCode error) {
        super(error.name());
        this.code = error.getCode();
        this.messageResId = error.getMessageResId();
    }

    public BackupException(RestoreError error) {
        super(error.name());
        this.code = error.getCode();
        this.messageResId = error.getMessageResId();
    }
}
