package com.sylevel.vmfit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.PowerManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.style.sources.CustomGeometrySource;
import org.maplibre.android.style.sources.GeometryTileProvider;
import org.maplibre.android.style.sources.Source;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.help.HelpActivity;
import quanovex.biz.gpstrack.trip.service.TrackingService;
import unnamed.ActivityType;
import unnamed.AppContainer;
import unnamed.FieldType;
import unnamed.MapCameraFragment;
import unnamed.MiscUtils;
import unnamed.StopActionReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording a trip from the Record tab, and the tab's toolbar pages. */
public class RecordTest extends AppTest {
    private final Screen.Services services = new Screen.Services();
    private double latitude = 48.0;

    @Test
    public void recordsATripFromTheRecordTab() throws Exception {
        Activity activity = startRecordTab();
        // Auto-pause below 5 km/h for the screen's sport, in its workout settings.
        toolbar(activity).getMenu().performIdentifierAction(R.id.action_workout_settings, 0);
        Screen.idle();
        activity.findViewById(R.id.radioButtonAutoPauseSecondOption).performClick();
        activity.onBackPressed();
        Screen.idle();
        Screen.mapShown(activity);

        // Start without a fix: the helper service waits for one, then the trip starts.
        Screen.tap(activity.findViewById(R.id.buttonStart));
        services.run();
        assertNotNull(Screen.notification(2));
        fix(3f, 0);
        services.run();
        assertNotNull(services.get(TrackingService.class));
        for (int i = 0; i < 4; i++) {
            fix(3f, 5);                                  // 15 m in 5 s from the start's fix on
        }
        // The duration ticks on the recorder's timer thread.
        Screen.until(() -> Screen.text(activity).contains("Duration\n0:00:20\n"));
        String text = Screen.text(activity);
        assertTrue(text, text.contains("Duration\n0:00:20\nDistance (km)\n0.06\nSpeed (km/h)\n10.8"));
        assertEquals("com.sylevel.vmfit", Screen.notification(1).getChannelId());
        // The map draws the track through the fixes and is centred on the last one.
        MapLibreMap map = Screen.fragment(activity, MapCameraFragment.class).mapLibreMap;
        Source track = map.getStyle().getSource("track-path-layer-source");
        assertNotNull(track);
        Field provider = CustomGeometrySource.class.getDeclaredField("provider");
        provider.setAccessible(true);
        List<Point> line = ((LineString) ((GeometryTileProvider) provider.get(track))
                .getFeaturesForBounds(map.getProjection().getVisibleRegion().latLngBounds, 16).features().get(0).geometry()).coordinates();
        assertEquals(5, line.size());
        assertEquals(latitude, line.get(4).latitude(), 1e-9);
        assertEquals(latitude, map.getCameraPosition().target.getLatitude(), 1e-9);

        Screen.tap(activity.findViewById(R.id.buttonPause));  // paused: fixes and time don't count
        services.run();
        Screen.until(() -> Screen.text(activity).contains("Duration\n0:00:21\n"));
        fix(3f, 10);
        // The notification, redrawn each second, tells the same.
        Notification paused = Screen.notification(1);
        assertEquals("Ride · 00:21 · 0.06 kilometers", paused.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Paused", paused.extras.getString(Notification.EXTRA_TEXT));
        Screen.tap(activity.findViewById(R.id.buttonPause));  // resume
        services.run();
        fix(3f, 5);
        fix(3f, 5);
        fix(0.5f, 5);                                    // 1.8 km/h: auto-paused
        assertEquals("Resume", ((TextView) activity.findViewById(R.id.buttonPause)).getText().toString());
        fix(3f, 10);                                     // moving again
        assertEquals("Pause", ((TextView) activity.findViewById(R.id.buttonPause)).getText().toString());
        Screen.until(() -> Screen.text(activity).contains("Duration\n0:00:36\nDistance (km)\n0.07\n"));

        Screen.tap(activity.findViewById(R.id.buttonStop));
        Screen.tap(activity.findViewById(R.id.buttonStopTracking));
        services.run();
        assertNull(services.get(TrackingService.class));
        assertNull(Screen.notification(1));
        try (Cursor trip = AppContainer.instance.database.rawQuery(
                "SELECT state, distance_meters, duration_seconds, track_file_name, track_file_rows, avg_speed_kmh FROM TRIP", null)) {
            assertTrue(trip.moveToFirst());
            assertEquals(TripRecord.RecordState.STOPPED.ordinal(), trip.getInt(0));
            assertEquals(75f, trip.getFloat(1), 0.5f);
            assertEquals(38, trip.getLong(2), 1);             // s moving, 21 + 15, and the stop's taps
            assertEquals(trip.getFloat(1) / trip.getLong(2) * 3.6f, trip.getFloat(5), 0.001f);
            assertEquals(8L, trip.getLong(4));                // a row for each accepted fix, the start's too
            List<String> rows = Files.readAllLines(new File(app().getFilesDir(), "trips/" + trip.getString(3)).toPath());
            assertEquals(8, rows.size());
            assertFalse(trip.moveToNext());
        }
        // One GPX track segment per stretch: before the pause, after it, after the auto-pause.
        String gpx = ExportTest.exportGpx(AppContainer.instance.tripService.lastStoppedTripId);
        assertEquals(gpx, List.of(5, 2, 1), Arrays.stream(gpx.split("<trkseg>")).skip(1)
                .map(segment -> segment.split("<trkpt ").length - 1).collect(Collectors.toList()));

        // Back from the trip's details, the map page's fields follow the sport picked: the sheet
        // folds away, then shows its fields.
        activity.onBackPressed();
        Screen.idle();
        MapCameraFragment page = Screen.fragment(activity, MapCameraFragment.class);
        for (String[] sport : new String[][]{{"Hiking", "Pace (min/km)"}, {"Cycling", "Ascent (m)"}}) {
            Screen.tap(toolbar(activity));
            Screen.click(activity, sport[0]);
            Screen.pass(Duration.ofSeconds(2));
            View field = Screen.withText(page.requireView(), sport[1]);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(sport[0], field.isShown() && field.getGlobalVisibleRect(shown) && shown.height() == field.getHeight() && field.getHeight() > 0);
        }
        assertFalse(Screen.text(activity).contains("Pace"));
        // The camera keeps the fix clear of the app bar above and the sheet below.
        double[] padding = map.getCameraPosition().padding;
        assertTrue(Arrays.toString(padding), padding[1] >= activity.findViewById(R.id.appBarLayout).getHeight()
                && padding[3] >= page.statsFrameLayout.getHeight());
    }

    @Test
    public void aTripGoesOnWhenTheSystemRestartsTheService() throws Exception {
        Activity activity = startRecordTab();
        Screen.tap(activity.findViewById(R.id.buttonStart));
        services.run();
        fix(3f, 0);
        services.run();
        for (int i = 0; i < 3; i++) {
            fix(3f, 5);                                  // 30 m, stored with the third fix
        }
        // The system ends the app's process (its threads too) while it records, and starts the
        // service again.
        AppContainer.instance.tripService.timerThread.quit();
        restartProcess();
        services.restartSticky(TrackingService.class);
        Activity reopened = Screen.start(Screen.intent(null));
        Screen.until(() -> Screen.text(reopened).contains("Distance (km)\n0.03\n"));
        for (int i = 0; i < 3; i++) {
            fix(3f, 5);                                  // 30 m more from the second fix on
        }
        String text = Screen.text(reopened);
        assertTrue(text, text.contains("Distance (km)\n0.06\n"));

        Screen.tap(reopened.findViewById(R.id.buttonStop));
        Screen.tap(reopened.findViewById(R.id.buttonStopTracking));
        services.run();
        try (Cursor trip = AppContainer.instance.database.rawQuery("SELECT distance_meters, track_file_rows FROM TRIP", null)) {
            assertTrue(trip.moveToFirst());
            assertEquals(60f, trip.getFloat(0), 0.5f);
            assertEquals(6L, trip.getLong(1));
            assertFalse(trip.moveToNext());
        }
    }

    @Test
    public void theRecordToolbarOpensItsPages() throws Exception {
        Activity activity = startRecordTab();
        // A tap on the toolbar picks the sport; each sport's row shows its auto-pause state.
        Screen.tap(toolbar(activity));
        assertTrue(Screen.text(activity), Screen.text(activity).contains("[title] Select sport\nSelect sport\nCycling\nAuto-pause off\nHiking\nAuto-pause off\n"));
        Screen.click(activity, "Running");
        assertTrue(Screen.text(activity), Screen.text(activity).contains("[title] Running"));
        // A row's settings button opens that sport's workout settings; a change there shows in the row.
        Screen.tap(toolbar(activity));
        Screen.tap(((View) Screen.withText(activity.getWindow().getDecorView(), "Hiking").getParent()).findViewById(R.id.imageButtonSettings));
        assertTrue(Screen.text(activity), Screen.text(activity).contains("[title] Workout settings\nWorkout settings\nHiking\n"));
        activity.findViewById(R.id.radioButtonAutoPauseSecondOption).performClick();
        activity.onBackPressed();
        Screen.idle();
        assertTrue(Screen.text(activity), Screen.text(activity).contains("Hiking\nAuto-pause below 5 km/h\n"));
        Screen.click(activity, "Hiking");
        assertTrue(Screen.text(activity), Screen.text(activity).contains("[title] Hiking"));

        // Flip screens: the map and the data page change places.
        ViewPager2 pages = activity.findViewById(R.id.viewPagerTracking);
        assertEquals(0, pages.getCurrentItem());
        toolbar(activity).getMenu().performIdentifierAction(R.id.action_flip_screens, 0);
        assertEquals(1, pages.getCurrentItem());

        toolbar(activity).getMenu().performIdentifierAction(R.id.action_help, 0);
        Intent help = shadowOf(app()).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("Recording an activity", help.getStringExtra("extra_title"));

        // A long press on a field chooses what it shows.
        View ascent = Screen.withText(activity.getWindow().getDecorView(), "Ascent (m)");
        while (!ascent.isLongClickable()) {
            ascent = (View) ascent.getParent();
        }
        ascent.performLongClick();
        Screen.idle();
        assertTrue(Screen.text(activity), Screen.text(activity).contains("[title] Choose a field"));
        ListView fields = Screen.find(activity.getWindow().getDecorView(), ListView.class);
        View calories = Screen.withText(fields, "Calories");
        fields.performItemClick(calories, fields.getPositionForView(calories), 0);
        Screen.idle();
        String text = Screen.text(activity);
        assertTrue(text, text.contains("Calories\n") && !text.contains("Ascent (m)"));
    }

    /** The CLOCK field's minute receiver goes with its view: opening and closing the workout settings keeps one per shown clock. */
    @Test
    public void theClockFieldsTickReceiversDoNotPileUpAcrossWorkoutSettings() throws Exception {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(app()).edit();
        for (ActivityType sport : ActivityType.values()) {
            prefs.putInt(MiscUtils.getFieldKey(sport, "ware_field_first"), FieldType.CLOCK.getId());
        }
        prefs.commit();
        Activity activity = startRecordTab();
        long shown = clockReceivers();
        for (int i = 0; i < 3; i++) {
            toolbar(activity).getMenu().performIdentifierAction(R.id.action_workout_settings, 0);
            Screen.idle();
            assertEquals(shown + 1, clockReceivers());      // the watch preview's clock
            activity.onBackPressed();
            Screen.idle();
        }
        assertEquals(shown, clockReceivers());
    }

    private static long clockReceivers() {
        return shadowOf(app()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof StopActionReceiver && w.intentFilter.hasAction(Intent.ACTION_TIME_TICK))
                .count();
    }

    /** The app started on the Record tab with location and notifications allowed. */
    private Activity startRecordTab() throws Exception {
        Application app = app();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        return Screen.start(Screen.intent(null));
    }

    private static Toolbar toolbar(Activity activity) {
        return (Toolbar) activity.findViewById(R.id.layoutPauseStop).getRootView().findViewById(R.id.toolBar);
    }

    /** After `seconds`, a GPS fix moving north at `speed` m/s (the distance it covered since the last one). */
    private void fix(float speed, int seconds) {
        latitude = Screen.fix(latitude, speed, seconds);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
