package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Merged request callback, picked by kind. Kind 7 answers "activity_link" (TripSyncManager
 * createActivityLink): it deletes the two cache files the upload was made from and resumes the
 * waiting coroutine with the new link (the response's "link" member, null when absent), or with an
 * ErrorResult failure.
 */
public final class GeocoderHelper implements RequestCallback {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public GeocoderHelper(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onResponse(JsonResponse response) {
        switch (kind) {
            default: {
                CancellableContinuation pending = (CancellableContinuation) first;
                // The uploaded copies are not needed any more, whatever the outcome.
                ((File) second).delete();
                ((File) third).delete();
                if (!pending.isActive()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    pending.resumeWith(ResultKt.createFailure(new ErrorResult(LinkDeleteCallback.parseError(response))));
                    return;
                }
                JsonElement body = response.getBody();
                if (body == null || !body.isJsonObject()) {
                    ErrorResponse error = new ErrorResponse(0);
                    error.markFailed();
                    error.setMessage("Invalid response");
                    pending.resumeWith(ResultKt.createFailure(new ErrorResult(error)));
                    return;
                }
                JsonElement link = ((JsonObject) body).get("link");
                pending.resumeWith(link == null || link.isJsonNull() ? null : link.getAsString());
            }
        }
    }
}
