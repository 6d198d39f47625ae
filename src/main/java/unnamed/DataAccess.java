package unnamed;

import android.content.Context;

/**
 * The context and settings that the trip data helper (AppContainer.createDataHelper()) hands to
 * the trip-details use cases.
 */
public final class DataAccess {
    public final Context context;
    public final MapTrackingController settings;

    public DataAccess(Context context, MapTrackingController settings) {
        this.context = context;
        this.settings = settings;
    }
}
