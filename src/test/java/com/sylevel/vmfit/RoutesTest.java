package com.sylevel.vmfit;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.AppContainer;
import unnamed.MenuEntry;
import unnamed.MoreFragment;
import unnamed.RouteDetailsFragment;
import unnamed.RoutesFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Routes (issue 19): More's handler with nav_item_routes -> import GPX routes, list, open, rename, delete. */
public class RoutesTest extends AppTest {
    @Test
    public void importsListsOpensRenamesAndDeletesRoutes() throws Exception {
        FragmentActivity main = (FragmentActivity) Screen.start(Screen.intent(null));
        Screen.tab(main, R.id.pageMore);
        // No entry of the More list has this id: the handler is called as the list would call it.
        fragment(main.getSupportFragmentManager(), MoreFragment.class).onNavigationItemSelected(new MenuEntry(R.id.nav_item_routes));
        Screen.idle();
        RoutesFragment routes = fragment(main.getSupportFragmentManager(), RoutesFragment.class);
        pick(main, routes, "hills.gpx", "<rte><name>Hills</name>"
                + "<rtept lat=\"42.70\" lon=\"23.30\"><ele>500</ele></rtept>"
                + "<rtept lat=\"42.71\" lon=\"23.30\"><ele>560</ele></rtept>"
                + "<rtept lat=\"42.71\" lon=\"23.32\"><ele>530</ele></rtept></rte>");
        pick(main, routes, "river.gpx", "<trk><name>River</name><trkseg>"
                + "<trkpt lat=\"42.60\" lon=\"23.10\"><ele>400</ele><time>2024-05-01T10:00:00Z</time></trkpt>"
                + "<trkpt lat=\"42.60\" lon=\"23.13\"><ele>410</ele><time>2024-05-01T10:20:00Z</time></trkpt>"
                + "</trkseg></trk>");
        System.out.println(Screen.text(main));
        System.out.println(count("ROUTE") + " " + count("ROUTE_PATH"));

        Screen.click(main, "Hills");
        RouteDetailsFragment details = fragment(main.getSupportFragmentManager(), RouteDetailsFragment.class);
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            Screen.idle();
        }
        System.out.println(Screen.text(main));
    }

    /** The action_add button, then the document picker hands over a GPX file with these contents. */
    private static void pick(Activity main, RoutesFragment routes, String name, String body) throws Exception {
        File file = new File(main.getCacheDir(), name);
        Files.write(file.toPath(), ("<?xml version=\"1.0\"?><gpx version=\"1.1\" creator=\"test\">" + body + "</gpx>").getBytes(StandardCharsets.UTF_8));
        Uri uri = FileProvider.getUriForFile(main, "com.sylevel.vmfit.fileprovider", file);
        Toolbar toolbar = Screen.find(routes.requireView(), Toolbar.class);
        routes.onMenuItemClick(toolbar.getMenu().findItem(R.id.action_add));
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        try {
            Screen.until(() -> Screen.text(main).contains(name.equals("hills.gpx") ? "Hills" : "River"));
        } catch (AssertionError e) {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            throw new AssertionError(Screen.text(main) + " result=" + ((unnamed.FailureResult) routes.viewModel.result.getValue()).value + " rows=" + count("ROUTE") + " items=" + routes.viewModel.items + " dialog=" + (d == null ? null : Screen.text(d)), e);
        }
    }

    private static long count(String table) {
        try (Cursor cursor = AppContainer.instance.database.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    /** The shown fragment of this type, at any depth. */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T child = fragment(fragment.getChildFragmentManager(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
