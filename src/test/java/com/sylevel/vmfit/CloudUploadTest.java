/*
 * Drives trip upload, deletion, a failed upload, the units setting and place-based trip naming
 * against the local servers that LocalServers starts, and checks both the app's database and what
 * BackendServer holds. A test signs in by writing a session into account_preferences and
 * restarting the process, then builds a trip with makeTrip and opens its details through the
 * intent a trip notification uses. Actions go through the details toolbar's menu and the share
 * sheet dialog. Because network work finishes off the main thread, await keeps idling the main
 * looper and re-checks a condition until it holds.
 */
package com.sylevel.vmfit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubs.BackendServer;
import stubs.LocalServers;
import unnamed.ActivityType;
import unnamed.AppContainer;
import unnamed.TripDetailsFragment;
import unnamed.TripHistoryFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own cloud: a trip uploaded from its share sheet, then deleted there too; a
 * server that is down; the units setting kept on the account; a trip named after its start's place.
 */
public class CloudUploadTest extends AppTest {
    @After
    public void stopServers() {
        // Runs after every test, including the ones that only called LocalServers.down, so no
        // server or backend state is carried into the next test.
        LocalServers.stop();
        BackendServer.reset();
    }

    @Test
    public void uploadsATripWithItsTrackAndDeletesItThere() throws Exception {
        LocalServers.start();
        // The backend account is created for this token first, and the app is then signed in with
        // the same token, so the upload lands on this account.
        BackendServer.Account account = BackendServer.signIn("session-1");
        signIn(this, "session-1");
        long tripId = makeTrip();
        TripDetailsFragment details = openTrip(tripId);

        shareSheet(details).findViewById(R.id.actionUploadToVMFit).performClick();
        // A server_id above zero in the TRIP row shows the backend accepted the trip; serverId
        // gives -1 for a missing row, so that case also keeps waiting.
        await(() -> serverId(tripId) > 0);
        BackendServer.Trip held = account.trips.get(serverId(tripId));
        // The track file lives under filesDir/trips with the name stored in the row's
        // track_file_name column, and its bytes must match what the server received exactly.
        byte[] track = Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "trips/" + column(tripId, "track_file_name")).toPath());
        // The track can reach the server after the trip record, so it is awaited on its own, after
        // the server id.
        await(() -> held.track != null);
        assertArrayEquals(track, held.track);
        // makeTrip names the trip "Trip 1", and the server keeps that name in the trip's JSON
        // data.
        assertEquals("Trip 1", held.data.get("name").getAsString());

        // Deleting on the phone must also delete on the server: the confirmation's positive button
        // starts the deletion, and the account's trip map becoming empty proves it.
        menu(details, R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(account.trips::isEmpty);
    }

    @Test
    public void aServerThatIsDownLeavesTheTripUnsyncedAndSaysSo() throws Exception {
        // No server is started here, so the upload request cannot succeed.
        LocalServers.down();
        signIn(this, "session-2");
        long tripId = makeTrip();
        TripDetailsFragment details = openTrip(tripId);

        shareSheet(details).findViewById(R.id.actionUploadToVMFit).performClick();
        String shown = RuntimeEnvironment.getApplication().getString(R.string.something_went_wrong_message);
        // The error dialog appears later, so both checks are needed: until then getLatestDialog
        // can be null or still the share sheet.
        await(() -> ShadowDialog.getLatestDialog() != null && Screen.text(ShadowDialog.getLatestDialog()).contains(shown));
        // After a failed upload server_id must stay 0, which means the row exists but was never
        // synced, rather than -1, which means no row.
        assertEquals(0L, serverId(tripId));
    }

    @Test
    public void theUnitsSettingIsStoredOnTheAccount() throws Exception {
        LocalServers.start();
        BackendServer.Account account = BackendServer.signIn("session-3");
        signIn(this, "session-3");
        Activity main = Screen.start(Screen.intent(null));
        Screen.tab(main, R.id.pageMore);
        Screen.click(main, "Settings");
        Screen.click(main, "Units");
        ListView units = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the entry at index 1. performItemClick needs the item's view, so the view is built
        // from the adapter at the same position. The account's measurementUnits turning to 1 shows
        // the choice reached the backend.
        units.performItemClick(units.getAdapter().getView(1, null, units), 1, 1);
        await(() -> account.measurementUnits == 1);
    }

    @Test
    public void anImportedTripWithoutANameIsNamedAfterThePlaceItStartsAt() throws Exception {
        LocalServers.start();
        // Gives the backend's place lookup one named point close to the track's start at 48.2,
        // 16.37.
        BackendServer.placeNames.add(new BackendServer.PlaceName("Vienna", 48.2082, 16.3738));
        File dir = Files.createTempDirectory("gpx").toFile();
        // The track is written with an empty name, which is what leads the import to name the trip
        // after a place.
        GpxImportTest.track(dir, "run.gpx", "", 48.2, 16.37, 5, 180.0, 1.0);
        GpxImportTest.Documents.root = dir;
        Activity history = GpxImportTest.openHistory();
        GpxImportTest.pickFromAddDialog(history, Screen.fragment(history, TripHistoryFragment.class), 0);
        // The add dialog starts a document picker, and that picker intent is answered with the GPX
        // document as if the user had chosen it.
        Intent picker = shadowOf(history).getNextStartedActivity();
        shadowOf(history).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(GpxImportTest.Documents.document("run.gpx")));
        GpxImportTest.startService();
        // The import service's summary notification carries a content intent that can hold several
        // intents; the last one is the screen a tap ends on.
        Intent[] tap = shadowOf(GpxImportTest.awaitSummaryNotification().contentIntent).getSavedIntents();
        String shown = Screen.text(Screen.start(tap[tap.length - 1]));
        // The trip name must start with the place name and a space, and exactly one place row
        // named Vienna must exist after the import.
        assertTrue(shown, shown.contains("Vienna "));
        assertEquals(1, DatabaseUtils.queryNumEntries(AppContainer.instance.database, "place", "name = ?", new String[] {"Vienna"}));
    }

    // ---- shared with StravaTest ----

    /** Stores a backend session in account_preferences as a sign-in leaves it, then starts the app's process. */
    static void signIn(AppTest test, String token) {
        // The user JSON, the token and an expiry 3600 seconds past the current epoch second are
        // written. commit, unlike apply, writes them before returning, so they are on disk before
        // the restart.
        RuntimeEnvironment.getApplication().getSharedPreferences("account_preferences", Context.MODE_PRIVATE).edit()
                .putString("com.sylevel.vmfit.logged.user", "{\"id\":7,\"name\":\"Ann\",\"email\":\"ann@example.org\",\"weight\":60.0}")
                .putString("com.sylevel.vmfit.session.token", token)
                .putLong("com.sylevel.vmfit.session.expire.time", System.currentTimeMillis() / 1000L + 3600L)
                .commit();
        // The restart lets the app start with the session already in the preferences.
        test.restartProcess();
    }

    /** A trip recorded with its track file. */
    static long makeTrip() throws Exception {
        // The trip gets three points that climb from 180 m to 185 m and start at epoch millis
        // 1_700_000_000_000.
        Screen.online();
        return addTrip(ActivityType.RUNNING, "Trip 1", 1_700_000_000_000L,
                new double[] {48.2, 16.37, 180}, new double[] {48.201, 16.37, 182}, new double[] {48.202, 16.371, 185});
    }

    /** The trip's details, opened as its notification opens it. */
    static TripDetailsFragment openTrip(long tripId) throws Exception {
        Activity main = Screen.start(Screen.intent("action_open_trip").putExtra("extra_trip_id", tripId));
        return Screen.fragment(main, TripDetailsFragment.class);
    }

    /**
     * Hands the toolbar's menu item to the fragment's handler directly instead of clicking a view,
     * then idles the looper so any dialog the item opens is shown.
     */
    static void menu(TripDetailsFragment details, int itemId) {
        Toolbar toolbar = Screen.find(details.requireView(), Toolbar.class);
        details.onMenuItemClick(toolbar.getMenu().findItem(itemId));
        Screen.idle();
    }

    static Dialog shareSheet(TripDetailsFragment details) {
        menu(details, R.id.action_share);
        // Returns the most recent dialog, which is the share sheet only if the share item opened
        // one.
        return ShadowDialog.getLatestDialog();
    }

    static long serverId(long tripId) {
        return longColumn("server_id", tripId);
    }

    /**
     * column is placed into the SQL text as is and must be a column name; only the trip id is
     * bound. The method returns -1 when no TRIP row has that rowid, for example after a delete.
     */
    static long longColumn(String column, long tripId) {
        try (Cursor cursor = AppContainer.instance.database.rawQuery("SELECT " + column + " FROM TRIP WHERE rowid = ?", new String[] {String.valueOf(tripId)})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1L;
        }
    }

    /** Lets the main looper and the network run until the condition holds (at most 10 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of idle, check and a 50 ms sleep. Idling first lets posted main-looper
        // work run before each check. On timeout the text of the last dialog goes into the error,
        // because failures are shown in dialogs.
        for (int i = 0; i < 200; i++) {
            Screen.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        throw new AssertionError("timed out; last dialog: " + (dialog != null ? Screen.text(dialog) : null));
    }
}
