package unnamed;

import android.os.Build;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

/**
 * State of the battery-optimisation help screen: loads the guide for this device's manufacturer
 * once, on creation. Either titleLiveData gets the vendor guide, or pageLiveData asks for the
 * site's general page (no vendor guide, or no connection).
 */
public final class DkmaViewModel extends ViewModel {
    /** A vendor guide: its HTML and the address its relative links resolve against. */
    public static final class Guide {
        public final String html;
        public final String baseUrl;

        public Guide(String html, String baseUrl) {
            this.html = html;
            this.baseUrl = baseUrl;
        }
    }

    public final DkmaSource source;
    /** True while the guide is being fetched. */
    public final MutableLiveData loadingLiveData = new MutableLiveData(Boolean.TRUE);
    /** An Event when the general page is to be shown instead of a vendor guide. */
    public final MutableLiveData pageLiveData = new MutableLiveData();
    /** The vendor guide (a Guide). */
    public final MutableLiveData titleLiveData = new MutableLiveData();

    public DkmaViewModel(DkmaSource source) {
        this.source = source;
        Closeables.runInBackground(this::load);
    }

    private void load() {
        String html;
        try {
            html = source.fetchGuideHtml(Build.MANUFACTURER);
        } catch (Exception e) {
            Log.w("DkmaViewModel", "guide not loaded", e);
            html = null;
        }
        if (html != null) {
            titleLiveData.postValue(new Guide(html, source.baseUrl));
        } else {
            pageLiveData.postValue(new Event(Unit.INSTANCE));
        }
        loadingLiveData.postValue(Boolean.FALSE);
    }
}
