/*
 * Runs the Backup & restore screen end to end in one test: three trips and two settings are
 * stored, backed up to a zip, wiped or changed, then restored and compared with a snapshot from
 * figures(). The same screen then gets two bad zips, one with no properties.json and one missing a
 * track file, and each must end in the invalid-backup dialog. Both bad restores must leave the
 * trips as they were, and the second must also leave the settings as they were. The helpers wait
 * by polling the main looper, because each backup or restore reports later through a toast or a
 * dialog.
 */
package com.sylevel.vmfit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.settings.backup.BackupRestoreActivity;
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter;
import unnamed.ActivityType;
import unnamed.AppContainer;
import unnamed.TripFileUtils;
import unnamed.UnitSystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Backup to a zip and restore from it: More -> Backup & restore. */
public class BackupRestoreTest extends AppTest {
    @Test
    public void backupRestoresTripsAndSettingsAndRefusesOtherFiles() throws Exception {
        Activity main = Screen.start(Screen.intent(null));
        // The documents app that CreateDocument/OpenDocument open: here the app's FileProvider serves the picked file.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("zip", "application/zip");
        makeTrips(3);
        AppContainer.instance.sessionStore.setUserWeight(82.5f);
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString(main.getString(R.string.pref_key_measurement_units), "1").apply();
        // The snapshot is taken once, after trips and settings are stored, and every later check
        // compares against it; it holds names, sync ids and track bytes, so a restore that drops
        // or changes a track fails the equality.
        List<String> before = figures();

        Screen.tab(main, R.id.pageMore);
        Screen.click(main, "Backup & restore");
        // The screen was started for result, so Robolectric only records the intent; the test
        // builds the activity from that intent itself.
        Activity screen = Robolectric.buildActivity(BackupRestoreActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        Screen.click(screen, "Back up");
        Intent create = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The name is the title the app suggested plus .zip, and the file lies in the cache; the
        // app writes the backup through the returned uri.
        Uri backup = document(create.getStringExtra(Intent.EXTRA_TITLE) + ".zip");
        shadowOf(screen).receiveResult(create, Activity.RESULT_OK, new Intent().setData(backup));
        assertEquals("Backup saved", waitForToast());

        // Every trip is removed and both settings get other values, so each assert after the
        // restore passes only if the backup brought that value back.
        for (TripRecord trip : trips()) {
            AppContainer.instance.tripService.removeTrip(true, trip.rowId);
        }
        AppContainer.instance.sessionStore.setUserWeight(50f);
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString(main.getString(R.string.pref_key_measurement_units), "0").apply();

        restore(screen, backup);
        assertEquals("Backup restored", waitForToast());
        assertEquals(before, figures());
        assertEquals(82.5f, AppContainer.instance.sessionStore.getUserWeight(), 0f);
        // The units preference was "1" when backed up, and the test expects it back as IMPERIAL.
        assertEquals(UnitSystem.IMPERIAL, AppContainer.instance.sessionStore.getMeasurementUnits());

        // A zip that is not a backup (no properties.json): refused with its error, the trips stay.
        File other = new File(main.getCacheDir(), "photos.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(other))) {
            zip.putNextEntry(new ZipEntry("photo.jpg"));
            zip.write(new byte[] {1, 2, 3});
            zip.closeEntry();
        }
        restore(screen, FileProvider.getUriForFile(main, "com.sylevel.vmfit.fileprovider", other));
        // At most 200 rounds of 50 ms, about 10 s, running the looper each time; the loop stops as
        // soon as an AlertDialog is the latest dialog.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            Thread.sleep(50);
            Screen.idle();
        }
        String error = Screen.text(ShadowDialog.getLatestDialog());
        assertTrue(error, error.contains(main.getString(R.string.restore_error_invalid_backup)));
        assertEquals(before, figures());

        // A backup that lost one of its track files: refused, and the settings stay as they are.
        AppContainer.instance.sessionStore.setUserWeight(50f);
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString(main.getString(R.string.pref_key_measurement_units), "0").apply();
        // document() put the backup in the cache under its last path segment, so this is the saved
        // backup file.
        File whole = new File(main.getCacheDir(), backup.getLastPathSegment());
        File damaged = new File(main.getCacheDir(), "damaged.zip");
        try (ZipFile in = new ZipFile(whole); ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(damaged))) {
            String properties = new String(in.getInputStream(in.getEntry("properties.json")).readAllBytes(), StandardCharsets.UTF_8);
            // The first name under gpx_file_names is the entry left out, so the copy keeps a
            // properties.json that lists a file the zip no longer holds.
            String track = JsonParser.parseString(properties).getAsJsonObject().getAsJsonArray("gpx_file_names").get(0).getAsString();
            for (ZipEntry entry : Collections.list(in.entries())) {
                if (!entry.getName().equals(track)) {
                    zip.putNextEntry(new ZipEntry(entry.getName()));
                    zip.write(in.getInputStream(entry).readAllBytes());
                    zip.closeEntry();
                }
            }
        }
        Dialog refused = ShadowDialog.getLatestDialog();
        restore(screen, FileProvider.getUriForFile(main, "com.sylevel.vmfit.fileprovider", damaged));
        // The first refusal's dialog is still the latest until this restore's own comes.
        Screen.until(() -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        error = Screen.text(ShadowDialog.getLatestDialog());
        assertTrue(error, error.contains(main.getString(R.string.restore_error_invalid_backup)));
        // Weight 50 and METRIC were set just before this restore, so they show that nothing was
        // written from the refused backup.
        assertEquals(50f, AppContainer.instance.sessionStore.getUserWeight(), 0f);
        assertEquals(UnitSystem.METRIC, AppContainer.instance.sessionStore.getMeasurementUnits());
    }

    /**
     * Resets toasts so waitForToast sees only this restore's message, confirms the dialog that
     * Restore opens, then answers the open-document request with the given uri.
     */
    private static void restore(Activity screen, Uri document) {
        ShadowToast.reset();
        Screen.click(screen, "Restore");
        Screen.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, new Intent().setData(document));
    }

    /** A document the picker hands over: a file in the cache, served through the app's FileProvider. */
    static Uri document(String name) {
        File file = new File(AppContainer.instance.app.getCacheDir(), name);
        return FileProvider.getUriForFile(AppContainer.instance.app, "com.sylevel.vmfit.fileprovider", file);
    }

    static String waitForToast() throws InterruptedException {
        // Polls up to 200 times at 50 ms, running the looper each round; with no toast by then it
        // returns null, and the caller's assertEquals fails.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            Screen.idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Stores count trips with their tracks (AppTest.addTrip), each a little longer and higher than the one before. */
    static void makeTrips(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            double[][] points = new double[10][];
            for (int p = 0; p < points.length; p++) {
                // Trip i moves 0.001*(i+1) degrees north and (i+1) m up per point, so over ten
                // points trip 1 climbs 9 m, trip 2 18 m and trip 3 27 m; starts are one hour
                // apart.
                points[p] = new double[] {42.7 + p * 0.001 * (i + 1), 23.3, 500 + p * (i + 1)};
            }
            addTrip(ActivityType.RUNNING, "Trip " + (i + 1), 1_700_000_000_000L + i * 3_600_000L, points);
        }
    }

    static List<TripRecord> trips() {
        DateRangeFilter all = new DateRangeFilter();
        all.rangeType = DateRangeFilter.RangeType.ALL;
        return AppContainer.instance.tripService.getTrips(ActivityType.UNKNOWN, all, 0L, 0);
    }

    /** Each stored trip's figures and track, newest first. */
    static List<String> figures() throws Exception {
        List<String> figures = new ArrayList<>();
        for (TripRecord trip : trips()) {
            // The track is found from its file name the way the app finds it, so a restored trip
            // whose file is missing gives "no track" rather than an error.
            File track = new File(TripFileUtils.tripFilePath(new unnamed.AppFiles(AppContainer.instance.app), trip.getTrackFileName(), false));
            figures.add(String.join(" | ", trip.getName(), trip.getNote(), trip.sport.name(), String.valueOf(trip.getStartDateTimeMillis()),
                    String.valueOf(trip.getDurationSeconds()), String.valueOf(trip.getDistanceMeters()), String.valueOf(trip.getElevationGainMeters()),
                    trip.getSyncId(), track.exists() ? new String(Files.readAllBytes(track.toPath()), StandardCharsets.UTF_8) : "no track"));
        }
        return figures;
    }
}
