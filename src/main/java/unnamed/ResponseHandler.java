/*
 * Turns one JsonResponse into the result or failure of a suspended coroutine. The shared
 * BooleanRef lets a handler resume its continuation at most once: after the first accepted
 * response, later calls return without effect, and a response arriving after the continuation
 * stops being active is dropped. Both kinds share the error path: an unsuccessful response becomes
 * an ErrorResult failure built from the parsed error body, or from a generic message when no error
 * body is found. A successful response with no body, or with a body that will not parse, fails
 * with "Invalid response". All Gson conversion goes through the container's getSingletonPrefs().
 */
package unnamed;

import com.google.gson.JsonElement;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Answer to a LocationRepository request that a coroutine waits for. kind 0 parses a ResultPayload. Any other kind builds an Insight with times in epoch
 * milliseconds.
 */
public final class ResponseHandler implements RequestCallback {
    /**
     * Fixed at construction; only 0 is tested.
     */
    public final int kind;
    /**
     * Set to true just before the continuation is resumed; once it is true, every later response
     * is ignored.
     */
    public final Ref.BooleanRef resumed;
    public final CancellableContinuation responder;
    public final LocationRepository holder;

    public ResponseHandler(Ref.BooleanRef resumed, CancellableContinuation responder, LocationRepository holder, int kind) {
        this.kind = kind;
        this.resumed = resumed;
        this.responder = responder;
        this.holder = holder;
    }

    @Override
    public final void onResponse(JsonResponse response) {
        try {
            Ref.BooleanRef resumed = this.resumed;
            CancellableContinuation responder = this.responder;
            LocationRepository holder = this.holder;
            if (this.kind == 0) {
                // Supplies the Gson instance for this path through getSingletonPrefs().
                AppContainer container = (AppContainer) holder.container;
                // A null response throws NullPointerException here, before the flag is touched,
                // and leaves through the outer catch.
                response.getClass();

                if (!resumed.element) {
                    // The continuation is resumed only while it is still active (not completed or cancelled).
                    // Otherwise the response is dropped.
                    if (responder.isActive()) {
                        // Set before any of the branches below, so every path that reaches this
                        // point marks the call as answered.
                        resumed.element = true;
                        JsonElement result;
                        ErrorResult failure;
                        ErrorResponse error;
                        if (!response.isSuccessful()) {
                            // extractError may return null; then a generic failure is built from
                            // ErrorResponse(0) instead of parsing an error body.
                            result = AppUtils.extractError(response);
                            if (result == null) {
                                error = new ErrorResponse(0);
                                error.markFailed();
                                error.setMessage("Something went wrong!");
                            } else {
                                // A conversion exception here is not caught locally; it propagates
                                // out of onResponse through the outer catch.
                                error = (ErrorResponse) container.getSingletonPrefs().fromJsonTree(result, ErrorResponse.class);
                            }
                            failure = new ErrorResult(error);
                            // createFailure wraps the ErrorResult, so the suspended caller sees it
                            // thrown rather than returned.
                            responder.resumeWith(kotlin.ResultKt.createFailure(failure));
                        } else {
                            result = response.getBody();
                            if (result == null) {
                                failInvalid(responder);
                            } else {
                                ResultPayload value;
                                try {
                                    value = (ResultPayload) container.getSingletonPrefs().fromJsonTree(result, ResultPayload.class);
                                } catch (Exception parseError) {
                                    // A body that does not match the payload counts as an invalid response.
                                    failInvalid(responder);
                                    return;
                                }
                                // The payload object itself is the success value.
                                responder.resumeWith(value);
                            }
                        }
                    }
                }
            } else {
                // Same null check as in the kind 0 path; this path reads holder.container again
                // for each conversion instead of keeping it in a local.
                response.getClass();

                if (!resumed.element) {
                    if (responder.isActive()) {
                        resumed.element = true;
                        JsonElement result;
                        ErrorResult failure;
                        ErrorResponse error;
                        if (!response.isSuccessful()) {
                            result = AppUtils.extractError(response);
                            if (result == null) {
                                error = new ErrorResponse(0);
                                error.markFailed();
                                error.setMessage("Something went wrong!");
                            } else {
                                error = (ErrorResponse) ((AppContainer) holder.container).getSingletonPrefs().fromJsonTree(result, ErrorResponse.class);
                            }
                            failure = new ErrorResult(error);
                            responder.resumeWith(kotlin.ResultKt.createFailure(failure));
                        } else {
                            result = response.getBody();
                            if (result == null) {
                                failInvalid(responder);
                            } else {
                                Insight insight;
                                try {
                                    InsightPayload payload = (InsightPayload) ((AppContainer) holder.container).getSingletonPrefs().fromJsonTree(result, InsightPayload.class);
                                    // A new formatter is made for each response, so no instance is
                                    // shared across threads. The pattern has no zone field, so the
                                    // text is read as UTC and converted to epoch milliseconds.
                                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

                                    insight = new Insight();
                                    InsightSource type = InsightSource.API;
                                    // Null check on the enum constant before it is stored.
                                    type.getClass();
                                    insight.source = type;
                                    Date date;
                                    String startTime = payload.getStartTime();
                                    // A null time leaves its field unset. Malformed text fails
                                    // the call as an invalid response.
                                    if (startTime != null) {
                                        date = formatter.parse(startTime);
                                        insight.startTime = date != null ? Long.valueOf(date.getTime()) : null;
                                    }
                                    String endTime = payload.getEndTime();
                                    if (endTime != null) {
                                        date = formatter.parse(endTime);
                                        insight.endTime = date != null ? Long.valueOf(date.getTime()) : null;
                                    }
                                    // Details are copied unchanged, with no parsing.
                                    insight.details = payload.getDetails();
                                    String createdTime = payload.getCreatedTime();
                                    if (createdTime != null) {
                                        date = formatter.parse(createdTime);
                                        insight.createdTime = date != null ? Long.valueOf(date.getTime()) : null;
                                    }
                                    String updatedTime = payload.getUpdatedTime();
                                    if (updatedTime != null) {
                                        date = formatter.parse(updatedTime);
                                        insight.updatedTime = date != null ? Long.valueOf(date.getTime()) : null;
                                    }
                                } catch (Exception parseError) {
                                    // Any exception in the block above, whether from Gson
                                    // conversion or a ParseException, lands here, and the partly
                                    // filled Insight is discarded.
                                    failInvalid(responder);
                                    return;
                                }
                                responder.resumeWith(insight);
                            }
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped, checked or not, so callers see the same
            // exception type.
            throw sneakyThrow(thrown);
        }
    }

    /** Resumes the call with the "Invalid response" failure: no body, or one that does not parse. */
    private static void failInvalid(CancellableContinuation responder) {
        // Same shape as the generic error on the unsuccessful path; only the message differs.
        ErrorResponse error = new ErrorResponse(0);
        error.markFailed();
        error.setMessage("Invalid response");
        responder.resumeWith(kotlin.ResultKt.createFailure(new ErrorResult(error)));
    }

    // Rethrows any throwable, including checked parse errors, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
