package unnamed;

import com.sylevel.vmfit.R;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * The answer to one backend "delete_trip" request: DispatchHolder kind 12 handles a response
 * (the trip and the deleter's state are here); a failure before or of the request comes to
 * {@link #showError}.
 */
public final class TripDeleteCallback {
    public final RemoteTripDeleter auth;
    public final TripRecord trip;

    public TripDeleteCallback(RemoteTripDeleter auth, TripRecord trip) {
        this.auth = auth;
        this.trip = trip;
    }

    /** Posts the failure to the deleter's state; code 104 means the user is logged out. */
    public void showError(ErrorResponse errorResponse) {
        Integer code = errorResponse.getCode();
        int message = code != null && code == 104 ? R.string.toast_logged_out : R.string.something_went_wrong_message;
        auth.liveData.setValue(new FailureResult(new StringResource(message, new Object[0])));
    }
}
