package unnamed;

import com.sylevel.vmfit.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Why writing a backup failed: a numeric code with the string resource shown to the user (the
 * restore side has RestoreError, codes 100 and 101).
 */
public enum ErrorCode {
    FolderCreationFailed(200, R.string.backup_error_cant_create_folder),
    PrefsError(201, R.string.backup_error_prefs),
    ActivityDataError(202, R.string.backup_error_activity_data),
    ZipFileError(203, R.string.backup_error_zip_file);

    private static final EnumEntries<ErrorCode> entries = EnumEntriesKt.enumEntries(values());
    private final int code;
    private final int messageResId;

    ErrorCode(int code, int messageResId) {
        this.code = code;
        this.messageResId = messageResId;
    }

    public static EnumEntries<ErrorCode> getEntries() {
        return entries;
    }

    public final int getCode() {
        return code;
    }

    public final int getMessageResId() {
        return messageResId;
    }
}
