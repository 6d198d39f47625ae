/*
 * Holds a kind number and an untyped value whose real type depends on the constructor used, and
 * each method casts value to the type it needs. An instance therefore works only with the methods
 * matching its setup, and a mismatch fails with ClassCastException. An adapter wrapping a
 * BackupRestoreActivity handles that activity's navigation menu, and one holding a list of LatLng
 * points builds map bounds. One of kind 15 parses GPX streams, passing tracks and points to a
 * TripRecorder2 and trying a lazily built list of date formats on each timestamp.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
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

public class LegacyAdapter implements NavigationItemListener {
    // The other roles R8 merged into this class (RecyclerView/NestedScrollView helpers, ContentInfoCompat,
    // Crashlytics settings cache and analytics listener, Room migrations, a provider) are library
    // internals that no served library exposes and nothing in the app builds: their lines are in
    // LegacyAdapterLibraryRoles.java (excluded from the build).

    public final int kind;
    /**
     * Set by a constructor and read by casting: an activity for the menu handler, an ArrayList of
     * LatLng for the bounds methods, a lazy list of SimpleDateFormat for the GPX methods, and a
     * ContentInfo for toString when kind is 8.
     */
    public Object value;

    /**
     * Kind 15 is the GPX parser (its date formats made on first use), 19 collects LatLng points.
     * (Kinds 11, 13 and the default were library roles: see LegacyAdapterLibraryRoles.java.)
     */
    public LegacyAdapter(int i) {
        this.kind = i;
        // Kinds 15, 19 and 27 get a fresh value here, while 29 and any kind not listed leave value
        // null.
        switch (i) {
            case 29:
                break;
            case 15:
                LazyInitTask lazyInitTask = new LazyInitTask(4, null);
                // The lazy wrapper builds the format list on its first getValue call and keeps it,
                // so every later parseDate call reuses the same SimpleDateFormat instances.
                value = kotlin.LazyKt.lazy(lazyInitTask);
                break;
            case 19:
                value = new ArrayList();
                break;
            case 27:
                value = new LinkedHashMap();
                break;
        }
    }



    public LegacyAdapter(boolean flag) {
        // Kind 3 wraps the flag in an AtomicBoolean.
        this.kind = 3;
        value = new AtomicBoolean(flag);
    }

    public LegacyAdapter(int kind, Object value) {
        // Nothing ties value to kind here; onNavigationItemSelected expects an instance whose
        // value is a BackupRestoreActivity.
        this.kind = kind;
        this.value = value;
    }


    /** Trims whitespace and surrounding quotes and turns a decimal comma into a dot. */
    public static String normalizeNumber(String input) {
        if (input == null) {
            return null;
        }

        // Whitespace goes first, then quote characters at either end, then every comma becomes a
        // dot. An input of "12,5" wrapped in spaces and double quotes gives 12,5 and then 12.5.
        // Only null input yields null.
        String stripped = kotlin.text.StringsKt.trim((CharSequence) input).toString();
        if (stripped == null) {
            return null;
        }

        String withoutQuotes = kotlin.text.StringsKt.trim(stripped, '\"', '\'');
        if (withoutQuotes == null) {
            return null;
        }

        // parseGpx also passes track names and types through here, so commas in them become dots
        // too.
        return withoutQuotes.replace(',', '.');
    }








    @Override
    public void onNavigationItemSelected(MenuEntry menuItem) {
        // value must be the activity; each item id picks one action, and any other id does
        // nothing.
        BackupRestoreActivity activity = (BackupRestoreActivity) value;
        int itemId = menuItem.id;

        if (itemId == R.id.nav_item_backup) {
            // The suggested file name is the app_domain_name string, then _backup_, then the
            // current local time as year_month_day_hour_minute; Locale.US keeps those digits ASCII
            // whatever the device language.
            String backupName = StringUtils.concat(activity.getString(R.string.app_domain_name), "_backup_", new SimpleDateFormat("yyyy_MM_dd_HH_mm", Locale.US).format(System.currentTimeMillis()));
            try {
                activity.openZipLauncher.launch(backupName);
            } catch (ActivityNotFoundException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.something_went_wrong_title);
                builder.setMessage(R.string.backup_export_unavailable_message);
                builder.setPositiveButton(R.string.OK, null);
                builder.create().show();
            }
        } else if (itemId == R.id.nav_item_restore) {
            // Restore goes through a confirmation dialog: Cancel just closes it, and only the
            // positive button hands off to DialogClickHandler with the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.restore_dialog_title);
            builder.setMessage(R.string.restore_dialog_message);
            builder.setNegativeButton(R.string.cancel, null);
            builder.setPositiveButton(R.string.restore_dialog_positive_button, new DialogClickHandler(activity, 2, null));
            builder.create().show();

        } else if (itemId == R.id.nav_item_drive_sync) {
            int code = DriveSyncActivity.DEFAULT_VALUE;
            // Drive sync opens its own screen with a plain explicit intent carrying no extras.
            Intent intent = new Intent(activity, DriveSyncActivity.class);
            activity.startActivity(intent);

        }
    }













    public LatLngBounds buildBounds() {
        ArrayList points = (ArrayList) value;
        // Fewer than two points cannot form bounds, so the exception reports the actual count,
        // including 0 for an empty list.
        if (points.size() < 2) {
            throw new org.maplibre.android.exceptions.InvalidLatLngBoundsException(points.size());
        } else {
            // Each extreme starts at the far end of its range, so the first point replaces all
            // four. For points (10, 20) and (12, 18) the result has north 12, south 10, east 20
            // and west 18.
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







    /**
     * Points build up in insertion order with duplicates kept; only their extremes matter to
     * buildBounds.
     */
    public void addPoint(LatLng point) {
        ((ArrayList) value).add(point);
    }

    @Override
    public String toString() {
        switch (kind) {
            // Only kind 8 overrides the text, wrapping the held ContentInfo, and every other kind
            // uses Object.toString.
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
        // The recorder's startTime holder is filled from a metadata time, or from the first time
        // element met after gpx opens outside a track point.
        Deferred startTime = recorder.startTime;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespace awareness, getName returns local names such as trkpt even when the
            // file prefixes its tags.
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            // Parser state: time, latitude, longitude and elevation hold the current or last track
            // point. segmentIndex counts trkseg elements in the current trk, with -1 meaning none.
            // segmentStarted records that the recorder was told about the track, and firstPoint
            // marks the next point as the first of a trip.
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

            // Event 1 is END_DOCUMENT, 2 START_TAG and 3 END_TAG; text events are skipped because
            // element text is read with nextText.
            for (int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
                if (eventType == 2) {
                    String name = parser.getName();
                    if (name != null) {
                        switch (name) {
                            case "trk":
                                // A new track clears name, type and the point flag, so nothing
                                // carries over from the previous trk.
                                hasTrackPoint = false;
                                trackName = null;
                                trackType = null;
                                break;
                            case "trkseg":
                                // Only the first segment of a track calls importGpx, using the
                                // name and type read so far. Later segments of the same track
                                // cause no new call and do not reset firstPoint, so their points
                                // follow the first segment's.
                                ++segmentIndex;
                                if (segmentIndex == 0) {
                                    recorder.importGpx(trackName, trackType);
                                    firstPoint = true;
                                    segmentStarted = true;
                                }
                                break;
                            case "trkpt":
                                String latAttribute = parser.getAttributeValue(null, "lat");

                                latAttribute = normalizeNumber(latAttribute);
                                // A missing or unparsable lat or lon becomes 0.0 instead of
                                // skipping the point.
                                Double lat = latAttribute != null ? kotlin.text.StringsKt.toDoubleOrNull(latAttribute) : null;

                                if (lat != null) {
                                    latitude = lat;
                                } else {
                                    latitude = 0.0;
                                }

                                String lonAttribute = parser.getAttributeValue(null, "lon");

                                lonAttribute = normalizeNumber(lonAttribute);
                                Double lon = lonAttribute != null ? kotlin.text.StringsKt.toDoubleOrNull(lonAttribute) : null;

                                if (lon != null) {
                                    longitude = lon.doubleValue();
                                } else {
                                    longitude = 0.0;
                                }

                                hasTrackPoint = true;
                                inTrackPoint = true;
                                // Elevation and time are cleared at each point's start, so a point
                                // without ele or time does not inherit the previous point's
                                // values.
                                elevation = null;
                                time = null;
                                break;
                            case "time":
                                // The meaning of a time element depends on where it sits. Inside
                                // metadata it sets the start time, and inside a track point it is
                                // that point's time. The first one after gpx opens, outside both,
                                // also sets the start time; once either start branch has run,
                                // later stray times only clear time.
                                if (inMetadata) {
                                    Date date = parseDate(parser.nextText());
                                    startTime.value = date != null ? Long.valueOf(date.getTime()) : null;
                                    awaitingGpxTime = false;
                                } else if (inTrackPoint) {
                                    Date date = parseDate(parser.nextText());
                                    time = date != null ? Long.valueOf(date.getTime()) : null;
                                } else if (awaitingGpxTime) {
                                    Date date = parseDate(parser.nextText());
                                    startTime.value = date != null ? Long.valueOf(date.getTime()) : null;
                                    awaitingGpxTime = false;
                                } else {
                                    time = null;
                                }
                                break;
                            case "name":
                                // Only the first name since the last trk start is kept; nextText
                                // moves the parser on to the closing tag.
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
                                        kotlin.text.StringsKt.toFloatOrNull(speedText);
                                    }
                                }
                                break;
                            // Elevation is read only inside a track point, and text that is not a
                            // number leaves it null.
                            case "ele":
                                elevation = null;
                                if (inTrackPoint) {
                                    String elevationText = parser.nextText();

                                    elevationText = normalizeNumber(elevationText);
                                    if (elevationText != null) {
                                        elevation = kotlin.text.StringsKt.toDoubleOrNull(elevationText);
                                    }
                                }
                                break;
                            case "gpx":
                                normalizeNumber(parser.getAttributeValue(null, "creator"));
                                normalizeNumber(parser.getAttributeValue(null, "version"));
                                // Arms start-time capture for the first time element that follows
                                // outside metadata and track points.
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
                                // A trk with no trkseg still gets a trip: importGpx runs at its
                                // close, then saveTrip with the last point seen. With segments,
                                // saveTrip runs once for the whole track after all its segments.
                                if (segmentIndex == -1) {
                                    recorder.importGpx(trackName, trackType);
                                    recorder.saveTrip(hasTrackPoint, latitude, longitude, time);
                                } else if (segmentStarted) {
                                    recorder.saveTrip(hasTrackPoint, latitude, longitude, time);
                                }
                                // Reset so the next trk counts segments afresh and needs its own
                                // first segment to start a trip.
                                segmentIndex = -1;
                                segmentStarted = false;
                                break;
                            case "trkpt":
                                // Each closed trkpt is handed over with the coordinates and
                                // optional elevation and time gathered since it opened. firstPoint
                                // is true for the document's first point and for the first point
                                // after each track's first segment opens.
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
            kotlin.io.CloseableKt.closeFinally(inputStream, e);
            // The original failure reaches the caller after the stream is closed.
            throw e;
        }

        // On success the stream is closed here, so after this call the stream is closed either
        // way.
        inputStream.close();
    }

    /**
     * Parses a date with the configured formats; a trailing "Z" is read as "+0000".
     */
    public Date parseDate(String date) {
        if (date == null) {
            return null;
        } else {

            // A trailing Z is replaced so patterns with a numeric zone can read UTC stamps: a time
            // ending in 10:00:00Z becomes one ending in 10:00:00+0000. The match is
            // case-sensitive, so a lowercase z is left alone.
            if (kotlin.text.StringsKt.endsWith(date, "Z", false)) {
                String canonicalDate = kotlin.text.StringsKt.dropLast(date, 1);
                date = canonicalDate.concat("+0000");
            }

            List formats = (List) ((kotlin.Lazy) this.value).getValue();
            Iterator format = formats.iterator();

            while (format.hasNext()) {
                SimpleDateFormat dateFormat = (SimpleDateFormat) format.next();

                try {
                    // Formats are tried in list order and the first that parses wins.
                    // SimpleDateFormat.parse may accept just a prefix of the text, so a shorter
                    // pattern earlier in the list can claim a longer timestamp. A failure only
                    // moves on to the next format.
                    return dateFormat.parse(date);
                } catch (Exception parseException) {
                    // try the next format
                }

            }

            // Null means no format matched, and parseGpx stores it as a missing time.
            return null;
        }
    }




}
