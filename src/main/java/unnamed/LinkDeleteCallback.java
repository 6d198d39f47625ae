package unnamed;

import com.google.gson.JsonElement;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Answer to "delete_activity_link": resumes the waiting deleteActivityLink with Unit on success,
 * or with an ErrorResult failure (the backend's error, or a generic one when the body has none).
 */
public final class LinkDeleteCallback implements RequestCallback {
    public final CancellableContinuation pending;

    public LinkDeleteCallback(CancellableContinuation pending) {
        this.pending = pending;
    }

    @Override
    public void onResponse(JsonResponse response) {
        // A caller that was cancelled meanwhile is not resumed again.
        if (!pending.isActive()) {
            return;
        }
        if (response.isSuccessful()) {
            pending.resumeWith(Unit.INSTANCE);
            return;
        }
        pending.resumeWith(ResultKt.createFailure(new ErrorResult(parseError(response))));
    }

    /** The "error" object of a failed response, or a generic error when there is none. */
    static ErrorResponse parseError(JsonResponse response) {
        JsonElement element = AppUtils.extractError(response);
        if (element != null) {
            return (ErrorResponse) AppContainer.instance.getSingletonPrefs().fromJsonTree(element, ErrorResponse.class);
        }
        ErrorResponse error = new ErrorResponse(0);
        error.markFailed();
        error.setMessage("Something went wrong!");
        return error;
    }
}
