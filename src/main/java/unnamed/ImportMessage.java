package unnamed;

import com.sylevel.vmfit.R;

/**
 * Outcome of importing one GPX file. The code is what the import_session table stores in
 * error_code; None marks a file that was imported.
 */
public enum ImportMessage {
    None(0, R.string.gpx_import_message_none),
    InvalidGpxFile(1, R.string.gpx_import_message_invalid_gpx_file),
    FailedToParseGpx(2, R.string.gpx_import_message_failed_to_parse_gpx),
    OnlyRoutesAvailable(3, R.string.gpx_import_message_only_routes_available),
    TripInsertFailed(4, R.string.gpx_import_message_trip_insert_failed),
    SessionCreationFailed(5, R.string.gpx_import_message_session_creation_failed),
    EmptyFolder(6, R.string.gpx_import_message_empty_folder);

    /** Looks codes up as stored in the database. */
    public static final Companion Companion = new Companion();

    private final int code;
    private final int messageResId;

    ImportMessage(int code, int messageResId) {
        this.code = code;
        this.messageResId = messageResId;
    }

    public final int getCode() {
        return code;
    }

    /** The text shown to the user for this outcome. */
    public final int getMessageResId() {
        return messageResId;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The constant stored under the given code. An unknown code (a row written by a later
         * version) reads as FailedToParseGpx, so it still shows as a failed file.
         */
        public final ImportMessage fromCode(int code) {
            for (ImportMessage message : values()) {
                if (message.code == code) {
                    return message;
                }
            }
            return FailedToParseGpx;
        }
    }
}
