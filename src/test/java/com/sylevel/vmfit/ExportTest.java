/*
 * Tests a trip's share sheet. GPX export is checked point by point and then re-imported to the
 * same figures, a ride recorded without a pause must export as one track segment, and a share link
 * and share image are obtained with the local backend. Trips come from importing a GPX document in
 * two steps, importIntoStaging then processImports, or from addTrip. Either way they are opened
 * through the trip-notification intent. sheet opens the share sheet through the details fragment's
 * toolbar menu. exportGpx answers the document picker with a document of the test's documents
 * provider, and awaitDocument polls that file until the closing gpx tag is written.
 */
package com.sylevel.vmfit;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import android.database.Cursor;
import android.net.Uri;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.BackendServer;
import stubs.LocalServers;
import unnamed.ActivityType;
import unnamed.AppContainer;
import unnamed.BackupAction;
import unnamed.ImportSessionStore;
import unnamed.MapTrackingController;
import unnamed.ShareFragment;
import unnamed.TripDetailsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A trip's share sheet: GPX export, share image, share link. */
@Config(qualifiers = "h1600dp")
public class ExportTest extends AppTest {
    /**
     * TRIP columns compared between the exported trip and its re-import; their order is the order
     * of the list that figures returns.
     */
    static final String[] FIGURES = {"distance_meters", "duration_seconds", "elevation_gain_meters", "elevation_lost_meters",
            "min_elevation_meters", "max_elevation_meters", "start_lat_lon_time_millis", "end_lat_lon_time_millis"};

    @Test
    public void exportsATripToAGpxDocumentThatImportsBackIntoTheSameFigures() throws Exception {
        File dir = Files.createTempDirectory("gpx").toFile();
        // Each row of points holds latitude, longitude, elevation and time in seconds, and the
        // export checks below read them in that order.
        double[][] points = GpxImportTest.track(dir, "lake.gpx", "Lake loop", 47.2, 8.3, 14, 420.0, 6.0);
        Activity details = openTrip(dir, "lake.gpx");

        Uri document = exportGpx(details);
        String gpx = awaitDocument(GpxImportTest.Documents.file(document));

        // The document must declare GPX 1.1 with its namespace, and its schemaLocation must begin
        // with that namespace.
        assertTrue(gpx, gpx.contains("version=\"1.1\"") && gpx.contains("http://www.topografix.com/GPX/1/1"));
        assertTrue(gpx, gpx.contains(" xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 "));
        // The pattern matches only trackpoints that have lat, lon, ele and time in this layout. A
        // point missing one of them is skipped and then caught by the count check after the loop.
        Matcher point = Pattern.compile("<trkpt lat=\"([-0-9.]+)\" lon=\"([-0-9.]+)\">\\s*<ele>([-0-9.]+)</ele>\\s*<time>([^<]+)</time>").matcher(gpx);
        int i = 0;
        while (point.find()) {
            assertEquals(points[i][0], Double.parseDouble(point.group(1)), 1e-6);
            assertEquals(points[i][1], Double.parseDouble(point.group(2)), 1e-6);
            // Coordinates must match to 1e-6 degrees and elevation to 0.05 m. Time must match to
            // the millisecond after the source seconds are multiplied by 1000, so 1700000000 s
            // becomes 1700000000000 ms.
            assertEquals(points[i][2], Double.parseDouble(point.group(3)), 0.05);
            assertEquals((long) points[i][3] * 1000, java.time.Instant.parse(point.group(4)).toEpochMilli());
            i++;
        }
        assertEquals(gpx, points.length, i);

        // The figures are read before the re-import, from the database field, and compared with
        // getDatabase() after the exported document is staged. figures fails unless each database
        // holds exactly one trip.
        List<Double> trip = figures(AppContainer.instance.database);
        importIntoStaging(document);
        assertEquals(trip, figures(AppContainer.instance.getDatabase()));
    }

    @Test
    public void aRideRecordedWithoutAPauseIsOneTrackSegmentOfAllItsFixes() throws Exception {
        String gpx = exportGpx(SpeedElevationTest.record());
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // is the number of occurrences; two trkseg tags would give three pieces. The count must be
        // one segment and ten points.
        assertEquals(gpx, 1, gpx.split("<trkseg>", -1).length - 1);
        assertEquals(gpx, 10, gpx.split("<trkpt ", -1).length - 1);
    }

    @After
    public void stopServers() {
        LocalServers.stop();
        BackendServer.reset();
    }

    /**
     * NATIVE graphics mode lets Robolectric draw and decode real bitmaps, and the share image
     * check at the end relies on this.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theShareImageOpensAChooserAndTheLinkIsGivenOnceTheTripHasOne() throws Exception {
        BackendServer.signIn("share-1");
        CloudUploadTest.signIn(this, "share-1");
        long tripId = addTrip(ActivityType.HIKING, "Ridge walk", 1_700_000_000_000L,
                new double[] {46.5, 9.8, 1800}, new double[] {46.502, 9.801, 1830}, new double[] {46.504, 9.803, 1850});
        Activity details = Screen.start(Screen.intent("action_open_trip").putExtra("extra_trip_id", tripId));
        Context app = RuntimeEnvironment.getApplication();

        // No backend answers: no link, and the screen says so.
        LocalServers.down();
        askForLink(details);
        Screen.until(() -> Screen.text(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.something_went_wrong_message)));
        // The failed request must leave the trip's link column null.
        assertEquals(null, column(tripId, "link"));

        // Servers are stopped before they are started, moving from the down state to running
        // servers.
        LocalServers.stop();
        LocalServers.start();
        askForLink(details);
        // The link is stored in the trip row once the backend answers. The server's links map must
        // then contain it, the toast must show it and the details screen must list it.
        Screen.until(() -> column(tripId, "link") != null);
        String link = column(tripId, "link");
        assertTrue(BackendServer.links.containsKey(link));
        Screen.until(() -> link.equals(ShadowToast.getTextOfLatestToast()));
        Screen.until(() -> Screen.text(details).contains(link));
        // Clicking the link opens a list of actions, and the first one copies the link to the
        // clipboard.
        Screen.click(details, link);
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        actions.performItemClick(actions.getAdapter().getView(0, null, actions), 0, 0);
        assertEquals(link, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        sheet(details).findViewById(R.id.actionShare).performClick();
        Screen.idle();
        ShareFragment share = Screen.fragment(details, ShareFragment.class);
        // ShareFragment builds its bitmap asynchronously. The second tab is selected only after
        // the bitmap exists, and Share is pressed only after the map image is drawn.
        Screen.until(() -> share.viewModel.bitmap != null);
        share.tabLayout.getTabAt(1).select();
        Screen.until(() -> share.imageViewMap.getDrawable() != null);
        share.requireView().findViewById(R.id.buttonShare).performClick();
        // Sharing starts a chooser that wraps a JPEG send intent, and the stream it points to must
        // decode to an image with non-zero size.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        try (InputStream image = app.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            Bitmap bitmap = BitmapFactory.decodeStream(image);
            assertTrue(bitmap.getWidth() > 0 && bitmap.getHeight() > 0);
        }
    }

    // ---- the trip and its screen ----

    /** The share sheet's link action, and the positive button of its question. */
    static void askForLink(Activity details) {
        sheet(details).findViewById(R.id.actionGetLink).performClick();
        Screen.idle();
        Screen.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** The share sheet's GPX export into the document that the picker gives; returns the document. */
    static Uri exportGpx(Activity details) {
        sheet(details).findViewById(R.id.actionGpxExport).performClick();
        // The export asks for a location with ACTION_CREATE_DOCUMENT and the GPX MIME type. The
        // suggested title becomes the file name under export/ in the documents provider.
        Intent picker = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("application/gpx+xml", picker.getType());
        Uri document = GpxImportTest.Documents.document("export/" + picker.getStringExtra(Intent.EXTRA_TITLE));
        // The picker is answered with the document, and the file is written afterwards, so callers
        // read it through awaitDocument.
        shadowOf(details).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        return document;
    }

    /** A recorded trip's details, opened as its notification would, exported as GPX; returns the document's text. */
    static String exportGpx(long tripId) throws Exception {
        // Each call uses a fresh temporary root and registers the documents provider again, so
        // every export gets its own folder.
        GpxImportTest.Documents.root = Files.createTempDirectory("gpx").toFile();
        Robolectric.setupContentProvider(GpxImportTest.Documents.class, GpxImportTest.AUTHORITY);
        Activity details = Screen.start(Screen.intent("action_open_trip").putExtra("extra_trip_id", tripId));
        return awaitDocument(GpxImportTest.Documents.file(exportGpx(details)));
    }

    /** Makes a trip of the GPX file through the import, and opens its details as the trip notification would. */
    static Activity openTrip(File dir, String file) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        GpxImportTest.Documents.root = dir;
        Robolectric.setupContentProvider(GpxImportTest.Documents.class, GpxImportTest.AUTHORITY);
        importIntoStaging(GpxImportTest.Documents.document(file));
        ((ImportSessionStore) AppContainer.instance.getRepository()).processImports(false, BackupAction.GPX);
        long tripId;
        try (Cursor cursor = AppContainer.instance.database.rawQuery("SELECT MAX(id) FROM TRIP", null)) {
            cursor.moveToFirst();
            tripId = cursor.getLong(0);
        }
        return Screen.start(Screen.intent("action_open_trip").putExtra("extra_trip_id", tripId));
    }

    /** The import's first step: the file's trip in the import database. */
    static void importIntoStaging(Uri uri) throws InterruptedException {
        // importFiles is a suspend function, so runBlocking runs it to the end on this thread,
        // with the continuation passed in by hand. An ImportFailure becomes an AssertionError so
        // the test fails with its cause.
        MapTrackingController importer = AppContainer.instance.createSessionContext();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
            try {
                return importer.importFiles(Collections.singletonList(uri), null, continuation);
            } catch (unnamed.ImportFailure e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The trip's figures, from the one trip of the database. */
    static List<Double> figures(android.database.sqlite.SQLiteDatabase database) {
        List<Double> figures = new ArrayList<>();
        // The FIGURES names are joined into the SELECT, and each column is read with getDouble in
        // FIGURES order.
        try (Cursor cursor = database.rawQuery("SELECT " + String.join(", ", FIGURES) + " FROM TRIP", null)) {
            // Exactly one TRIP row is required, so leftover trips make this fail.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            for (int i = 0; i < FIGURES.length; i++) {
                figures.add(cursor.getDouble(i));
            }
        }
        return figures;
    }

    /** Opens the details' share sheet (the toolbar's action_share). */
    static Dialog sheet(Activity details) {
        TripDetailsFragment fragment = Screen.fragment(details, TripDetailsFragment.class);
        // The toolbar is found by its id toolBar, and its share item is handed to the fragment's
        // handler.
        Menu menu = ((Toolbar) fragment.requireView().findViewById(R.id.toolBar)).getMenu();
        fragment.onMenuItemClick(menu.findItem(R.id.action_share));
        Screen.idle();
        return ShadowDialog.getLatestDialog();
    }

    static String awaitDocument(File file) throws Exception {
        // Up to 500 checks 20 ms apart, about 10 s. A file that exists but lacks the closing
        // </gpx> tag is still being written and is read again on the next round.
        for (int i = 0; i < 500; i++) {
            Screen.idle();
            if (file.exists()) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                if (text.contains("</gpx>")) {
                    return text;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no GPX written to " + file);
    }
}
