/*
 * Drives the routes screen end to end under Robolectric, using the Screen helpers to start the
 * app, tap views and read the shown text. The first test opens routes from the More tab and
 * imports two GPX files through the document-picker result. It then checks the rows in ROUTE and
 * ROUTE_PATH, the list, and the details screen's stats, map source and chart, before renaming and
 * deleting one route. The second test imports a GPX route with no points directly and expects a
 * FailureResult and no row. The helpers share the app database through AppContainer.instance.
 */
package com.sylevel.vmfit;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.AppContainer;
import unnamed.EventStore2;
import unnamed.FailureResult;
import unnamed.MenuEntry;
import unnamed.MoreFragment;
import unnamed.RouteDetailsFragment;
import unnamed.RoutesFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Routes: More's handler with nav_item_routes -> import GPX routes, list, open, rename, delete. */
public class RoutesTest extends AppTest {
    @Test
    public void importsListsOpensRenamesAndDeletesRoutes() throws Exception {
        FragmentActivity main = (FragmentActivity) Screen.start(Screen.intent(null));
        Screen.tab(main, R.id.pageMore);
        // No entry of the More list has this id: the handler is called as the list would call it.
        Screen.fragment(main, MoreFragment.class).onNavigationItemSelected(new MenuEntry(R.id.nav_item_routes));
        // Lets the fragment transaction started by the handler run, so RoutesFragment is in the
        // activity when it is looked up.
        Screen.idle();
        RoutesFragment routes = Screen.fragment(main, RoutesFragment.class);
        pick(main, routes, "hills.gpx", "<rte><name>Hills</name>"
                + "<rtept lat=\"42.70\" lon=\"23.30\"><ele>500</ele></rtept>"
                + "<rtept lat=\"42.71\" lon=\"23.30\"><ele>560</ele></rtept>"
                + "<rtept lat=\"42.71\" lon=\"23.32\"><ele>530</ele></rtept></rte>");
        // River is a track with two points, Hills a route with three, so ROUTE_PATH holds 3 + 2 =
        // 5 rows after both imports.
        pick(main, routes, "river.gpx", "<trk><name>River</name><trkseg>"
                + "<trkpt lat=\"42.60\" lon=\"23.10\"><ele>400</ele><time>2024-05-01T10:00:00Z</time></trkpt>"
                + "<trkpt lat=\"42.60\" lon=\"23.13\"><ele>410</ele><time>2024-05-01T10:20:00Z</time></trkpt>"
                + "</trkseg></trk>");
        assertEquals(2, count("ROUTE"));
        assertEquals(5, count("ROUTE_PATH"));
        // Newest import first, each with the distance and elevation gain of its points.
        String list = Screen.text(main);
        // The newest import comes first. Each row has an unchecked line between the name and the
        // distance. Hills: 0.01° of latitude is about 1.112 km, plus 0.02° of longitude at 42.71°
        // is about 1.634 km, giving 2.75 km; its gain is 500→560, so 60 m. River: 0.03° of
        // longitude at 42.60° is about 2.46 km, with a gain of 400→410, so 10 m.
        assertTrue(list, list.matches("(?s).*River\n.*\n2\\.46 km\n10 m\nHills\n.*\n2\\.75 km\n60 m\n.*"));

        Screen.click(main, "Hills");
        RouteDetailsFragment details = Screen.fragment(main, RouteDetailsFragment.class);
        // With no GL surface on the JVM, the map never becomes ready or loads its style by itself,
        // so the route would not be drawn.
        Screen.mapShown(main);
        // The stats appear only after work that may run off the main thread, so the test waits for
        // the last of them.
        Screen.until(() -> Screen.text(main).contains("Elevation loss"));
        String shown = Screen.text(main);
        // The loss of 30 m is the 560→530 descent between Hills' second and third points.
        for (String stat : new String[] {"Hills\n", "Distance\n2.75 km", "Elevation gain\n60 m", "Elevation loss\n30 m"}) {
            assertTrue(shown, shown.contains(stat));
        }
        // The route is drawn on the map (source ids are native, null here: the style's own table is
        // read) and its elevation profile on the chart.
        assertEquals(android.view.View.VISIBLE, details.mapView.getVisibility());
        assertEquals(android.view.View.GONE, details.progressBar.getVisibility());
        // Style keeps its sources in a private map; reading it by reflection shows a GeoJsonSource
        // was added for the route.
        java.lang.reflect.Field sources = org.maplibre.android.maps.Style.class.getDeclaredField("sources");
        sources.setAccessible(true);
        assertTrue(((java.util.Map<?, ?>) sources.get(details.map.getStyle())).values().stream()
                .anyMatch(source -> source instanceof org.maplibre.android.style.sources.GeoJsonSource));
        // One chart entry per Hills point: 3.
        assertEquals(3, Screen.find(details.requireView(), com.github.mikephil.charting.charts.LineChart.class).getData().getEntryCount());

        // Rename: an empty name is refused (nothing saved), a new one is stored and shown.
        rename(main, "");
        assertEquals("Hills", name());
        rename(main, "Hills loop");
        Screen.until(() -> Screen.text(main).contains("Hills loop"));
        assertEquals("Hills loop", name());

        Toolbar toolbar = Screen.find(details.requireView(), Toolbar.class);
        toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        Screen.idle();
        Screen.clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        // The row and the list entry go away asynchronously after the confirmation, so the test
        // polls for both.
        Screen.until(() -> count("ROUTE") == 1 && !Screen.text(main).contains("Hills"));
        // Only River's 2 points remain in ROUTE_PATH.
        assertEquals(2, count("ROUTE_PATH"));
        assertTrue(Screen.text(main), Screen.text(main).contains("River"));
    }

    private static void rename(Activity main, String name) {
        main.findViewById(R.id.imageViewEdit).performClick();
        Screen.idle();
        unnamed.EditTextDialog dialog = (unnamed.EditTextDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.inputField.setText(name);
        Screen.clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
    }

    private static String name() {
        // LIKE 'Hills%' matches the route both before and after its rename to "Hills loop".
        try (Cursor cursor = AppContainer.instance.database.rawQuery("SELECT name FROM ROUTE WHERE name LIKE 'Hills%'", null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void aRouteWithoutPointsIsRefusedAndNotKept() throws Exception {
        FragmentActivity main = (FragmentActivity) Screen.start(Screen.intent(null));
        File file = new File(main.getCacheDir(), "empty.gpx");
        // A route element with a name but no rtept children.
        Files.write(file.toPath(), "<?xml version=\"1.0\"?><gpx version=\"1.1\" creator=\"test\"><rte><name>Empty</name></rte></gpx>".getBytes(StandardCharsets.UTF_8));
        Uri uri = FileProvider.getUriForFile(main, "com.sylevel.vmfit.fileprovider", file);
        // Calls the import directly, without the picker, to see the returned result.
        Object outcome = new EventStore2(main, AppContainer.instance.getUploadService()).importFile(uri);
        assertTrue(String.valueOf(outcome), outcome instanceof FailureResult);
        assertEquals(0, count("ROUTE"));
    }

    /** The action_add button, then the document picker hands over a GPX file with these contents. */
    private static void pick(Activity main, RoutesFragment routes, String name, String body) throws Exception {
        File file = new File(main.getCacheDir(), name);
        // Each body is wrapped in the same GPX 1.1 root element.
        Files.write(file.toPath(), ("<?xml version=\"1.0\"?><gpx version=\"1.1\" creator=\"test\">" + body + "</gpx>").getBytes(StandardCharsets.UTF_8));
        // The picker hands back a content URI, so the file is shared through the app's
        // FileProvider authority.
        Uri uri = FileProvider.getUriForFile(main, "com.sylevel.vmfit.fileprovider", file);
        Toolbar toolbar = Screen.find(routes.requireView(), Toolbar.class);
        routes.onMenuItemClick(toolbar.getMenu().findItem(R.id.action_add));
        // The add action starts the picker for a result; the test answers that same intent with
        // the file's URI, as the picker would.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        // Maps the file name to the route name inside it; this works only for these two files.
        Screen.until(() -> Screen.text(main).contains(name.equals("hills.gpx") ? "Hills" : "River"));
    }

    private static long count(String table) {
        return android.database.DatabaseUtils.queryNumEntries(AppContainer.instance.database, table);
    }
}
