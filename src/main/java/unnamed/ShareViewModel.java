package unnamed;

import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * View model of the share screen (ShareFragment): renders the share image of a trip on a photo or
 * on a map (BitmapLoadJob), and keeps the user's share options in the app preferences.
 */
public final class ShareViewModel extends ViewModel {
    public static final String PREF_SHOW_ROUTE = "com.sylevel.gpstrack.pref.share.show.route";
    public static final String PREF_SHOW_DETAILS = "com.sylevel.gpstrack.pref.share.show.details";
    public static final String PREF_ROUTE_SIZE = "com.sylevel.gpstrack.pref.share.route.size";
    public static final String PREF_ROUTE_PLACEMENT = "com.sylevel.gpstrack.pref.share.route.placement";

    public final ShareRenderer api;
    public final TripSyncManager repository;
    /** Settings role of MapTrackingController: seventh holds the app's SharedPreferences. */
    public final MapTrackingController preferencesHolder;
    public final AppFiles files;

    /** The rendered image, for the preview. */
    public final MutableLiveData<Bitmap> image = new MutableLiveData<>();
    /** True while an image is being rendered. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /** Event(true) when rendering failed. */
    public final MutableLiveData<Event> failure = new MutableLiveData<>();
    /** The last rendered image, the one that is shared. */
    public Bitmap bitmap;

    public ShareViewModel(ShareRenderer api, TripSyncManager repository, MapTrackingController preferencesHolder, AppFiles files) {
        this.api = api;
        this.repository = repository;
        this.preferencesHolder = preferencesHolder;
        this.files = files;
    }

    private SharedPreferences prefs() {
        return (SharedPreferences) preferencesHolder.seventh;
    }

    /** Whether the route is drawn over the photo (the share screen's switch). */
    public boolean isShowRouteEnabled() {
        return prefs().getBoolean(PREF_SHOW_ROUTE, true);
    }

    /** Whether the trip's name, distance and duration are written on the image. */
    public boolean showDetails() {
        return prefs().getBoolean(PREF_SHOW_DETAILS, true);
    }

    /** Route line size: 0 small, 1 medium, 2 large. */
    public int lineStyle() {
        return prefs().getInt(PREF_ROUTE_SIZE, 1);
    }

    /** Where the route goes on a photo: 0 center, 1 top, 2 bottom. */
    public int markerStyle() {
        return prefs().getInt(PREF_ROUTE_PLACEMENT, 0);
    }

    /**
     * Renders the share image of trip tripId on source (photoPath is the photo for PHOTO) at
     * width x height, scale being the display density; the result arrives in image.
     */
    public void render(long tripId, BackgroundType source, String photoPath, int width, int height, double scale) {
        loading.setValue(true);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new BitmapLoadJob(this, tripId, source, photoPath, width, height, scale, null));
    }
}
