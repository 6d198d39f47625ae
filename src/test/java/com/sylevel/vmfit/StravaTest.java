/*
 * Drives the Strava connection end to end against a local stub server. An upload from a trip's
 * share sheet sends the app to an authorisation page in a browser; the stub's approve or deny
 * turns that page into a redirect, and redirect hands it to the app's handling activity. The tests
 * then wait on the stub's uploads and activities and on posted notifications, expire the token to
 * force a refresh, and disconnect from Settings. The token is JSON under TOKEN in the session
 * store's shared preferences, and the stub is reset after each test.
 */
package com.sylevel.vmfit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.LocalServers;
import stubs.StravaServer;
import unnamed.ActivityType;
import unnamed.AppContainer;
import unnamed.SettingsFragment;
import unnamed.TripDetailsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Strava: connect, upload a trip, follow the upload, a duplicate, disconnect; a refused connection. */
public class StravaTest extends AppTest {
    /**
     * Preference key of the stored token JSON; tests read it to see whether the app is connected
     * and rewrite its expires_at.
     */
    static final String TOKEN = "com.sylevel.gpstrack.strava.token.data";

    @After
    public void stopServers() {
        LocalServers.stop();
        StravaServer.reset();
    }

    @Test
    public void connectsUploadsFollowsTheUploadAndDisconnects() throws Exception {
        Application app = start();
        long tripId = CloudUploadTest.makeTrip();
        TripDetailsFragment details = CloudUploadTest.openTrip(tripId);

        // The first upload has no token yet, so it starts authorisation in a browser.
        upload(details);
        Intent browser = browser(app);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // approve turns the authorisation URL into the redirect URI that is passed back to the
        // app.
        redirect(StravaServer.approve(browser.getDataString()));
        CloudUploadTest.await(() -> StravaServer.uploads.size() == 1);
        CloudUploadTest.await(() -> notifications().contains("Trip 1 was uploaded to Strava."));
        // The trip row's strava_id holds the id of the activity the stub created.
        long activityId = CloudUploadTest.longColumn("strava_id", tripId);
        assertTrue(StravaServer.activities.containsKey(activityId));
        // Reopening the details shows the activity's link built from that id.
        String shown = Screen.text(CloudUploadTest.openTrip(tripId).requireActivity());
        assertTrue(shown, shown.contains("https://www.strava.com/activities/" + activityId));

        // Six hours on, the token has run out: the next upload refreshes it first.
        for (StravaServer.Grant grant : StravaServer.accessTokens.values()) {
            grant.expiresAt = 0L;
        }
        // Both sides are expired, the stub's grants and the expires_at of the token the app
        // stored, so the app must refresh before it uploads.
        SharedPreferences preferences = (SharedPreferences) AppContainer.instance.sessionStore.preferences;
        JsonObject token = JsonParser.parseString(preferences.getString(TOKEN, null)).getAsJsonObject();
        token.addProperty("expires_at", 0L);
        preferences.edit().putString(TOKEN, token.toString()).commit();
        upload(details);
        // The stub counts the second upload but keeps one activity, and the app reports the trip
        // as already on Strava.
        CloudUploadTest.await(() -> StravaServer.uploads.size() == 2);
        CloudUploadTest.await(() -> notifications().contains("Trip 1 is already on Strava."));
        assertEquals(1, StravaServer.activities.size());

        Activity main = Screen.start(Screen.intent(null));
        Screen.tab(main, R.id.pageMore);
        Screen.click(main, "Settings");
        SettingsFragment settings = Screen.fragment(main, SettingsFragment.class);
        // The deauthorise preference is clicked through the fragment; the token is removed later,
        // hence the wait, and the stub then holds no tokens.
        settings.onPreferenceTreeClick(settings.findPreference(app.getString(R.string.pref_key_deauthorize_strava)));
        CloudUploadTest.await(() -> !hasToken());
        assertTrue(StravaServer.accessTokens.isEmpty());
    }

    @Test
    public void eachUploadNotificationOpensItsOwnTrip() throws Exception {
        Application app = start();
        long first = CloudUploadTest.makeTrip();
        upload(CloudUploadTest.openTrip(first));
        redirect(StravaServer.approve(browser(app).getDataString()));
        CloudUploadTest.await(() -> notifications().contains("Trip 1 was uploaded to Strava."));
        long second = addTrip(ActivityType.RUNNING, "Trip 2", 1_700_100_000_000L,
                new double[] {48.3, 16.37, 180}, new double[] {48.301, 16.37, 182}, new double[] {48.302, 16.371, 185});
        // Only the first upload goes through the browser; the second trip's upload uses the stored
        // token.
        upload(CloudUploadTest.openTrip(second));
        CloudUploadTest.await(() -> notifications().contains("Trip 2 was uploaded to Strava."));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Every notification's tap intent carries extra_trip_id: a text starting with Trip 1 must
        // open the first trip, and any other the second.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            String text = String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            long opens = shadowOf(notification.contentIntent).getSavedIntent().getLongExtra("extra_trip_id", 0L);
            assertEquals(text, text.startsWith("Trip 1") ? first : second, opens);
        }
    }

    @Test
    public void aRefusedConnectionIsReportedAndUploadsNothing() throws Exception {
        Application app = start();
        long tripId = CloudUploadTest.makeTrip();
        upload(CloudUploadTest.openTrip(tripId));
        Intent browser = browser(app);
        // deny yields a redirect that refuses access; the app shows a dialog, uploads nothing and
        // stores no token.
        redirect(StravaServer.deny(browser.getDataString()));
        String shown = Screen.text(ShadowDialog.getLatestDialog());
        assertTrue(shown, shown.contains("Strava did not give VMFit access to your account."));
        assertTrue(StravaServer.uploads.isEmpty());
        assertFalse(hasToken());
    }

    static Application start() throws Exception {
        LocalServers.start();
        Application app = RuntimeEnvironment.getApplication();
        // Notification permission is granted before any upload.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return app;
    }

    /** Share sheet -> Upload to Strava -> confirm. */
    static void upload(TripDetailsFragment details) {
        // The share sheet's Strava action, then the confirmation dialog's positive button; idle
        // runs after each so that the dialog exists before it is read and the click is processed.
        CloudUploadTest.shareSheet(details).findViewById(R.id.actionStravaUpload).performClick();
        Screen.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
    }

    /** The browser that the app opens on Strava's authorisation page: it asks for it from its IO thread. */
    static Intent browser(Application app) throws InterruptedException {
        // Polls because the browser is started from another thread; getNextStartedActivity then
        // takes that intent off the queue, so the next call waits for a new start.
        Screen.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The browser following Strava's redirect to the app: the VIEW intent that StravaAuthActivity takes. */
    static void redirect(String uri) {
        // Makes the VIEW intent explicit by resolving the activity that declares it, then creates,
        // starts and resumes that activity with it; resolveActivity must find a handler or this
        // throws.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        Application app = RuntimeEnvironment.getApplication();
        intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Robolectric.buildActivity(activityClass(intent), intent).setup();
        Screen.idle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A class name that cannot be loaded fails the test as an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static boolean hasToken() {
        return ((SharedPreferences) AppContainer.instance.sessionStore.preferences).contains(TOKEN);
    }

    static String notifications() {
        // Joins the text of every posted notification, one per line, so tests can search it with
        // contains; a notification without text adds the word null.
        StringBuilder text = new StringBuilder();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            text.append(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        return text.toString();
    }
}
