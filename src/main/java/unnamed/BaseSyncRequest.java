package unnamed;

import android.content.Context;

/**
 * Adds nothing to BaseRequest; it only passes context, method and URL through.
 */
public abstract class BaseSyncRequest extends BaseRequest {
    public BaseSyncRequest(Context context, RequestMethod method, String requestUrl) {
        super(context, method, requestUrl);
    }
}
