package com.sylevel.vmfit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.database.Cursor;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.gms.wearable.DataMap;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import stubs.WearWatch;
import unnamed.ActivityType;
import unnamed.AppContainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Wear OS companion: a paired watch follows a recording and pauses and resumes it. */
public class WearTest extends AppTest {
    private final Screen.Services services = new Screen.Services();
    private double latitude = 48.0;

    @After
    public void unpair() {
        WearWatch.reset();
    }

    @Test
    public void theWatchFollowsAndControlsARecording() throws Exception {
        Activity main = startWithTheWatch();
        Notification manager = Screen.notification(1042015);
        assertEquals("com.sylevel.vmfit.wear.manager", manager.getChannelId());
        assertTrue(wearSwitch(main).isChecked());

        Screen.tab(main, R.id.pageRecord);
        Screen.tap(main.findViewById(R.id.buttonStart));
        services.run();
        fix(3f, 0);
        services.run();
        for (int i = 0; i < 4; i++) {
            fix(3f, 5);                                  // 15 m in 5 s from the start's fix on
        }
        // The watch got the fields' titles when the trip started, then follows their values.
        Screen.until(() -> "0:00:20".equals(shown(1)) && "0.06".equals(shown(2)));
        // Its speed is the start's fix's when that was recorded before the message went.
        assertTrue(WearWatch.messages.toString(), WearWatch.messages.stream().anyMatch(m -> m.matches(
                "ws;5;0;1;Duration;0:00:00;2;Distance \\(km\\);0\\.00;3;Speed \\(km/h\\);(--|10\\.8);9;Ascent \\(m\\);0;5;Calories;0")));
        assertEquals("10.8", shown(3));

        WearWatch.send("ps");
        services.run();
        assertEquals("Resume", ((TextView) main.findViewById(R.id.buttonPause)).getText().toString());
        Screen.until(() -> WearWatch.messages.stream().anyMatch(m -> m.startsWith("wps;5;1;1;Duration;0:00:20;2;Distance (km);0.06;")));
        WearWatch.send("rs");
        services.run();
        assertEquals("Pause", ((TextView) main.findViewById(R.id.buttonPause)).getText().toString());

        // The manager's notification stops it; the More tab's entry follows.
        Screen.tab(main, R.id.pageMore);
        assertTrue(wearSwitch(main).isChecked());
        manager.actions[0].actionIntent.send();
        services.run();
        assertNull(Screen.notification(1042015));
        assertFalse(wearSwitch(main).isChecked());
        Screen.until(() -> WearWatch.messages.contains("sd"));
    }

    @Test
    public void withoutAWatchTheMoreTabHasNoWearEntry() throws Exception {
        Activity main = Screen.start(Screen.intent(null));
        Screen.tab(main, R.id.pageMore);
        assertFalse(Screen.text(main), Screen.text(main).contains("Wear OS"));
    }

    @Test
    public void theWatchStartsATripAtTheFirstFixAndStopsIt() throws Exception {
        startWithTheWatch();
        WearWatch.send("start;5");                       // cycling
        services.run();
        Screen.until(() -> WearWatch.messages.contains("wait_location"));
        fix(3f, 0);                                      // the trip starts at it, its first point
        services.run();
        for (int i = 0; i < 3; i++) {
            fix(3f, 5);
        }
        Screen.until(() -> "0.04".equals(shown(2)));
        WearWatch.send("stop");
        services.run();
        Screen.until(() -> WearWatch.messages.contains("wst"));
        try (Cursor trip = AppContainer.instance.database.rawQuery("SELECT sport, distance_meters FROM TRIP", null)) {
            assertTrue(trip.moveToFirst());
            assertEquals(ActivityType.CYCLING.ordinal(), trip.getInt(0));
            assertEquals(45f, trip.getFloat(1), 0.5f);
        }
    }

    @Test
    public void aStopFromTheWatchBeforeTheFirstFixEndsItsWorkout() throws Exception {
        startWithTheWatch();
        WearWatch.send("start;5");                       // cycling, waits for a fix
        services.run();
        Screen.until(() -> WearWatch.messages.contains("wait_location"));
        WearWatch.messages.clear();
        WearWatch.send("stop");                          // stopped before any fix came
        services.run();
        Screen.until(() -> WearWatch.messages.contains("wst"));
    }

    /**
     * The app started with a paired watch (and the phone's own GPS, the "Device GPS" location
     * provider setting), the wear manager switched on from the More tab.
     */
    private Activity startWithTheWatch() throws Exception {
        WearWatch.pair();
        Application app = app();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_key_location_provider), "1").commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        restartProcess();                                // the app starts with the watch there
        Activity main = Screen.start(Screen.intent(null));
        Screen.tab(main, R.id.pageMore);
        Screen.click(main, "Wear OS");
        services.run();
        return main;
    }

    /** The switch of the More tab's wear entry. */
    private static CompoundButton wearSwitch(Activity main) {
        View row = Screen.withText(main.getWindow().getDecorView(), "Wear OS");
        while (Screen.find(row, CompoundButton.class) == null) {
            row = (View) row.getParent();
        }
        return Screen.find(row, CompoundButton.class);
    }

    /** The value the watch shows last in its field 1 to 5. */
    private static String shown(int field) {
        DataMap values = WearWatch.data.get("/vmfit/workout_data");
        return values == null ? null : values.getString("field" + field + "Value");
    }

    /** After `seconds`, a GPS fix moving north at `speed` m/s. */
    private void fix(float speed, int seconds) {
        latitude = Screen.fix(latitude, speed, seconds);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
