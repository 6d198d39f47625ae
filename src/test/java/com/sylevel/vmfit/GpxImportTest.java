/*
 * Tests GPX import from the History screen under Robolectric. Each test writes GPX tracks into a
 * temporary folder, serves that folder through the nested Documents provider, and answers the
 * picker intent with document or tree URIs. It then runs GpxImportService by hand from the
 * recorded start intent, waits for the summary notification, opens the activity its tap intent
 * names and imports trips from the summary. Results are checked against the app's TRIP and
 * import_session tables, and assertTrip recomputes distance, duration, gain and elevation range
 * from the same points that track returned. Documents reads the static fields root, gate and
 * opened; tests set these before the service runs, and the cancel test resets the latches
 * afterwards.
 */
package com.sylevel.vmfit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import quanovex.biz.gpstrack.onboarding.OnBoardingActivity;
import quanovex.biz.gpstrack.trip.history.import_.service.GpxImportService;
import unnamed.ActivityType;
import unnamed.AppContainer;
import unnamed.ImportSessionStore;
import unnamed.ImportTripResultsFragment;
import unnamed.TripHistoryFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GPX files or a folder imported from the History screen, the summary, cancel. */
@Config(qualifiers = "h1600dp")
public class GpxImportTest extends AppTest {
    /**
     * Authority under which openHistory registers Documents and with which document and tree URIs
     * are built; the two must match for the app's resolver to reach the provider.
     */
    static final String AUTHORITY = "com.sylevel.vmfit.test.documents";

    @Test
    public void twoGpxFilesAndATextFileImportIntoTripsListedInTheSummary() throws Exception {
        File dir = Files.createTempDirectory("gpx").toFile();
        double[][] morning = track(dir, "morning.gpx", "Morning run", 47.0, 8.0, 10, 400.0, 5.0);
        double[][] evening = track(dir, "evening.gpx", "Evening ride", 46.5, 7.5, 15, 800.0, -3.0);
        writeText(new File(dir, "notes.txt"), "not a track");
        // The provider resolves document ids against this folder, so the ids below are relative
        // paths such as morning.gpx.
        Documents.root = dir;

        Activity history = openHistory();
        TripHistoryFragment fragment = Screen.fragment(history, TripHistoryFragment.class);
        // Item 0 of the add dialog leads to the multi-file document picker, as the action
        // assertion below confirms.
        pickFromAddDialog(history, fragment, 0);
        Intent picker = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Intent picked = new Intent();
        // Three documents go back as ClipData items, including the text file, so the summary must
        // report notes.txt as an invalid GPX file while still importing the two tracks.
        picked.setClipData(new android.content.ClipData("files", new String[] {"application/gpx+xml"},
                new android.content.ClipData.Item(Documents.document("morning.gpx"))));
        picked.getClipData().addItem(new android.content.ClipData.Item(Documents.document("evening.gpx")));
        picked.getClipData().addItem(new android.content.ClipData.Item(Documents.document("notes.txt")));
        shadowOf(history).receiveResult(picker, Activity.RESULT_OK, picked);

        // Under Robolectric a started service is only recorded, so the test builds
        // GpxImportService from that intent and runs create and startCommand with start id 1
        // itself.
        ServiceController<GpxImportService> service = startService();
        Notification done = awaitSummaryNotification();
        // The notification text must mention 3, the number of files handed over; the text itself
        // serves as the failure message.
        assertTrue(done.extras.getString(Notification.EXTRA_TEXT), done.extras.getString(Notification.EXTRA_TEXT).contains("3"));
        service.destroy();

        // The content intent's saved intents are started as an activity, taking the last one as
        // the summary screen.
        Intent[] tap = shadowOf(done.contentIntent).getSavedIntents();
        Activity summary = Screen.start(tap[tap.length - 1]);
        String text = Screen.text(summary);
        for (String shown : new String[] {"2 activities from 3 files", "Morning run", "morning.gpx", "Evening ride", "evening.gpx",
                "notes.txt", summary.getString(R.string.gpx_import_message_invalid_gpx_file)}) {
            assertTrue(text, text.contains(shown));
        }
        ImportTripResultsFragment results = Screen.fragment(summary, ImportTripResultsFragment.class);
        // Import all turns both parsed tracks into trips; the text file yields none, so exactly
        // two trips are awaited.
        results.requireView().findViewById(R.id.buttonImportAll).performClick();
        List<double[]> trips = awaitTrips(2);
        assertTrip(morning, trips);
        assertTrip(evening, trips);
        // Each trip keeps its track file, a row per point of its GPX.
        try (Cursor cursor = AppContainer.instance.database.rawQuery("SELECT track_file_name, track_file_rows FROM TRIP", null)) {
            while (cursor.moveToNext()) {
                File track = new File(summary.getFilesDir(), "trips/" + cursor.getString(0));
                // Waits for the file before reading it, since the TRIP row being visible does not
                // show the file is complete.
                Screen.until(track::exists);
                assertEquals(cursor.getLong(1), Files.readAllLines(track.toPath()).size());
                assertTrue(cursor.getLong(1) == morning.length || cursor.getLong(1) == evening.length);
            }
        }
    }

    @Test
    public void aFolderImportsTheSameWayAndCancelStopsAnImport() throws Exception {
        File dir = Files.createTempDirectory("gpx").toFile();
        // The tracks sit in the subfolder rides, so document ids include it, for example
        // rides/hike.gpx.
        double[][] hike = track(dir, "rides/hike.gpx", "Hike", 45.9, 6.8, 12, 1200.0, 8.0);
        double[][] walk = track(dir, "rides/walk.gpx", "Walk", 45.8, 6.9, 8, 1000.0, -2.0);
        writeText(new File(dir, "rides/readme.txt"), "two tracks");
        Documents.root = dir;

        Activity history = openHistory();
        // Item 1 leads to the folder picker, which is answered below with a tree URI for rides.
        pickFromAddDialog(history, Screen.fragment(history, TripHistoryFragment.class), 1);
        Intent picker = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(history).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Documents.tree("rides")));
        ServiceController<GpxImportService> service = startService();
        Notification done = awaitSummaryNotification();
        service.destroy();
        Intent[] tap = shadowOf(done.contentIntent).getSavedIntents();
        Activity summary = Screen.start(tap[tap.length - 1]);
        String text = Screen.text(summary);
        // readme.txt is not counted here, so the summary reads 2 files, unlike the 3 reported when
        // the text file was picked directly.
        for (String shown : new String[] {"2 activities from 2 files", "Hike", "hike.gpx", "Walk", "walk.gpx"}) {
            assertTrue(text, text.contains(shown));
        }
        Screen.fragment(summary, ImportTripResultsFragment.class).requireView().findViewById(R.id.buttonImportAll).performClick();
        List<double[]> trips = awaitTrips(2);
        assertTrip(hike, trips);
        assertTrip(walk, trips);

        // The same folder again, stopped from the progress notification while its first file is read.
        Documents.gate = new CountDownLatch(1);
        Documents.opened = new CountDownLatch(1);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Starts the service directly with the folder action and the tree URI as start id 1,
            // bypassing the screens.
            service = Robolectric.buildService(GpxImportService.class, new Intent(context, GpxImportService.class)
                    .setAction("com.sylevel.vmfit.start.gpx.import.folder").putExtra("extra-folder", Documents.tree("rides")))
                    .create().startCommand(0, 1);
            assertTrue(Documents.opened.await(10, TimeUnit.SECONDS));
            Notification progress = Screen.notification(3);
            // The progress notification's first action carries the stop intent; delivering it as
            // start id 2 must make the service stop itself.
            Intent stop = shadowOf(progress.actions[0].actionIntent).getSavedIntent();
            service.withIntent(stop).startCommand(0, 2);
            assertTrue(shadowOf(service.get()).isStoppedBySelf());
            service.destroy();
        } finally {
            // Releasing gate in finally unblocks the reading thread even if an assertion failed,
            // and nulling both latches keeps later opens from waiting.
            Documents.gate.countDown();
            Documents.gate = null;
            Documents.opened = null;
        }
        // About a second of idling lets the cancelled work settle before the tables are counted.
        for (int i = 0; i < 50; i++) {
            Screen.idle();
            Thread.sleep(20);
        }
        // The progress notification must be gone, import_session must hold exactly one row, and
        // TRIP must still have only the two trips imported before, so the cancelled run added no
        // trips.
        assertEquals(null, Screen.notification(3));
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(AppContainer.instance.getDatabase(), "import_session"));
        assertEquals(2, android.database.DatabaseUtils.queryNumEntries(AppContainer.instance.database, "TRIP"));
    }

    @Test
    public void importingOneTripOfTheSummaryKeepsTheOthersForLater() throws Exception {
        // An existing trip, so that waiting for two trips below means exactly one was imported
        // from the summary.
        addTrip(ActivityType.RUNNING, "Earlier", 1_600_000_000_000L, new double[] {42.7, 23.3, 500}, new double[] {42.71, 23.3, 510});
        File dir = Files.createTempDirectory("gpx").toFile();
        track(dir, "morning.gpx", "Morning run", 47.0, 8.0, 10, 400.0, 5.0);
        track(dir, "evening.gpx", "Evening ride", 46.5, 7.5, 15, 800.0, -3.0);
        Documents.root = dir;
        Activity history = openHistory();
        pickFromAddDialog(history, Screen.fragment(history, TripHistoryFragment.class), 0);
        Intent picker = shadowOf(history).getNextStartedActivity();
        Intent picked = new Intent();
        picked.setClipData(new ClipData("files", new String[] {"application/gpx+xml"},
                new ClipData.Item(Documents.document("morning.gpx"))));
        picked.getClipData().addItem(new ClipData.Item(Documents.document("evening.gpx")));
        shadowOf(history).receiveResult(picker, Activity.RESULT_OK, picked);
        ServiceController<GpxImportService> service = startService();
        Notification done = awaitSummaryNotification();
        service.destroy();
        Intent[] tap = shadowOf(done.contentIntent).getSavedIntents();
        Activity summary = Screen.start(tap[tap.length - 1]);
        ImportTripResultsFragment results = Screen.fragment(summary, ImportTripResultsFragment.class);
        // Clicks the import button of the summary's first row only.
        results.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buttonImport).performClick();
        awaitTrips(2);                                   // the earlier trip and the one imported
        for (int i = 0; i < 50; i++) {
            Screen.idle();
            Thread.sleep(20);
        }
        // The other file's trip still waits in the summary.
        assertEquals(1, ((ImportSessionStore) AppContainer.instance.getRepository()).count());
    }

    @Test
    public void withoutNotificationPermissionTheServiceEntersTheForegroundAndStops() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ServiceController<GpxImportService> service = Robolectric.buildService(GpxImportService.class, new Intent(app, GpxImportService.class)
                .setAction("com.sylevel.vmfit.start.gpx.import.uri")).create().startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    // ---- the screens ----

    static Activity openHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants these permissions up front so the screens and the service run without permission
        // prompts.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION);
        // Registers Documents under AUTHORITY so that picked URIs resolve to files under
        // Documents.root.
        Robolectric.setupContentProvider(Documents.class, AUTHORITY);
        return Screen.start(Screen.intent("com.sylevel.vmfit.show.history"));
    }

    /** Presses the History screen's add button, the dialog's item, and runs the onboarding it starts for its result. */
    static void pickFromAddDialog(Activity history, TripHistoryFragment fragment, int item) throws Exception {
        fragment.requireView().findViewById(R.id.fabAddContent).performClick();
        Screen.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // performItemClick needs the row view, so the row for the given position is built from the
        // adapter.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        Screen.idle();
        Intent onboardingIntent = shadowOf(history).getNextStartedActivity();
        // Runs the onboarding activity through setup and feeds whatever result code it set back to
        // History, after which the tests read the picker intent.
        Activity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, onboardingIntent).setup().get();
        shadowOf(history).receiveResult(onboardingIntent, shadowOf(onboarding).getResultCode(), null);
        Screen.idle();
    }

    static ServiceController<GpxImportService> startService() {
        // Takes the next recorded start-service intent and fails if none was recorded.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        return Robolectric.buildService(GpxImportService.class, started).create().startCommand(0, 1);
    }

    /**
     * Polls up to 500 times, 20 ms apart (about 10 s), for notification id 3 with category status.
     * The progress notification uses the same id, and the category tells the two apart.
     */
    static Notification awaitSummaryNotification() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            Screen.idle();
            Notification notification = Screen.notification(3);
            if (notification != null && "status".equals(notification.category)) {
                return notification;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no summary notification");
    }

    // ---- the trips ----

    /** Trips of the app database: distance m, duration s, gain m, min and max elevation m. */
    static List<double[]> awaitTrips(int count) throws InterruptedException {
        List<double[]> trips = new ArrayList<>();
        // Re-reads every TRIP row each round until at least count rows exist or 500 rounds pass.
        // The final assertEquals fails both on too few rows and on more than count.
        for (int i = 0; i < 500 && trips.size() < count; i++) {
            Screen.idle();
            trips.clear();
            try (Cursor cursor = AppContainer.instance.database.rawQuery("SELECT distance_meters, duration_seconds, elevation_gain_meters, min_elevation_meters, max_elevation_meters FROM TRIP", null)) {
                while (cursor.moveToNext()) {
                    trips.add(new double[] {cursor.getDouble(0), cursor.getDouble(1), cursor.getDouble(2), cursor.getDouble(3), cursor.getDouble(4)});
                }
            }
            Thread.sleep(20);
        }
        assertEquals(count, trips.size());
        return trips;
    }

    /** The track's points (lat, lon, elevation, seconds) give the trip's figures. */
    static void assertTrip(double[][] points, List<double[]> trips) {
        // Sums the segment lengths from Location.distanceBetween and adds only rises to gain. For
        // example, elevations 400, 405 and 410 give 10 m of gain, min 400 and max 410.
        float[] step = new float[1];
        double distance = 0;
        double gain = 0;
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (int i = 0; i < points.length; i++) {
            if (i > 0) {
                Location.distanceBetween(points[i - 1][0], points[i - 1][1], points[i][0], points[i][1], step);
                distance += step[0];
                gain += Math.max(0, points[i][2] - points[i - 1][2]);
            }
            min = Math.min(min, points[i][2]);
            max = Math.max(max, points[i][2]);
        }
        // Duration is the last time minus the first; 10 points 30 s apart give 9 × 30 = 270 s.
        double duration = points[points.length - 1][3] - points[0][3];
        for (double[] trip : trips) {
            // Matches a trip by distance within 1 %, since the query has no ORDER BY. Duration
            // must then agree within 1 s, gain within 10 % or 1 m, and min and max within 0.5 m.
            if (Math.abs(trip[0] - distance) < distance * 0.01) {
                assertEquals(duration, trip[1], 1);
                assertEquals(gain, trip[2], Math.max(1, gain * 0.1));
                assertEquals(min, trip[3], 0.5);
                assertEquals(max, trip[4], 0.5);
                return;
            }
        }
        throw new AssertionError("no trip of " + distance + " m among " + describe(trips));
    }

    static String describe(List<double[]> trips) {
        StringBuilder out = new StringBuilder();
        for (double[] trip : trips) {
            out.append(java.util.Arrays.toString(trip));
        }
        return out.toString();
    }

    /** Writes a GPX 1.1 track of n points 30 s apart, going north-east, climbing by climb m a point. */
    static double[][] track(File dir, String file, String name, double lat, double lon, int n, double elevation, double climb) throws IOException {
        // Point i is at lat + 0.001 i, lon + 0.0005 i, elevation + climb·i and time start + 30 i.
        // Morning's 10 points climb from 400 to 445 m, and evening's 15 points fall from 800 to
        // 758 m with no gain.
        double[][] points = new double[n][];
        StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<gpx version=\"1.1\" creator=\"test\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n"
                + "<trk><name>" + name + "</name><trkseg>\n");
        long start = 1_700_000_000L;
        for (int i = 0; i < n; i++) {
            points[i] = new double[] {lat + i * 0.001, lon + i * 0.0005, elevation + i * climb, start + i * 30L};
            // Locale.US keeps a dot as the decimal separator; times are written as ISO-8601 UTC
            // instants from the epoch seconds.
            gpx.append(String.format(Locale.US, "<trkpt lat=\"%.6f\" lon=\"%.6f\"><ele>%.1f</ele><time>%s</time></trkpt>\n",
                    points[i][0], points[i][1], points[i][2], java.time.Instant.ofEpochSecond((long) points[i][3])));
        }
        gpx.append("</trkseg></trk>\n</gpx>\n");
        writeText(new File(dir, file), gpx.toString());
        return points;
    }

    static void writeText(File file, String text) throws IOException {
        // Creates the parent folders so that paths like rides/hike.gpx can be written.
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }

    /**
     * The documents provider a picker hands out (SAF): documents are the files under root by
     * their relative path (read, or written when created); a tree lists a folder's files.
     */
    public static final class Documents extends ContentProvider {
        /**
         * Folder the document ids resolve against; each test sets it before the service opens
         * files.
         */
        static File root;
        /** When set, opening a file waits for it (to cancel an import midway). */
        static CountDownLatch gate;
        /**
         * When set, counted down on every open, so a test can wait until the service has started
         * reading.
         */
        static CountDownLatch opened;

        /**
         * Document ids are relative paths, so document("rides/hike.gpx") maps back to
         * root/rides/hike.gpx through file.
         */
        static Uri document(String path) {
            return DocumentsContract.buildDocumentUri(AUTHORITY, path);
        }

        static Uri tree(String folder) {
            return DocumentsContract.buildTreeDocumentUri(AUTHORITY, folder);
        }

        static File file(Uri uri) {
            return new File(root, DocumentsContract.getDocumentId(uri));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = projection != null ? projection : new String[] {"document_id", "_display_name", "mime_type", "_size"};
            MatrixCursor cursor = new MatrixCursor(columns);
            List<String> ids = new ArrayList<>();
            // A children query lists the folder's entries sorted by name and prefixed with the
            // folder, giving rides/hike.gpx, rides/readme.txt and rides/walk.gpx; any other query
            // describes the single document.
            if (uri.getPath().endsWith("/children")) {
                String folder = DocumentsContract.getDocumentId(uri);
                String[] names = new File(root, folder).list();
                Collections.addAll(ids, names);
                Collections.sort(ids);
                ids.replaceAll(name -> folder + "/" + name);
            } else {
                ids.add(DocumentsContract.getDocumentId(uri));
            }
            for (String id : ids) {
                File file = new File(root, id);
                Object[] row = new Object[columns.length];
                // Fills only the four known columns; any other requested column stays null.
                for (int i = 0; i < columns.length; i++) {
                    switch (columns[i]) {
                        case "document_id": row[i] = id; break;
                        case "_display_name": row[i] = file.getName(); break;
                        case "mime_type": row[i] = type(file); break;
                        case "_size": row[i] = file.length(); break;
                        default: row[i] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        static String type(File file) {
            if (file.isDirectory()) {
                return DocumentsContract.Document.MIME_TYPE_DIR;
            }
            return file.getName().endsWith(".gpx") ? "application/gpx+xml" : "text/plain";
        }

        @Override
        public String getType(Uri uri) {
            return type(file(uri));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // opened is released before waiting on gate, so the test learns that a read has begun
            // while that read is still held.
            if (opened != null) {
                opened.countDown();
            }
            if (gate != null) {
                try {
                    gate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // Creates the parents so that a write mode on a new path can create the file.
            file(uri).getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
