package unnamed;

import com.sylevel.vmfit.R;

/**
 * A delete_trip_media request to the backend for one synced photo: the media source whose result
 * state shows the outcome, and the backend id of the photo. DispatchHolder kind 10 handles the
 * reply (deletes the local row on success, or calls fail).
 */
public final class DeleteMediaRequest {
    public final TripMediaSource context;
    public final long mediaId;
    /** The constructor tag R8 left on this class (1 for the delete request). */
    public final int kind;

    public DeleteMediaRequest(TripMediaSource context, long mediaId, int kind) {
        this.context = context;
        this.mediaId = mediaId;
        this.kind = kind;
    }

    /** Shows the backend's message, or the generic one when it sent none. */
    public final void fail(ErrorResponse error) {
        String message = error != null ? error.getMessage() : null;
        Object text = message != null && !message.isEmpty() ? message : new StringResource(R.string.something_went_wrong_message, new Object[0]);
        this.context.liveData.setValue(new FailureResult(text));
    }
}
