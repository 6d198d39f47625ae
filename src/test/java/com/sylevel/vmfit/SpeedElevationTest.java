/*
 * Drives whole recorded trips through the tracking service, then checks what the app does to their
 * stored speeds and heights. The speed tests record a ride with one fast fix. They then either
 * smooth and later restore its speeds from the trip details toolbar, or wait for the background
 * work named after the trip, and each reads the track file, its speed backup and the trip row's
 * columns. The elevation tests open a hike's Graphs tab, press its correction button and check the
 * trip against a local elevation lookup. The helpers record, speeds, ramp and finished are static
 * and visible to the package.
 */
package com.sylevel.vmfit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;
import quanovex.biz.gpstrack.trip.service.TrackingService;
import stubs.ElevationServer;
import stubs.LocalServers;
import unnamed.ActivityType;
import unnamed.AppContainer;
import unnamed.StartSource;
import unnamed.TripAnalysisFragment;
import unnamed.TripDetailsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Speed normalisation and restore from a trip's details, after a recorded trip, and elevation correction. */
@Config(qualifiers = "h1600dp")
public class SpeedElevationTest extends AppTest {
    /**
     * Runs after each test, pass or fail, stopping the local servers that the elevation tests
     * start and resetting the elevation stub.
     */
    @After
    public void stopServers() {
        LocalServers.stop();
        ElevationServer.reset();
    }

    @Test
    public void aSpikyTripIsNormalisedFromItsDetailsThenRestored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Turns automatic normalisation off before recording, so only the toolbar action below
        // changes the speeds; with it on, the worker normalises the trip by itself, as the next
        // test shows.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.pref_key_auto_normalize_speed), false).commit();
        long id = record();
        // Track files live under trips/ in the app's files directory, named by the trip row's
        // track_file_name column.
        File track = new File(app.getFilesDir(), "trips/" + column(id, "track_file_name"));
        List<Float> recorded = speeds(track);
        Activity activity = Screen.start(Screen.intent(null).setAction("action_open_trip").putExtra("extra_trip_id", id));
        Toolbar toolbar = Screen.fragment(activity, TripDetailsFragment.class).requireView().findViewById(R.id.toolBar);

        // The same menu item offers normalising while the trip holds its recorded speeds and
        // restoring once it has been normalised; the two dialog titles checked here and below tell
        // them apart.
        toolbar.getMenu().performIdentifierAction(R.id.action_speed_normalizer, 0);
        assertTrue(Screen.text(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.fragment_trip_details_normalize_speed_title)));
        Screen.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Waits until the row's mode is USER_MANAGED and the file's speeds differ from the
        // recording; speedsNow gives null while the file cannot be read, and null never equals the
        // recorded list.
        Screen.until(() -> column(id, "speed_normalization_mode").equals(String.valueOf(TripRecord.NormalizationMode.USER_MANAGED.ordinal()))
                && !recorded.equals(speedsNow(track)));
        // The spike is spread over its neighbours; the recorded speeds are kept in the backup.
        List<Float> normalised = speeds(track);
        // The recorded peak is 22 m/s, or 79.2 km/h, among 3 m/s (10.8 km/h) fixes; a maximum
        // between 20 and 60 km/h shows that the spike was lowered.
        assertTrue(normalised.toString(), Collections.max(normalised) > 20f && Collections.max(normalised) < 60f);
        // The row's max_speed_kmh follows the rewritten track, to within 0.01 km/h.
        assertEquals(Collections.max(normalised), Float.parseFloat(column(id, "max_speed_kmh")), 0.01f);
        // The backup sits next to the track, named speed_ plus the track's name without its first
        // 11 characters, and holds the speeds as recorded.
        assertEquals(recorded, speeds(new File(track.getParentFile(), "speed_" + track.getName().substring(11))));

        toolbar.getMenu().performIdentifierAction(R.id.action_speed_normalizer, 0);
        assertTrue(Screen.text(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.fragment_trip_details_restore_speed_title)));
        Screen.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Restoring is done once the row's maximum is back above 79 km/h, the recorded 79.2, and
        // the file matches the recording again.
        Screen.until(() -> Float.parseFloat(column(id, "max_speed_kmh")) > 79f && recorded.equals(speedsNow(track)));
        assertEquals(recorded, speeds(track));
    }

    @Test
    public void theWorkerNormalisesAFinishedTripWhenTheSettingIsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No preference is written here, so the setting stays on; right after recording, the row
        // is still expected to hold the raw 79.2 km/h peak.
        long on = record();
        File track = new File(app.getFilesDir(), "trips/" + column(on, "track_file_name"));
        assertEquals(79.2f, Float.parseFloat(column(on, "max_speed_kmh")), 0.1f);
        // The worker runs as unique work named speed_normalizer_ plus the trip id; finished is
        // polled until that work has ended.
        Screen.until(() -> finished("speed_normalizer_" + on));
        List<Float> normalised = speeds(track);
        assertTrue(normalised.toString(), Collections.max(normalised) > 20f && Collections.max(normalised) < 60f);
        assertEquals(Collections.max(normalised), Float.parseFloat(column(on, "max_speed_kmh")), 0.01f);
        // The backup keeps the raw 79.2 km/h peak while the track holds the smoothed one.
        assertEquals(79.2f, Collections.max(speeds(new File(track.getParentFile(), "speed_" + track.getName().substring(11)))), 0.1f);

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.pref_key_auto_normalize_speed), false).commit();
        long off = record();
        File second = new File(app.getFilesDir(), "trips/" + column(off, "track_file_name"));
        // With the preference off, the second trip's work is still awaited under its own name, but
        // it leaves no backup and the maximum stays 79.2 km/h.
        Screen.until(() -> finished("speed_normalizer_" + off));
        assertFalse(new File(second.getParentFile(), "speed_" + second.getName().substring(11)).exists());
        assertEquals(79.2f, Float.parseFloat(column(off, "max_speed_kmh")), 0.1f);
    }

    @Test
    public void aRideFromStandstillKeepsItsSpeedAfterTheFirstFastFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.pref_key_auto_normalize_speed), false).commit();
        // The first fast fix counts as a jump; the speed that follows it is kept.
        long id = record(0f, 12f, 12f, 12f, 12f);
        // 12 m/s is 43.2 km/h: the maximum equals the steady speed, so the fixes after the jump
        // from standstill kept their speed.
        assertEquals(43.2f, Float.parseFloat(column(id, "max_speed_kmh")), 0.1f);
    }

    @Test
    public void aTripsElevationIsCorrectedThroughTheLookup() throws Exception {
        // The ground rises 10 m every 0.001 degrees north: 1 m a point of this track, which the GPS
        // had some 550 m off and noisy. Its 600 points go to the lookup in two requests.
        ElevationServer.grids.add(new ElevationServer.Grid(46.99, 7.99, 0.001, ramp(80, 20, 900.0, 10.0)));
        LocalServers.start();
        long id = correctElevation(600);
        Screen.until(() -> "1".equals(column(id, "elevation_corrected")));
        assertEquals(2, ElevationServer.lookups);
        // Heights of 1000 + i rise 1 m a point, so the summary is a minimum of 1000, a maximum of
        // 1599, a gain of 599 m and no loss; the ±6 m zigzag of the recorded heights is gone.
        assertEquals(1000f, Float.parseFloat(column(id, "min_elevation_meters")), 0.01f);
        assertEquals(1599f, Float.parseFloat(column(id, "max_elevation_meters")), 0.01f);
        assertEquals(599f, Float.parseFloat(column(id, "elevation_gain_meters")), 0.01f);
        assertEquals(0f, Float.parseFloat(column(id, "elevation_lost_meters")), 0.01f);
        // The rewritten track keeps one row per point; row 550 carries the corrected 1550 m
        // instead of the recorded 450 + 550 + 6 = 1006 m.
        List<String> rows = Files.readAllLines(new File(details.getFilesDir(), "trips/" + column(id, "track_file_name")).toPath());
        assertEquals(600, rows.size());
        assertEquals(1550.0, TripPathPoint.fromCsv(rows.get(550)).altitude, 0.01);
        // The details screen updates to the new maximum, written with the thousands separator the
        // test expects.
        Screen.until(() -> Screen.text(details).contains("Max. altitude\n1,599 m"));
    }

    @Test
    public void aPlaceTheLookupHasNoDataForLeavesTheTripAsItWas() throws Exception {
        // No grid is added here, so the elevation stub has nothing for this place.
        LocalServers.start();
        long id = correctElevation(10);
        File track = new File(details.getFilesDir(), "trips/" + column(id, "track_file_name"));
        List<String> recorded = Files.readAllLines(track.toPath());
        // Waits for the generic error dialog; after it the row must still be uncorrected and the
        // track file unchanged line for line.
        Screen.until(() -> ShadowDialog.getLatestDialog() != null
                && Screen.text(ShadowDialog.getLatestDialog()).contains(details.getString(R.string.something_went_wrong_message)));
        assertEquals("0", column(id, "elevation_corrected"));
        assertEquals(recorded, Files.readAllLines(track.toPath()));
    }

    // ---- helpers ----

    /** The trip details screen that correctElevation opened. */
    private Activity details;

    /** A hike of n points north from 47.0 N 8.0 E, its details' Graphs tab, and a tap on its elevation correction. */
    private long correctElevation(int n) throws Exception {
        // Each point lies 0.0001 degrees north of the last at 8.0 E, and heights climb 1 m a point
        // from 450 with +6 m on even and -6 m on odd points; for example, i = 0 is 456 m and i = 1
        // is 445 m.
        double[][] points = new double[n][];
        for (int i = 0; i < points.length; i++) {
            points[i] = new double[] {47.0 + i * 0.0001, 8.0, 450 + i + (i % 2 == 0 ? 6 : -6)};
        }
        // The hike starts two hours ago (7,200,000 ms).
        long id = addTrip(ActivityType.HIKING, "Ridge walk", System.currentTimeMillis() - 7_200_000L, points);
        details = Screen.start(Screen.intent(null).setAction("action_open_trip").putExtra("extra_trip_id", id));
        TabLayout tabs = Screen.fragment(details, TripDetailsFragment.class).requireView().findViewById(R.id.tabLayout);
        // Tab 1 is the Graphs tab; Screen.idle runs before the analysis fragment is looked up in
        // it.
        tabs.getTabAt(1).select();
        Screen.idle();
        // The correction's section stays hidden (TripAnalysisFragment): its button is pressed as is.
        Screen.tap(Screen.fragment(details, TripAnalysisFragment.class).requireView().findViewById(R.id.buttonCorrectElevation));
        return id;
    }

    /**
     * Returns false while the list is empty, that is before the work is enqueued, so a polling
     * wait keeps trying. A finished state covers success, failure and cancellation alike. Any
     * error from the future becomes an AssertionError, which fails the test.
     */
    static boolean finished(String work) {
        try {
            List<androidx.work.WorkInfo> infos = androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(work).get();
            return !infos.isEmpty() && infos.get(0).getState().isFinished();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Heights of a grid rows x columns, rising by step from base with each row north. */
    static double[][] ramp(int rows, int columns, double base, double step) {
        // Every column of a row gets the same height, so only latitude matters; ramp(80, 20,
        // 900.0, 10.0) gives 900 on row 0 and 1690 on row 79.
        double[][] heights = new double[rows][columns];
        for (int row = 0; row < rows; row++) {
            java.util.Arrays.fill(heights[row], base + row * step);
        }
        return heights;
    }

    /** The track's speeds as they stand, or none while it is rewritten. */
    private static List<Float> speedsNow(File file) {
        // Any read or parse failure yields null, which the waits in the first test never count as
        // equal to the recorded speeds.
        try {
            return speeds(file);
        } catch (Exception e) {
            return null;
        }
    }

    /** The speeds (km/h) of a track file's rows, or of a speed backup's lines. */
    static List<Float> speeds(File file) throws Exception {
        List<Float> speeds = new ArrayList<>();
        // Each line is trimmed and first tried as a track row; when fromCsv gives null, the line
        // is read as a lone number, the backup's form. A line that is neither throws, and an empty
        // file gives an empty list, on which Collections.max throws.
        for (String row : Files.readAllLines(file.toPath())) {
            TripPathPoint point = TripPathPoint.fromCsv(row.trim());
            speeds.add(point != null ? point.speed : Float.parseFloat(row.trim()));
        }
        return speeds;
    }

    /**
     * Records a ride through the tracking service, started and stopped as the Record tab does:
     * fixes every 5 s at 10.8 km/h with one at 79.2 km/h. Returns its row id.
     */
    static long record() {
        // Ten fixes in m/s: 3 m/s is 10.8 km/h, and an 8 m/s fix (28.8 km/h) leads into the 22 m/s
        // (79.2 km/h) spike.
        return record(3f, 3f, 3f, 3f, 8f, 22f, 3f, 3f, 3f, 3f);
    }

    /** Records a ride as above with fixes every 5 s at these speeds (m/s). */
    static long record(float... speeds) {
        Application app = RuntimeEnvironment.getApplication();
        // Location and notification permissions are granted before the service starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        // Starts a manual cycling recording from the app with startId 1; the stop below sends
        // startId 2 to the same controller.
        ServiceController<TrackingService> service = Robolectric.buildService(TrackingService.class, new Intent(app, TrackingService.class)
                .setAction("quanovex.biz.gpstrack.service.action.activity.start")
                .putExtra("quanovex.biz.gpstrack.sport", ActivityType.CYCLING.ordinal())
                .putExtra("quanovex.biz.gpstrack.start.mode", TripRecord.StartMode.MANUAL.ordinal())
                .putExtra("quanovex.biz.gpstrack.start.source", StartSource.APP.ordinal())).create().startCommand(0, 1);
        // The first fix is at 48.0 N with no time gap and each later one comes 5 s after the last;
        // Screen.fix returns the latitude the next fix starts from, and speeds needs at least one
        // value.
        double latitude = Screen.fix(48.0, speeds[0], 0);
        for (int i = 1; i < speeds.length; i++) {
            latitude = Screen.fix(latitude, speeds[i], 5);
        }
        service.withIntent(new Intent(app, TrackingService.class).setAction("quanovex.biz.gpstrack.service.action.activity.stop")
                .putExtra("quanovex.biz.gpstrack.stop.mode", TripRecord.ActivityMode.MANUAL.ordinal())
                .putExtra("quanovex.biz.gpstrack.stop.source", StartSource.APP.ordinal())).startCommand(0, 2);
        // The service is destroyed after the stop, and the id of the trip that was stopped is read
        // from the app's trip service.
        service.destroy();
        return AppContainer.instance.tripService.lastStoppedTripId;
    }
}
