/*
 * Lists backup-restore failures, each pairing a numeric code (100 or 101) with a string resource
 * for its message; getEntries returns the constants in declaration order.
 */
package unnamed;

import com.sylevel.vmfit.R;

public enum RestoreError {
    FolderCreationFailed(100, R.string.restore_error_cant_create_folder),
    InvalidBackupFile(101, R.string.restore_error_invalid_backup);

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int code;
    private final int messageResId;

    private RestoreError(int code, int messageResId) {
        this.code = code;
        this.messageResId = messageResId;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final int getCode() {
        return this.code;
    }

    public final int getMessageResId() {
        return this.messageResId;
    }
}
