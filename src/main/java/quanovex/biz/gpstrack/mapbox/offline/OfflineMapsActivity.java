package quanovex.biz.gpstrack.mapbox.offline;

import unnamed.BaseActivity;

/**
 * Target of the More menu's offline-maps entry, which no menu code adds (J28): unreachable, and
 * nothing is known of its screen, so it has none.
 */
public final class OfflineMapsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
}
