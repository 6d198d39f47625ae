/*
 * Fills the database with four finished trips spread over three weeks, opens the statistics tab
 * and checks the totals, per-sport lines and bar charts it shows for each period. The period tabs,
 * the previous and next buttons, the chart's sort tabs, the full-screen chart, the per-sport trip
 * list and the day map are all driven from that activity. Only this week's run gets a track file,
 * so it is the trip the day map can draw.
 */
package com.sylevel.vmfit;

import android.app.Activity;
import android.content.Intent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.stats.charts.BarChartActivity;
import unnamed.ActivityType;
import unnamed.AppContainer;
import unnamed.TripCategory;
import unnamed.TripFileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics tab: totals and bars per period from the trips in the database, and the screens it opens. */
@Config(qualifiers = "h1600dp")
public class StatsTest extends AppTest {
    /**
     * One week in milliseconds: 604,800,000.
     */
    private static final long WEEK = 7 * 86400000L;

    @Test
    public void showsTheTotalsAndBarsOfEachWeek() throws Exception {
        Activity activity = statsWithTrips();
        // Tab 1 of the period tabs shows weeks; this week holds only the 30-minute, 5 km run.
        periods(activity).getTabAt(1).select();
        Screen.idle();
        assertShown(activity, "Activities\n1\nDuration\n30:00\nDistance\n5.00 km", "Elevation gain\n40 m\nElevation loss\n35 m", "Running (1)");
        // By default the bars count minutes: the run's 1800 s gives 30.
        assertEquals(30f, barSum(activity.findViewById(R.id.barChart)), 0.01f);

        activity.findViewById(R.id.buttonPrev).performClick();
        Screen.idle();
        // Last week holds 90 min of cycling and 60 min of running, so 2:30:00 and 150 bar minutes,
        // 30 + 10 = 40 km, a gain of 300 + 80 = 380 m and a loss of 290 + 80 = 370 m.
        assertShown(activity, "Activities\n2\nDuration\n2:30:00\nDistance\n40.00 km", "Elevation gain\n380 m\nElevation loss\n370 m",
                "Cycling (1)\n1:30:00 · 30.00 km", "Running (1)\n1:00:00 · 10.00 km");
        assertEquals(150f, barSum(activity.findViewById(R.id.barChart)), 0.01f);
        ((TabLayout) activity.findViewById(R.id.tabLayoutChartsSort)).getTabAt(1).select();
        Screen.idle();
        // The second sort tab switches the bars to kilometres: 40 for last week.
        assertEquals(40f, barSum(activity.findViewById(R.id.barChart)), 0.01f);

        // Two more steps back reach three weeks ago, which has no trips; one step forward is two
        // weeks ago, with the 45-minute, 3 km walk.
        activity.findViewById(R.id.buttonPrev).performClick();
        activity.findViewById(R.id.buttonPrev).performClick();
        Screen.idle();
        assertShown(activity, "No activities in");
        activity.findViewById(R.id.buttonNext).performClick();
        Screen.idle();
        assertShown(activity, "Activities\n1\nDuration\n45:00\nDistance\n3.00 km", "Walking (1)");
    }

    @Test
    public void aSportOfThePeriodTheFullScreenChartAndTheDayMapOpenWithTheirTrips() throws Exception {
        Activity activity = statsWithTrips();
        periods(activity).getTabAt(1).select();
        activity.findViewById(R.id.buttonPrev).performClick();
        Screen.idle();

        // The button only records a start of BarChartActivity; the intent is taken from the shadow
        // and started by hand to check that its chart holds last week's 150 minutes.
        activity.findViewById(R.id.buttonViewChartFullScreen).performClick();
        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(BarChartActivity.class.getName(), fullScreen.getComponent().getClassName());
        Activity chart = Screen.start(fullScreen);
        assertEquals(150f, barSum(Screen.find(chart.getWindow().getDecorView(), BarChart.class)), 0.01f);

        // Tapping the cycling line opens that sport's trips for the period; back returns to the
        // statistics.
        Screen.click(activity, "Cycling (1)");
        assertShown(activity, "1 activity", "30.00 km");
        activity.onBackPressed();
        Screen.idle();

        // Tab 0 shows today, whose only trip is the run with a track file; the day map is awaited,
        // then the run's sport label.
        periods(activity).getTabAt(0).select();
        Screen.idle();
        activity.findViewById(R.id.buttonDayOnMap).performClick();
        Screen.until(() -> Screen.text(activity).contains("Day on map"));
        Screen.mapShown(activity);
        Screen.until(() -> Screen.text(activity).contains("RUNNING"));
        assertShown(activity, "Activities\n1\nDuration\n30:00\nDistance\n5.00 km", "RUNNING");
    }

    /** Starts the app with trips this week, last week (two sports) and two weeks ago, and opens the Stats tab. */
    private static Activity statsWithTrips() throws Exception {
        Activity activity = Screen.start(Screen.intent(null));
        // Local midnight plus ten minutes; seconds and milliseconds keep the clock's current
        // values, which keeps the 30-minute run inside today.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 10);
        long today = day.getTimeInMillis();
        // Two CSV rows a minute apart form the run's track, written to the trip service's storage
        // directory under the name that trip returns.
        String track = TripFileUtils.toCsvRow(48.20, 16.37, 170, 5f, 10f, today, (byte) 0, 0)
                + TripFileUtils.toCsvRow(48.21, 16.38, 180, 5f, 10f, today + 60000L, (byte) 0, 60);
        Files.write(new File(AppContainer.instance.tripService.storage.directory, trip(ActivityType.RUNNING, today, 1800, 5000f, 40f, 35f)).toPath(), track.getBytes());
        // The other three trips get a row but no track file.
        trip(ActivityType.RUNNING, today - WEEK, 3600, 10000f, 80f, 80f);
        trip(ActivityType.CYCLING, today - WEEK, 5400, 30000f, 300f, 290f);
        trip(ActivityType.WALKING, today - 2 * WEEK, 2700, 3000f, 10f, 10f);
        Screen.tab(activity, R.id.pageStats);
        return activity;
    }

    /** Stores a finished trip through the app's trip DAO; returns its track file's name. */
    private static String trip(ActivityType sport, long start, long seconds, float meters, float gain, float loss) {
        TripRecord trip = new TripRecord();
        trip.setSport(sport);
        trip.startMode = TripRecord.StartMode.MANUAL;
        trip.setVisibilityMode(TripCategory.PRIVATE);
        trip.recordState = TripRecord.RecordState.STOPPED;
        trip.setName(sport.name());
        trip.setNote("");
        trip.setSyncId(TripFileUtils.generateTripId());
        trip.setStartDateTimeMillis(start);
        trip.setEndDateTimeMillis(start + seconds * 1000L);
        trip.setDurationSeconds(seconds);
        trip.setDistanceMeters(meters);
        trip.setElevationGainMeters(gain);
        trip.setElevationLostMeters(loss);
        // The name joins start time and sport ordinal, which keeps last week's two trips, with the
        // same start, on different names.
        trip.setTrackFileName("track_data_" + start + "_" + sport.ordinal());
        // insertTrip must return a positive row id.
        assertTrue(AppContainer.instance.tripService.insertTrip(trip) > 0);
        return trip.getTrackFileName();
    }

    private static TabLayout periods(Activity activity) {
        return activity.findViewById(R.id.tabLayout);
    }

    /** The sum of the chart's bars (minutes, km or kcal). */
    private static float barSum(BarChart chart) {
        // Only the first data set is summed, so the chart must already hold data.
        IBarDataSet bars = chart.getData().getDataSetByIndex(0);
        float sum = 0f;
        for (int i = 0; i < bars.getEntryCount(); i++) {
            sum += bars.getEntryForIndex(i).getY();
        }
        return sum;
    }

    private static void assertShown(Activity activity, String... shown) {
        // Every part must appear in the activity's text; a failure prints the whole text.
        String text = Screen.text(activity);
        for (String part : shown) {
            assertTrue(text, text.contains(part));
        }
    }
}
