/*
 * Builds a 33-fix cycling trip with a known bend and altitude peak, opens its details screen and
 * checks each view against numbers derived from those fixes: the summary figures, the route on the
 * small and full-screen map, 1 km and 2 km laps with a lap's own screen and map, the elevation and
 * speed charts, and finally deletion. The steps share one activity and one details fragment, so
 * their order matters: the laps and charts tabs are opened from the same details view whose
 * toolbar later deletes the trip.
 */
package com.sylevel.vmfit;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.LineData;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.maplibre.geojson.Feature;
import org.maplibre.geojson.FeatureCollection;
import org.maplibre.geojson.LineString;
import org.maplibre.geojson.Point;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import quanovex.biz.gpstrack.trip.history.details.laps.details.LapDetailsActivity;
import unnamed.ActivityMapFragment;
import unnamed.ActivityType;
import unnamed.AppContainer;
import unnamed.TripAnalysisFragment;
import unnamed.TripDetailsFragment;
import unnamed.TripLapsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A trip's details (summary, graphs, map, laps with lap details and map) and its delete. */
@Config(qualifiers = "h1000dp")
public class TripDetailsTest extends AppTest {
    @Test
    public void showsATripsFiguresLapsAndDeletesIt() throws Exception {
        // 33 points 10 s apart: 1.6 km north, then 1.6 km north-north-east; up 32 m and down again.
        double[][] points = new double[33][];
        // Index 16 is the bend. Before it the longitude stays at 8.0; after it each fix also moves
        // 0.0001° east. So the first 16 steps are about 100 m due north and the last 16 are
        // slightly longer.
        for (int i = 0; i < points.length; i++) {
            // Altitude climbs 2 m per fix while i < 16 (400 to 430). From there 64 - 2i gives 432
            // at i = 16 and falls 2 m per fix back to 400 at i = 32. That yields the 432 m maximum
            // and 16 × 2 = 32 m of both gain and loss.
            points[i] = new double[] {47.0 + i * 0.0009, 8.0 + Math.max(0, i - 16) * 0.0001, 400 + (i < 16 ? i * 2 : 64 - i * 2)};
        }
        long id = addTrip(ActivityType.CYCLING, "River loop", System.currentTimeMillis() - 3_600_000L, points);
        Activity activity = Screen.start(Screen.intent("action_open_trip").putExtra("extra_trip_id", id));
        TripDetailsFragment details = Screen.fragment(activity, TripDetailsFragment.class);
        // 32 intervals of 10 s make 320 s, shown as 05:20. 16 steps of about 100 m plus 16 of
        // about 100.3 m give the 3.21 km.
        assertShown(activity, "River loop", "Time\n05:20", "Distance\n3.21 km", "Max. altitude\n432 m", "Elevation gain\n32 m", "Elevation loss\n32 m");

        // The route drawn on the map: the track, from its first point to its last, over the bend.
        Screen.mapShown(activity);
        Screen.until(() -> details.viewModel.tripTitle.getValue() != null);
        // The value read here is a list of points. The test expects three of them: the two ends
        // plus the bend at index 16, since both halves of the track are straight.
        List<?> route = (List<?>) details.viewModel.tripTitle.getValue();
        assertEquals(3, route.size());
        assertPoint(points[0], (Point) route.get(0));
        assertPoint(points[16], (Point) route.get(1));
        assertPoint(points[32], (Point) route.get(2));
        assertEquals(View.VISIBLE, details.mapView.getVisibility());
        // The full-screen map (the expand button) draws the track in view, and back returns.
        Screen.tap(details.expandMapButton);
        ActivityMapFragment fullMap = Screen.fragment(activity, ActivityMapFragment.class);
        Screen.mapShown(fullMap.mapView);
        Screen.until(() -> fullMap.viewModel.trackData.getValue() != null);
        // The full map's track data is a feature collection expected to hold a single line with
        // the same three points.
        List<Feature> lines = ((FeatureCollection) fullMap.viewModel.trackData.getValue()).features();
        assertEquals(1, lines.size());
        List<Point> line = ((LineString) lines.get(0).geometry()).coordinates();
        assertEquals(3, line.size());
        assertPoint(points[0], line.get(0));
        assertPoint(points[32], line.get(2));
        // Back must pop the full-screen map and leave the same details fragment visible.
        activity.onBackPressed();
        Screen.idle();
        assertTrue(details.isVisible());

        TabLayout tabs = details.requireView().findViewById(R.id.tabLayout);
        // Laps of 1 km straight from Summary, every row at once, then of 2 km.
        tabs.getTabAt(2).select();
        Screen.idle();
        TripLapsFragment laps = Screen.fragment(activity, TripLapsFragment.class);
        Screen.until(() -> Screen.text(activity).contains("Partial"));
        // At 100 m per 10 s each full kilometre takes 100 s (01:40, pace 1:40 min/km). The 3.21 km
        // leave a fourth, partial lap of 0.21 km in about 20 s.
        assertShown(activity, "1 km", "1\n01:40\n1:40 min/km\nSlowest", "3\n01:40\n1:40 min/km\nFastest", "4\n00:20\n1:40 min/km\nPartial");
        ((Spinner) laps.requireView().findViewById(R.id.spinnerLapDistance)).setSelection(2);
        Screen.until(() -> ((List<?>) laps.viewModel.laps.getValue()).size() == 2);
        // The first 2 km take 200 s (03:20), and the remaining 1.21 km take the other 120 s of the
        // 320 s trip (02:00).
        assertShown(activity, "2 km", "1\n03:20", "2\n02:00\n1:40 min/km\nPartial");

        RecyclerView lapList = laps.requireView().findViewById(R.id.recyclerView);
        // The second child row opens lap 1, as the title checked below shows. Its screen is
        // started from the next started intent, since Robolectric only records startActivity
        // calls.
        Screen.tap(lapList.getChildAt(1));
        LapDetailsActivity lap = (LapDetailsActivity) Screen.start(shadowOf(activity).getNextStartedActivity());
        Screen.mapShown(lap);
        Screen.until(() -> lap.viewModel.currentLap.getValue() != null);
        Screen.idle();
        // Lap 1 runs to about fix 20: it climbs 16 × 2 = 32 m, then drops 4 × 2 = 8 m after the
        // peak at fix 16.
        assertShown(lap, "Lap 1 of 2", "2 km laps", "From start to 2.00 km", "Lap time\n03:20", "Distance\n2.00 km", "Elevation gain\n32 m", "Elevation loss\n8 m");
        Screen.tap(lap.findViewById(R.id.buttonExpandMap));
        Activity lapMap = Screen.start(shadowOf(lap).getNextStartedActivity());
        Screen.mapShown(lapMap);
        // 2 km in 200 s is 10 m/s, which is 36.0 km/h and 1:40 min/km.
        assertShown(lapMap, "Lap 1 of 2", "From start to 2.00 km", "03:20 · 36.0 km/h · 1:40 min/km");
        // Next shows the second lap: the 2 m drop from the boundary point belongs to it (8 + 24 = the trip's 32 m).
        Screen.tap(lap.findViewById(R.id.buttonNext));
        Screen.idle();
        // Fixes 20 to 32 are 12 drops of 2 m, the 24 m of lap 2.
        assertShown(lap, "Lap 2 of 2", "Elevation gain\n0 m", "Elevation loss\n24 m");

        tabs.getTabAt(1).select();
        Screen.idle();
        TripAnalysisFragment graphs = Screen.fragment(activity, TripAnalysisFragment.class);
        // Both charts are filled asynchronously, so the test waits until each has data.
        Screen.until(() -> graphs.elevationChart.getData() != null && graphs.speedChart.getData() != null);
        LineData elevation = graphs.elevationChart.getData();
        // There is one elevation entry per fix. The x maximum of 3.21 is the trip distance in km,
        // and y spans the altitudes 400 to 432.
        assertEquals(33, elevation.getEntryCount());
        assertEquals(3.21, elevation.getXMax(), 0.01);
        assertEquals(400, elevation.getYMin(), 0.01);
        assertEquals(432, elevation.getYMax(), 0.01);
        // The top speed sits slightly above 36 km/h because the steps after the bend are a little
        // longer than 100 m per 10 s.
        assertEquals(36.1, graphs.speedChart.getData().getYMax(), 0.1);

        // Delete: a cancelled one keeps the trip, a confirmed one removes it and its track file.
        Toolbar toolbar = details.requireView().findViewById(R.id.toolBar);
        // The trip's track is a file in the trips folder of the app's files directory, named by
        // the trip's row.
        File track = new File(activity.getFilesDir(), "trips/" + AppContainer.instance.tripService.getTripById(id).getTrackFileName());
        assertTrue(track.exists());
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        // The negative button cancels the confirmation, so the TRIP table must still hold its one
        // row.
        Screen.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, trips());
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        Screen.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Deletion finishes asynchronously, so the test waits until the row is gone and History
        // shows its empty text before checking the file.
        Screen.until(() -> trips() == 0 && Screen.text(activity).contains("No activities yet"));
        assertFalse(track.exists());
        assertShown(activity, "[title] History");
    }

    private static void assertShown(Activity activity, String... shown) {
        // The screen's text is gathered once, and each expected part must appear in it as a
        // substring. A failure message carries the full text.
        String text = Screen.text(activity);
        for (String part : shown) {
            assertTrue(part + " in:\n" + text, text.contains(part));
        }
    }

    private static void assertPoint(double[] expected, Point point) {
        // Coordinates must match to within 1e-6 degrees, roughly a tenth of a metre.
        assertEquals(expected[0], point.latitude(), 1e-6);
        assertEquals(expected[1], point.longitude(), 1e-6);
    }

    private static long trips() {
        // Counts all rows of the TRIP table.
        return android.database.DatabaseUtils.queryNumEntries(AppContainer.instance.database, "TRIP");
    }
}
