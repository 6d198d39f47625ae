/*
 * Seeds three trips of different sports and dates through addTrip and starts the app on its
 * history action. It checks the listed names, distances, durations and dates, narrows the list
 * with the sport filter and the second tab, clears the filter and opens one trip's details. It
 * also plants a leftover file under trips/tmp and checks that startup removes it and leaves the
 * tmp folder in place.
 */
package com.sylevel.vmfit;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.text.DateFormat;
import java.util.Calendar;

import unnamed.ActivityType;
import unnamed.TripDetailsFragment;
import unnamed.TripHistoryFragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The History tab lists the stored trips, filters them by sport and date, opens one. */
@Config(qualifiers = "h1000dp")
public class HistoryTest extends AppTest {
    @Test
    public void listsFiltersAndOpensTrips() throws Exception {
        Calendar today = Calendar.getInstance();
        // At 00:01 the morning trip falls on today whenever the test runs; lastMonth is 40 days
        // back, and Hill walk one day before that.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 1);
        long morning = today.getTimeInMillis();
        long lastMonth = morning - 40L * 86_400_000L;
        // Steps of 0.0045° latitude are about 500 m each, giving the 1.00 km shown. Lake ride's
        // three 0.02° longitude steps at 47° give 4.56 km, and Hill walk's 0.001° gives 0.11 km.
        addTrip(ActivityType.RUNNING, "Morning run", morning, new double[] {48.0, 11.0, 500}, new double[] {48.0045, 11.0, 505}, new double[] {48.009, 11.0, 503});
        addTrip(ActivityType.CYCLING, "Lake ride", lastMonth, new double[] {47.0, 8.0, 400}, new double[] {47.0, 8.02, 410}, new double[] {47.0, 8.04, 420}, new double[] {47.0, 8.06, 415});
        addTrip(ActivityType.WALKING, "Hill walk", lastMonth - 86_400_000L, new double[] {46.0, 7.0, 900}, new double[] {46.001, 7.0, 950});

        // createNewFile needs trips/tmp to exist already; the last check expects startup to have
        // removed this file.
        File leftover = new File(RuntimeEnvironment.getApplication().getFilesDir(), "trips/tmp/track_data_1");
        assertTrue(leftover.createNewFile());

        Activity activity = Screen.start(Screen.intent("com.sylevel.vmfit.show.history"));
        String text = Screen.text(activity);
        for (String shown : new String[] {"3 activities", "Morning run", "Lake ride", "Hill walk", "1.00 km", "4.56 km", "0.11 km", "00:20", "00:30", "00:10",
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(morning), DateFormat.getDateInstance(DateFormat.MEDIUM).format(lastMonth)}) {
            assertTrue(shown + " in:\n" + text, text.contains(shown));
        }

        TripHistoryFragment history = Screen.fragment(activity, TripHistoryFragment.class);
        Toolbar toolbar = history.requireView().findViewById(R.id.toolBar);
        // The sport filter is reached through the toolbar menu, and its chooser lists the sports
        // by name.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_filter_sport, 0));
        Screen.idle();
        Screen.click(activity, "Cycling");
        text = Screen.text(activity);
        assertTrue(text, text.contains("Lake ride") && text.contains("Showing: Cycling"));
        assertFalse(text, text.contains("Morning run") || text.contains("Hill walk"));

        // Tab 1 keeps the cycling filter but drops last month's Lake ride; after Clear only
        // today's Morning run remains.
        history.tabLayout.getTabAt(1).select();
        Screen.idle();
        text = Screen.text(activity);
        assertTrue(text, text.contains("No activities yet"));
        assertFalse(text, text.contains("Lake ride"));

        Screen.click(activity, "Clear");
        text = Screen.text(activity);
        assertTrue(text, text.contains("Morning run"));
        assertFalse(text, text.contains("Lake ride") || text.contains("Hill walk") || text.contains("No activities yet"));

        Screen.click(activity, "Morning run");
        TripDetailsFragment details = Screen.fragment(activity, TripDetailsFragment.class);
        assertNotNull(Screen.text(activity), details);
        // Polls because the details text may not be filled at once.
        Screen.until(() -> Screen.text(activity).contains("Distance\n1.00 km"));

        // The start also cleared the temporary files an earlier run left (TempDirCleanupWorker).
        Screen.until(() -> !leftover.exists() && new File(activity.getFilesDir(), "tmp").isDirectory());
    }}
