/*
 * Handles a click on one trip media entry in a list, either opening its picture or deleting it,
 * depending on mode. Both paths reach the owning TripMediaFragment through the adapter's click
 * handler and do nothing when no handler is set. Deletion goes through the photo source of the
 * fragment's view model. With sync enabled and a positive server id it posts a delete request.
 * Otherwise it deletes the local row and publishes the outcome to the source's state flow.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.sylevel.vmfit.R;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteTripMediaClickListener implements View.OnClickListener {

    // 0 opens the media, any other value deletes it
    public final int mode;

    /**
     * Its clickHandler is read at click time and links back to the fragment; a null handler turns
     * every click into a no-op.
     */
    public final ActivityListAdapter adapter;

    public final TripMedia item;

    public DeleteTripMediaClickListener(ActivityListAdapter activityListAdapter, TripMedia mitem, int mode) {
        this.mode = mode;
        this.adapter = activityListAdapter;
        this.item = mitem;
    }

    @Override
    public final void onClick(View view) {
        kotlinx.coroutines.flow.MutableStateFlow dispatcher;
        TripMediaDeleter delete;
        long mediaId;
        int mode = this.mode;
        TripMedia mitem = this.item;
        ActivityListAdapter activityListAdapter = this.adapter;
        switch (mode) {
            case 0:
                MediaActionHandler handler = activityListAdapter.clickHandler;
                if (handler != null) {
                    // Only media with a server id are opened; an item without one ignores the
                    // click, and the Uri itself is built from the item's path.
                    if (mitem.getMediaId() != null) {
                        // The handler's host must be a TripMediaFragment, otherwise this cast
                        // throws ClassCastException.
                        TripMediaFragment tripMediaFragment = (TripMediaFragment) handler.host;
                        Context context = tripMediaFragment.requireContext();
                        String mp = mitem.getPath();
                        // Throws NullPointerException on a null path before any intent is built.
                        mp.getClass();
                        // Opens the picture in the user's viewer app, with read access to its Uri.
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                        viewIntent.setDataAndType(Uri.parse(mp), "image/*");
                        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(viewIntent);
                        return;
                    }
                    return;
                }
                return;
            default:
                MediaActionHandler handler2 = activityListAdapter.clickHandler;
                if (handler2 != null) {
                    TripDetailViewModel tripDetailViewModel = ((TripMediaFragment) handler2.host).viewModel;
                    // Kotlin lateinit check: a click before the fragment has set its view model
                    // throws instead of continuing.
                    if (tripDetailViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    TripMediaSource source = tripDetailViewModel.photoSource;
                    delete = source.deleter;
                    dispatcher = source.liveData;
                    // Sync decides whether the server is asked; without sync the item is only
                    // removed locally.
                    if (source.account.isSyncEnabled()) {
                        Long remoteId = mitem.getMediaId();
                        if (remoteId != null) {
                            mediaId = remoteId.longValue();
                        } else {
                            // A missing server id becomes 0, so an item never uploaded fails the
                            // test below and falls through to the local delete.
                            mediaId = 0;
                        }
                        if (mediaId > 0) {
                            LoadingResult curi = new LoadingResult();
                            dispatcher.getClass();
                            // Publishes a loading state before the request goes out; the request
                            // carries cpp inside its DispatchHolder for handling the answer.
                            dispatcher.setValue(curi);
                            DeleteMediaRequest cpp = new DeleteMediaRequest(source, mediaId, 1);
                            if (mediaId <= 0) {
                                ErrorResponse mErrorResponse = new ErrorResponse(0);
                                mErrorResponse.markFailed();
                                mErrorResponse.setMessage("Invalid media id!");
                                cpp.fail(mErrorResponse);
                                return;
                            }
                            GsonHolder mGsonConverter = delete.serviceContainer.getSingletonPrefs();
                            JsonObject mJsonObject = new JsonObject();
                            // The body has a single field, so id 42 gives {"media_id":42}.
                            mJsonObject.addProperty("media_id", Long.valueOf(mediaId));
                            String json = mJsonObject.toString();
                            json.getClass();
                            delete.apiClient.request(HttpMethod.POST, "delete_trip_media", json, new DispatchHolder(cpp, 10, mGsonConverter, false));
                            return;
                        }
                        // Reached when sync is on but the item has no positive server id.
                        Long localId = mitem.id;
                        if (localId != null) {
                            // deleteTripMedia reports success as a boolean; either outcome is
                            // pushed to the flow, replacing any earlier state there.
                            if (delete.deleteTripMedia(localId)) {
                                SuccessResult mSuccessResult = new SuccessResult(Boolean.TRUE);
                                dispatcher.getClass();
                                dispatcher.setValue(mSuccessResult);
                                return;
                            }
                            FailureResult mFailureResult = new FailureResult(new StringResource(R.string.something_went_wrong_message, new Object[0]));
                            dispatcher.getClass();
                            dispatcher.setValue(mFailureResult);
                            return;
                        }
                        // A null local id leaves the flow untouched, so observers receive no
                        // result for this click.
                        return;
                    }
                    // Sync is off, so the item takes the same local delete as the fallback above.
                    Long localId2 = mitem.id;
                    if (localId2 != null) {
                        if (delete.deleteTripMedia(localId2)) {
                            SuccessResult mSuccessResult2 = new SuccessResult(Boolean.TRUE);
                            dispatcher.getClass();
                            dispatcher.setValue(mSuccessResult2);
                            return;
                        }
                        FailureResult mFailureResult2 = new FailureResult(new StringResource(R.string.something_went_wrong_message, new Object[0]));
                        dispatcher.getClass();
                        dispatcher.setValue(mFailureResult2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
