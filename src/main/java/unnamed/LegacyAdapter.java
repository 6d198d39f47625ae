package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevel.vmfit.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import quanovex.biz.gpstrack.settings.backup.BackupRestoreActivity;
import quanovex.biz.gpstrack.settings.backup.DriveSyncActivity;

/**
 * Each instance holds one value whose type depends on kind. Every method casts value to the type
 * it expects, so calling a method meant for another kind throws ClassCastException.
 */
public class LegacyAdapter implements ww, NavigationItemListener, zw, j5, ze0, Provider2, f70, mw2 {

    public final int kind;
    public Object value;

    /**
     * Kind 11 seeds a session with InitialItem, 19 collects LatLng points and 27 collects
     * migrations. Kind 29 leaves value null, so any method that reads value fails for it.
     */
    public LegacyAdapter(int i) {
        this.kind = i;
        switch (i) {
            case 29:
                break;
            case 11:
                value = SessionHelper.create(InitialItem.instance);
                break;
            case 13:
                value = new k12();
                break;
            case 15:
                LazyInitTask lazyInitTask = new LazyInitTask(4);
                value = new vg2(lazyInitTask);
                break;
            case 19:
                value = new ArrayList();
                break;
            case 27:
                value = new LinkedHashMap();
                break;
            default:
                value = new y1(this);
                break;
        }
    }

    /**
     * Kind 5 points at the cached settings JSON file inside fileStore.c. The file need not exist
     * yet.
     */
    public LegacyAdapter(ug0 fileStore) {
        this.kind = 5;
        value = new File((File) fileStore.c, "com.crashlytics.settings.json");
    }

    public LegacyAdapter(ii1 source) {
        this.kind = 16;
        value = new HashMap<>();
    }

    public LegacyAdapter(boolean flag) {
        this.kind = 3;
        value = new AtomicBoolean(flag);
    }

    public LegacyAdapter(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public LegacyAdapter(ContentInfo info) {
        this.kind = 8;
        value = info;
    }

    /** Trims whitespace and surrounding quotes and turns a decimal comma into a dot. */
    public static String normalizeNumber(String input) {
        if (input == null) {
            return null;
        }

        String stripped = StringUtils2.trim(input).toString();
        if (stripped == null) {
            return null;
        }

        String withoutQuotes = StringUtils2.trimChars(stripped, '\"', '\'');
        if (withoutQuotes == null) {
            return null;
        }

        return withoutQuotes.replace(',', '.');
    }

    /**
     * Atomically sets the given item: a replaceable or initial item is replaced,
     * a ranked item only by one with a higher index, a final item is kept.
     */
    public void updateSmallest(IndexedItem item) {
        // Throws NullPointerException for a null item before the loop starts.
        item.getClass();

        dc2 target;
        Object prev, next;

        target = (dc2) value;
        do {
            prev = target.P();
            IndexedItem curr = (IndexedItem) prev;
            next = curr;
            if (curr instanceof ReplaceableItem || SpeedUtils.equalsNullable(curr, InitialItem.instance)) {
                next = item;
            } else if (curr instanceof RankedItem) {
                // On an equal index the current item is kept.
                next = (item.index <= curr.index) ? curr : item;
            } else if (curr instanceof FinalItem) {
                // a final item is kept
            } else {
                SessionEventTransformer.throwUnexpected();
                return;
            }

            if (prev == null) prev = cl1.a;
            if (next == null) next = cl1.a;
        } while (!target.R(prev, next));
    }

    @Override
    public ClipData clip() {
        return ((ContentInfo) value).getClip();
    }

    @Override
    public int parentEnd() {
        mv1 layoutManager = (mv1) this.value;
        return layoutManager.o - layoutManager.C();
    }

    @Override
    public int childStart(View view) {
        LayoutParamsBase layoutParams = (LayoutParamsBase) view.getLayoutParams();
        // The top inset and top margin are subtracted, so a child's extent includes its decoration
        // and margin. childEnd mirrors this at the bottom.
        return view.getTop() - ((LayoutParamsBase) view.getLayoutParams()).insets.top - layoutParams.topMargin;
    }

    @Override
    public void onItemSelected(MenuEntry menuItem) {
        BackupRestoreActivity activity = (BackupRestoreActivity) value;
        int itemId = menuItem.index;

        if (itemId == R.id.nav_item_backup) {
            // Locale.US keeps the timestamp digits ASCII whatever the device locale is.
            String backupName = StringUtils.concat(activity.getString(R.string.app_domain_name), "_backup_", new SimpleDateFormat("yyyy_MM_dd_HH_mm", Locale.US).format(System.currentTimeMillis()));
            try {
                // launch throws ActivityNotFoundException when no app can create the document. A
                // dialog is shown instead of crashing.
                activity.openZipLauncher.launch(backupName);
            } catch (ActivityNotFoundException e) {
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setTitle(R.string.something_went_wrong_title);
                builder.setMessage(R.string.backup_export_unavailable_message);
                builder.setPositiveButton(R.string.OK, null);
                builder.create().show();
            }
        } else if (itemId == R.id.nav_item_restore) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle(R.string.restore_dialog_title);
            builder.setMessage(R.string.restore_dialog_message);
            builder.setNegativeButton(R.string.cancel, null);
            // The restore runs only from the confirm button. Cancel does nothing.
            builder.setPositiveButton(R.string.restore_dialog_positive_button, new DialogClickHandler(1, activity));
            builder.create().show();

        } else if (itemId == R.id.nav_item_drive_sync) {
            int code = DriveSyncActivity.DEFAULT_VALUE;
            Intent intent = new Intent(activity, DriveSyncActivity.class);
            activity.startActivity(intent);

        }
    }

    @Override
    public boolean flingBy(float velocity) {
        // Zero velocity leaves any running scroll alone and reports that nothing was consumed.
        if (velocity != 0.0F) {
            // The running scroller animation is aborted first so that the new fling starts from
            // the current position.
            stopScroll();
            ((NestedScrollView) value).fling((int) velocity);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int flags() {
        return ((ContentInfo) value).getFlags();
    }

    @Override
    public ContentInfo contentInfo() {
        return (ContentInfo) value;
    }

    @Override
    public Object get() {
        // Kind 18 returns the stored object itself, kind 20 builds a FirestoreClient2, and every
        // other kind builds a new h42 from the settings on each call.
        if (kind == 18) {
            return value;
        } else if (kind != 20) {
            SettingsBundle settings = (SettingsBundle) ((ProviderSource) value).get();
            h42 wrapper = new h42(settings);
            return wrapper;
        } else {
            Context context = (Context) ((w1) value).l;
            FirestoreClient2 client = new FirestoreClient2(context);
            return client;
        }
    }

    @Override
    public int source() {
        return ((ContentInfo) value).getSource();
    }

    @Override
    public View childAt(int i) {
        return ((mv1) this.value).u(i);
    }

    @Override
    public int childCount() {
        return ((mv1) this.value).F();
    }

    /** Logs the "_ae" event with "_r" set, unless the bundle holds one of the listed parameters. */
    @Override
    public void onEvent(Bundle result) {
        g5 analyticsConnector;
        zw1 eventNames;
        int i, n;
        analyticsConnector = (g5) ((f5) value);
        analyticsConnector.getClass();
        // Nothing is logged while "clx" is in di3.c or "_ae" is in di3.b.
        if (!di3.c.contains("clx") && !di3.b.contains("_ae")) {
            eventNames = di3.d;
            for (i = 0, n = eventNames.o; i < n; ++i) {
                if (result.containsKey((String) eventNames.get(i))) {
                    return;
                }
            }

            // This writes "_r" into the caller's bundle, not into a copy.
            result.putLong("_r", 1L);
            analyticsConnector.a.logEvent("clx", "_ae", result);
        }
    }

    /**
     * Migrations are grouped by start version, and each group is keyed by end version in ascending
     * order. A second migration with the same start and end replaces the first and logs a warning.
     */
    public void addMigration(eg1 migration) {
        int start = migration.a;
        int end = migration.b;
        LinkedHashMap map = (LinkedHashMap) value;
        Integer key = start;
        Object existing = map.get(key);
        if (existing == null) {
            existing = new TreeMap();
            map.put(key, existing);
        }

        TreeMap treeMap = (TreeMap) existing;
        if (treeMap.containsKey(end)) {
            Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(end)) + " with " + migration);
        }

        treeMap.put(end, migration);
    }

    /**
     * At least two points are required, otherwise this throws. The extremes start inverted so that
     * the first point sets all four. Example: (10, 20) and (-5, 30) give north 10, south -5, east
     * 30 and west 20.
     */
    public LatLngBounds buildBounds() {
        ArrayList points = (ArrayList) value;
        if (points.size() < 2) {
            throw new UninitializedException(StringUtils.surround(points.size(), "Cannot create a LatLngBounds from ", " items"), 4);
        } else {
            double north = -90.0;
            double east = -Double.MAX_VALUE;
            double south = 90.0;
            double west = Double.MAX_VALUE;
            Iterator iterator = points.iterator();

            while (iterator.hasNext()) {
                LatLng point = (LatLng) iterator.next();
                double lat = point.getLatitude();
                double lng = point.getLongitude();
                south = Math.min(south, lat);
                west = Math.min(west, lng);
                north = Math.max(north, lat);
                east = Math.max(east, lng);
            }

            return new LatLngBounds(north, east, south, west);
        }
    }

    @Override
    public int childEnd(View view) {
        LayoutParamsBase layoutParams = (LayoutParamsBase) view.getLayoutParams();
        return view.getBottom() + ((LayoutParamsBase) view.getLayoutParams()).insets.bottom + layoutParams.bottomMargin;
    }

    @Override
    public float scrollFactor() {
        return -((NestedScrollView) value).getVerticalScrollFactorCompat();
    }

    public x1 createNodeInfo(int virtualViewId) {
        return null;
    }

    public x1 findFocus(int focus) {
        return null;
    }

    @Override
    public void stopScroll() {
        ((NestedScrollView) value).mScroller.abortAnimation();
    }

    public IndexedItem currentItem() {
        // This reads the current item without changing it.
        return (IndexedItem) ((dc2) value).P();
    }

    public void addPoint(LatLng point) {
        ((ArrayList) value).add(point);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 8:
                ContentInfo info = (ContentInfo) value;
                return "ContentInfoCompat{" + info + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Parser for GPX file format
     */
    public void parseGpx(InputStream inputStream, final TripRecorder2 recorder) throws IOException, XmlPullParserException {
        kw1 startTime = recorder.startTime;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            Long time = null;
            boolean inTrackPoint = false;
            boolean awaitingGpxTime = false;
            boolean inMetadata = false;
            boolean firstPoint = true;
            boolean hasTrackPoint = false;
            boolean segmentStarted = false;
            int segmentIndex = -1;
            double latitude = 0.0;
            double longitude = 0.0;
            Double elevation = null;
            String trackName = null;
            String trackType = null;

            for (int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
                if (eventType == 2) {
                    String name = parser.getName();
                    if (name != null) {
                        switch (name) {
                            case "trk":
                                hasTrackPoint = false;
                                trackName = null;
                                trackType = null;
                                break;
                            case "trkseg":
                                ++segmentIndex;
                                // Only the first trkseg of a trk starts a trip. Later segments
                                // keep adding points to the same trip.
                                if (segmentIndex == 0) {
                                    recorder.importGpx(trackName, trackType);
                                    // Only the first trkpt after the trip starts is passed to
                                    // recordLocation with firstPoint set.
                                    firstPoint = true;
                                    segmentStarted = true;
                                }
                                break;
                            case "trkpt":
                                String latAttribute = parser.getAttributeValue(null, "lat");

                                latAttribute = normalizeNumber(latAttribute);
                                // A missing or unparsable lat or lon becomes 0.0 rather than
                                // skipping the point.
                                Double lat = latAttribute != null ? DoubleParser.parseOrNull(latAttribute) : null;

                                if (lat != null) {
                                    latitude = lat;
                                } else {
                                    latitude = 0.0;
                                }

                                String lonAttribute = parser.getAttributeValue(null, "lon");

                                lonAttribute = normalizeNumber(lonAttribute);
                                Double lon = lonAttribute != null ? DoubleParser.parseOrNull(lonAttribute) : null;

                                if (lon != null) {
                                    longitude = lon.doubleValue();
                                } else {
                                    longitude = 0.0;
                                }

                                hasTrackPoint = true;
                                inTrackPoint = true;
                                break;
                            case "time":
                                if (inMetadata) {
                                    Date date = parseDate(parser.nextText());
                                    startTime.l = date != null ? Long.valueOf(date.getTime()) : null;
                                } else if (inTrackPoint) {
                                    Date date = parseDate(parser.nextText());
                                    time = date != null ? Long.valueOf(date.getTime()) : null;
                                } else if (awaitingGpxTime) {
                                    Date date = parseDate(parser.nextText());
                                    startTime.l = date != null ? Long.valueOf(date.getTime()) : null;
                                    awaitingGpxTime = false;
                                } else {
                                    // A time element in any other place clears the pending point
                                    // time.
                                    time = null;
                                }
                                break;
                            case "name":
                                if (trackName == null) {
                                    trackName = parser.nextText();
                                    trackName = normalizeNumber(trackName);
                                } else {
                                    trackName = null;
                                }
                                break;
                            case "type":
                                if (trackType == null) {
                                    trackType = parser.nextText();
                                    trackType = normalizeNumber(trackType);
                                } else {
                                    trackType = null;
                                }
                                break;
                            case "speed":
                                if (inTrackPoint) {
                                    String speedText = parser.nextText();
                                    speedText = normalizeNumber(speedText);
                                    if (speedText != null) {
                                        DoubleParser.parseFloatOrNull(speedText);
                                    }
                                }
                                break;
                            case "ele":
                                elevation = null;
                                if (inTrackPoint) {
                                    String elevationText = parser.nextText();

                                    elevationText = normalizeNumber(elevationText);
                                    if (elevationText != null) {
                                        elevation = DoubleParser.parseOrNull(elevationText);
                                    }
                                }
                                break;
                            case "gpx":
                                normalizeNumber(parser.getAttributeValue(null, "creator"));
                                normalizeNumber(parser.getAttributeValue(null, "version"));
                                awaitingGpxTime = true;
                                break;
                            case "metadata":
                                inMetadata = true;
                                break;
                            default:
                                break;
                        }
                    }
                } else if (eventType == 3) {
                    String name = parser.getName();
                    if (name != null) {
                        switch (name) {
                            case "trk":
                                // If a trk had no trkseg, importGpx was never called for it, so it
                                // is called here with the collected name and type before saving. A
                                // trk whose segments started is saved once, with the last point's
                                // position and time.
                                if (segmentIndex == -1) {
                                    recorder.importGpx(trackName, trackType);
                                    recorder.saveTrip(hasTrackPoint, latitude, longitude, time);
                                } else if (segmentStarted) {
                                    recorder.saveTrip(hasTrackPoint, latitude, longitude, time);
                                }
                                // Reset so that the next trk starts its own trip at its first
                                // trkseg.
                                segmentIndex = -1;
                                segmentStarted = false;
                                break;
                            case "trkpt":
                                recorder.recordLocation(firstPoint, latitude, longitude, elevation, time);
                                inTrackPoint = false;
                                firstPoint = false;
                                break;
                            case "metadata":
                                inMetadata = false;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // closes the stream, keeping a close failure as suppressed
            i63.b(inputStream, e);
            throw e;
        }

        inputStream.close();
    }

    /**
     * Parses a date with the configured formats; a trailing "Z" is read as "+0000".
     */
    public Date parseDate(String date) {
        if (date == null) {
            return null;
        } else {

            if (bf2.M(date, "Z", false)) {
                // Example: "12:00:00Z" becomes "12:00:00+0000", so a numeric zone pattern can
                // parse it.
                String canonicalDate = StringUtils2.dropLast(date);
                date = canonicalDate.concat("+0000");
            }

            // Formats are tried in list order and the first one that parses wins. The result is
            // null when none match.
            List formats = (List) ((vg2) this.value).getValue();
            Iterator format = formats.iterator();

            while (format.hasNext()) {
                SimpleDateFormat dateFormat = (SimpleDateFormat) format.next();

                try {
                    return dateFormat.parse(date);
                } catch (Exception parseException) {
                    // try the next format
                }

            }

            return null;
        }
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Returns null when the file is missing, unreadable or not valid JSON.
     */
    public JSONObject readCachedSettings() {
        // Log levels 3 and 2 are DEBUG and VERBOSE.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream stream = null;
        try {
            File settingsFile = (File) value;
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            stream = new FileInputStream(settingsFile);
            String content = os.L(stream);
            return new JSONObject(content);
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
        } finally {
            // This runs on every path, including the one where the stream was never opened and is
            // still null.
            os.f(stream, "Error while closing settings cache file.");
        }
    }

    /**
     * The detach callback and animation clear happen before removal while the child is still
     * attached. removeViewAt still runs when there is no child at that index.
     */
    public void removeChildAt(int index) {
        RecyclerView recyclerView = (RecyclerView) value;
        View child = recyclerView.getChildAt(index);
        if (child != null) {
            recyclerView.dispatchChildDetached(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

}
