/*
 * Runs Google Drive sync through the app's screens against local servers. It shows that trips go
 * up to Drive, come back to a fresh install, and that a deletion on one install reaches Drive and
 * then the other install. Two installs are simulated in one process: install closes the database,
 * moves the database files and filesDir into a temporary folder, brings in another device's folder
 * or none, and restarts the process. sync walks More, Backup & restore and Drive sync, clicks Sync
 * now, and polls WorkManager's unique work until a new run has finished.
 */
package com.sylevel.vmfit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import quanovex.biz.gpstrack.MainActivity;
import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.settings.backup.BackupRestoreActivity;
import quanovex.biz.gpstrack.settings.backup.DriveSyncActivity;
import stubs.DriveServer;
import stubs.GoogleAuthorization;
import stubs.LocalServers;
import unnamed.AppContainer;
import unnamed.TripDetailsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Google Drive sync: More -> Backup & restore -> Google Drive sync -> Sync now, with the
 * stand-ins of Google's authorisation and Drive (stubs/server). Two installs of the app share the
 * account's Drive: the phone's trips go up, a fresh install gets them, a trip deleted on it goes
 * from Drive and then from the phone through its tomb stone.
 */
public class DriveSyncTest extends AppTest {
    @Test
    public void syncSendsTripsBringsThemBackAndPassesDeletions() throws Exception {
        LocalServers.start();
        DriveServer.clear();
        // Notification permission is granted so the sync can post its notification, id 3002, which
        // is checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Screen.start(Screen.intent(null));
        BackupRestoreTest.makeTrips(3);
        // Keeps the three trips' figures from BackupRestoreTest so they can be compared after each
        // round trip.
        List<String> trips = BackupRestoreTest.figures();
        sync();
        Map<String, DriveServer.DriveFile> drive = DriveServer.files(GoogleAuthorization.ACCOUNT);
        // Each trip is stored on Drive as two files: activity_data_<syncId>.json and a track file
        // with the same name as on the phone.
        for (TripRecord trip : BackupRestoreTest.trips()) {
            assertTrue(drive.keySet().toString(), drive.containsKey("activity_data_" + trip.getSyncId() + ".json"));
            assertTrue(drive.keySet().toString(), drive.containsKey(trip.getTrackFileName()));
        }
        assertNotNull(Screen.notification(3002));

        // The phone's data is moved into the folder phone, and the app now runs as a fresh install
        // with no trips.
        File phone = install(null);
        assertEquals(0, BackupRestoreTest.trips().size());
        sync();
        assertEquals(trips, BackupRestoreTest.figures());

        // The first trip is deleted on the second install.
        TripRecord deleted = BackupRestoreTest.trips().get(0);
        deleteInDetails(deleted.rowId);
        sync();
        drive = DriveServer.files(GoogleAuthorization.ACCOUNT);
        // After this sync the deletion is kept on Drive as tomb_stone_<syncId>.json, and the
        // trip's data file and track are gone.
        assertTrue(drive.keySet().toString(), drive.containsKey("tomb_stone_" + deleted.getSyncId() + ".json"));
        assertFalse(drive.keySet().toString(), drive.containsKey("activity_data_" + deleted.getSyncId() + ".json"));
        assertFalse(drive.keySet().toString(), drive.containsKey(deleted.getTrackFileName()));

        // The phone's data comes back with all three trips, because the phone has not synced since
        // the deletion.
        install(phone);
        assertEquals(trips, BackupRestoreTest.figures());
        sync();
        // Syncing applies the tomb stone, so only the figures at indexes 1 and 2 remain.
        assertEquals(trips.subList(1, 3), BackupRestoreTest.figures());
    }

    @Test
    public void theSyncNotificationOpensTheSyncScreenOnceAndNotAgainOnARotation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, Screen.intent("com.sylevel.vmfit.show.drive.sync")).setup();
        Screen.idle();
        assertEquals(DriveSyncActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // recreate keeps the same intent, so a second start after this would mean the action was
        // handled again.
        main.recreate();
        Screen.idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** From the start: More -> Backup & restore -> Google Drive sync -> Sync now, then the sync's work to its end. */
    private static void sync() throws Exception {
        Activity main = Screen.start(Screen.intent(null));
        Screen.tab(main, R.id.pageMore);
        Screen.click(main, "Backup & restore");
        // The Backup & restore click only records an activity started for result, so the screen is
        // built by hand from that intent; the same is done for the Drive sync screen below.
        Activity backup = Robolectric.buildActivity(BackupRestoreActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        Screen.click(backup, "Google Drive sync");
        Intent driveSync = shadowOf(backup).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(DriveSyncActivity.class, driveSync).setup().get();
        WorkManager work = WorkManager.getInstance(screen);
        // Finished runs from earlier syncs in this test stay in the unique work's list. Recording
        // them first lets the loop remove them and wait for the new run only.
        List<WorkInfo> earlier = work.getWorkInfosForUniqueWork(DriveSyncActivity.WORK_NAME).get();
        Screen.click(screen, "Sync now");
        // Up to 400 rounds of 50 ms, about 20 s. A finished run that did not succeed fails the
        // test with its output data in the message.
        for (int i = 0; i < 400; i++) {
            List<WorkInfo> infos = work.getWorkInfosForUniqueWork(DriveSyncActivity.WORK_NAME).get();
            infos.removeAll(earlier);
            if (!infos.isEmpty() && infos.get(0).getState().isFinished()) {
                assertEquals(infos.get(0).getOutputData().toString(), WorkInfo.State.SUCCEEDED, infos.get(0).getState());
                // Also waits for Sync now to be enabled again, so the screen has handled the end
                // of the run before the caller goes on.
                Screen.until(() -> screen.findViewById(R.id.buttonSyncNow).isEnabled());
                return;
            }
            Thread.sleep(50);
            Screen.idle();
        }
        throw new AssertionError("The sync did not end: " + work.getWorkInfosForUniqueWork(DriveSyncActivity.WORK_NAME).get());
    }

    /** The trip's details (as its notification opens them) -> delete -> confirm. */
    private static void deleteInDetails(long tripId) throws Exception {
        FragmentActivity main = (FragmentActivity) Screen.start(Screen.intent("action_open_trip").putExtra("extra_trip_id", tripId));
        TripDetailsFragment details = Screen.fragment(main, TripDetailsFragment.class);
        Toolbar toolbar = Screen.find(details.requireView(), Toolbar.class);
        details.onMenuItemClick(toolbar.getMenu().findItem(R.id.action_delete));
        Screen.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Waits up to 200 rounds of 50 ms for the trip service to stop finding the trip. On
        // timeout it returns without failing, and the later assertions catch the problem.
        for (int i = 0; i < 200 && AppContainer.instance.tripService.getTripById(tripId) != null; i++) {
            Thread.sleep(50);
            Screen.idle();
        }
    }

    /**
     * Another install of the app on a device: this one's data (database, files) is moved aside and
     * returned, the given device's data (or none: a fresh install) comes in, and the app starts anew.
     */
    private File install(File device) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The database is closed before its files are moved.
        AppContainer.instance.database.close();
        File away = Files.createTempDirectory("device").toFile();
        File databases = app.getDatabasePath("GPSTrack.db").getParentFile();
        // Every file whose name starts with GPSTrack is moved, so companion files travel with
        // GPSTrack.db.
        for (File file : databases.listFiles()) {
            if (file.getName().startsWith("GPSTrack")) {
                Files.move(file.toPath(), new File(away, file.getName()).toPath());
            }
        }
        // filesDir is moved whole and ends up as away/files, the name the restore branch below
        // looks for.
        Files.move(app.getFilesDir().toPath(), new File(away, "files").toPath());
        if (device != null) {
            for (File file : device.listFiles()) {
                // A device folder's entry named files goes back to filesDir, and every other file
                // goes into the databases folder, replacing what is already there.
                Files.move(file.toPath(), file.getName().equals("files") ? app.getFilesDir().toPath() : new File(databases, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The restart makes the app open the swapped-in database and files.
        restartProcess();
        return away;
    }
}
