package unnamed;

import com.sylevel.vmfit.R;

/**
 * Why a speed normalization or restore of a trip's track file failed; the message is shown to the
 * user.
 */
public enum TrackErrorType {
    ActivityNotFound(R.string.track_error_activity_not_found),
    UnsupportedStartMode(R.string.track_error_unsupported_start_mode),
    NoTrackData(R.string.track_error_no_track_data),
    TrackFileNotFound(R.string.track_error_track_file_not_found),
    TracksFolderNotFound(R.string.track_error_tracks_folder_not_found),
    SpeedBackupNotFound(R.string.track_error_speed_backup_not_found),
    SpeedAlreadyRestored(R.string.track_error_speed_already_restored),
    TrackMismatch(R.string.track_error_track_mismatch),
    LowStorage(R.string.track_error_low_storage);

    public final int messageResId;

    TrackErrorType(int messageResId) {
        this.messageResId = messageResId;
    }

    public final int getMessageResId() {
        return messageResId;
    }
}
