package unnamed;

import com.sylevel.vmfit.R;

/** Why saving a trip by hand (or its note) failed, with the message shown to the user. */
public enum TripErrorCode {
    /** The trip to edit is gone, or no row was updated. */
    TripUpdateFailed(R.string.error_trip_update_failed),
    /** The new trip's row could not be inserted. */
    TripInsertFailed(R.string.error_trip_insert_failed),
    /** The start plus the duration lies in the future. */
    FutureEndDate(R.string.error_trip_future_end_date);

    private final int messageResId;

    TripErrorCode(int messageResId) {
        this.messageResId = messageResId;
    }

    public final int getMessageResId() {
        return this.messageResId;
    }
}
