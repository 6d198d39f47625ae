package unnamed;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.sylevel.vmfit.R;

public final class DeleteTripMediaClickListener implements View.OnClickListener {

    // 0 opens the media, any other value deletes it
    public final int mode;

    public final ActivityListAdapter adapter;

    public final TripMedia item;

    public DeleteTripMediaClickListener(ActivityListAdapter activityListAdapter, TripMedia mitem, int mode) {
        this.mode = mode;
        this.adapter = activityListAdapter;
        this.item = mitem;
    }

    @Override
    public final void onClick(View view) {
        ResultDispatcher dispatcher;
        TripMediaDeleter delete;
        long mediaId;
        int mode = this.mode;
        TripMedia mitem = this.item;
        ActivityListAdapter activityListAdapter = this.adapter;
        switch (mode) {
            case 0:
                MediaActionHandler handler = activityListAdapter.clickHandler;
                if (handler != null) {
                    if (mitem.getMediaId() != null) {
                        TripMediaFragment tripMediaFragment = (TripMediaFragment) handler.host;
                        Context context = tripMediaFragment.a0();
                        String mp = mitem.getPath();
                        mp.getClass();
                        LazyFactory.openMedia(context, mp);
                        return;
                    }
                    return;
                }
                return;
            default:
                MediaActionHandler handler2 = activityListAdapter.clickHandler;
                if (handler2 != null) {
                    TripDetailViewModel tripDetailViewModel = ((TripMediaFragment) handler2.host).viewModel;
                    if (tripDetailViewModel == null) {
                        ey0.O("viewModel");
                        throw null;
                    }
                    PhotoSource source = tripDetailViewModel.photoSource;
                    delete = source.deleter;
                    dispatcher = source.dispatcher;
                    if (source.account.isSignedIn()) {
                        Long remoteId = mitem.getMediaId();
                        if (remoteId != null) {
                            mediaId = remoteId.longValue();
                        } else {
                            mediaId = 0;
                        }
                        if (mediaId > 0) {
                            LoadingResult curi = new LoadingResult();
                            dispatcher.getClass();
                            dispatcher.dispatch(null, curi);
                            PhotoSourceCallback cpp = new PhotoSourceCallback(source, mediaId, 1);
                            if (mediaId <= 0) {
                                ErrorResponse mErrorResponse = new ErrorResponse(0);
                                mErrorResponse.markFailed();
                                mErrorResponse.setMessage("Invalid media id!");
                                cpp.onError(mErrorResponse);
                                return;
                            }
                            GsonConverter mGsonConverter = ((App) delete.tripStore).getSingletonPrefs();
                            JsonObject mJsonObject = new JsonObject();
                            mJsonObject.addProperty("media_id", Long.valueOf(mediaId));
                            String json = mJsonObject.toString();
                            json.getClass();
                            delete.repository.request(HttpMethod.POST, "delete_trip_media", json, new ResponseCallback(10, cpp, mGsonConverter, false));
                            return;
                        }
                        Long localId = mitem.localId;
                        if (localId != null) {
                            if (delete.deleteTripMedia(localId)) {
                                SuccessResult mSuccessResult = new SuccessResult(Boolean.TRUE);
                                dispatcher.getClass();
                                dispatcher.dispatch(null, mSuccessResult);
                                return;
                            }
                            FailureResult mFailureResult = new FailureResult(new LocalizedMessage(R.string.something_went_wrong_message, new Object[0]));
                            dispatcher.getClass();
                            dispatcher.dispatch(null, mFailureResult);
                            return;
                        }
                        return;
                    }
                    Long localId2 = mitem.localId;
                    if (localId2 != null) {
                        if (delete.deleteTripMedia(localId2)) {
                            SuccessResult mSuccessResult2 = new SuccessResult(Boolean.TRUE);
                            dispatcher.getClass();
                            dispatcher.dispatch(null, mSuccessResult2);
                            return;
                        }
                        FailureResult mFailureResult2 = new FailureResult(new LocalizedMessage(R.string.something_went_wrong_message, new Object[0]));
                        dispatcher.getClass();
                        dispatcher.dispatch(null, mFailureResult2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
