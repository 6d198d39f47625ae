/*
 * Checks the conditions tab. With location allowed and a GPS fix simulated, the tab loads the
 * place's hourly forecast and air quality from the local backend and lists them. Without
 * permission it points to onboarding for the weather step, and with the server down it shows an
 * error. allowLocationWithFix grants the permissions and feeds a fix to the shadow
 * LocationManager. waitFor polls the screen text, since the request completes off the main thread.
 * After each test the servers are stopped and the backend's places are cleared.
 */
package com.sylevel.vmfit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import quanovex.biz.gpstrack.onboarding.OnBoardingActivity;
import stubs.BackendServer;
import stubs.LocalServers;
import unnamed.OnBoardingStep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The conditions tab: weather and air quality for the device's position from the backend. */
public class ConditionsTest extends AppTest {
    @After
    public void stopServers() {
        LocalServers.stop();
        BackendServer.places.clear();
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void listsTheHourlyForecastAndAirQualityForTheFix() throws Exception {
        LocalServers.start();
        // Rounds the current time down to the start of its hour (3,600,000 ms), so the three
        // forecast hours match the clock hours the app lists.
        long hour = System.currentTimeMillis() / 3600000L * 3600000L;
        BackendServer.places.add(new BackendServer.Place(48.2082, 16.3738, 42, 120)
                .hour(hour, 18.4f, 55, 12f, 270, 2, true)
                .hour(hour + 3600000L, 19.6f, 50, 14f, 260, 3, true)
                .hour(hour + 7200000L, 17.2f, 60, 9f, 250, 2, false));
        allowLocationWithFix();

        Activity activity = Screen.start(Screen.intent(null));
        activity.findViewById(R.id.pageConditions).performClick();
        // The test waits until the pollen section appears, then checks all the other text in that
        // same snapshot.
        String text = waitFor(activity, "Pollen");
        // The fix is shown with six decimals. Temperatures are shown in whole degrees: 18.4
        // becomes 18°C, 19.6 becomes 20°C and 17.2 becomes 17°C.
        for (String shown : new String[] {"48.210000, 16.370000", "18°C", "Partly cloudy", "Next 2 hours", "20°C", "17°C", "9 km/h",
                "Air quality", "42 Good", "120 High"}) {
            assertTrue(text, text.contains(shown));
        }
        // Each hour shows its weather's icon: partly cloudy at night for the second.
        android.widget.ImageView icon = ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recyclerViewHours))
                .getChildAt(1).findViewById(R.id.imageViewHourIcon);
        assertEquals(R.drawable.ic_weather_partly_cloudy_night_24dp, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutPermissionLeadsToOnboardingAndWithTheServerDownShowsTheError() throws Exception {
        Activity activity = Screen.start(Screen.intent(null));
        activity.findViewById(R.id.pageConditions).performClick();
        Screen.idle();
        // Without granted permission the tab shows the permission prompt instead of loading
        // conditions.
        assertTrue(Screen.text(activity), Screen.text(activity).contains("Allow location access"));
        activity.findViewById(R.id.buttonGrantPermission).performClick();
        Intent onboarding = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OnBoardingActivity.class.getName(), onboarding.getComponent().getClassName());
        // Onboarding is started for a result, and the WEATHER step's ordinal is passed in the
        // extra.
        assertEquals(OnBoardingStep.WEATHER.ordinal(), onboarding.getIntExtra("com.sylevel.gpstrack.onboarding.for", -1));

        // Location is allowed in the onboarding; back on the tab the conditions load, but the backend is down.
        LocalServers.down();
        allowLocationWithFix();
        // Answering the onboarding's result brings the tab back, so the permission, the fix and
        // the down server have to be in place before this line.
        shadowOf(activity).receiveResult(onboarding, Activity.RESULT_OK, null);
        String text = waitFor(activity, "The conditions could not be loaded.");
        assertTrue(text, text.contains("The conditions could not be loaded."));
    }

    private static void allowLocationWithFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The fix at 48.21, 16.37 produces the "48.210000, 16.370000" line that the first test
        // expects on screen.
        fix.setLatitude(48.21);
        fix.setLongitude(16.37);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled as a provider before the location is simulated on it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
    }

    /** Lets the main looper run until the screen shows the text (the request runs off the main thread). */
    private static String waitFor(Activity activity, String shown) throws InterruptedException {
        // At most 100 rounds of a 50 ms sleep and idle, about 5 s. The last text is returned even
        // if the target never appeared, so the caller's assertion reports what was on screen.
        String text = "";
        for (int i = 0; i < 100 && !text.contains(shown); i++) {
            Thread.sleep(50);
            Screen.idle();
            text = Screen.text(activity);
        }
        return text;
    }
}
