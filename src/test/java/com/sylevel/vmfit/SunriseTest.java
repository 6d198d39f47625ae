/*
 * Checks the sunrise and sunset screen reached from the More tab. It shows today's times and the
 * coordinates of the simulated fix, plus a place name from the backend stub's list when one is
 * near, and only the times when the geocoder fails. Without location permission it leads to
 * onboarding. The expected times come from SunriseViewModel.sunEvent, which a separate test pins
 * to fixed UTC times and to polar night and midnight sun. Fixes go through the shadow
 * LocationManager, and the stub's place names are cleared after every test.
 */
package com.sylevel.vmfit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

import quanovex.biz.gpstrack.onboarding.OnBoardingActivity;
import quanovex.biz.gpstrack.tools.sun.SunriseAndSunsetActivity;
import stubs.BackendServer;
import stubs.LocalServers;
import unnamed.AppContainer;
import unnamed.Formatter;
import unnamed.OnBoardingStep;
import unnamed.SunriseData;
import unnamed.SunriseViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sunrise and sunset for the device's position, from More. */
@Config(qualifiers = "h1500dp")
public class SunriseTest extends AppTest {
    @After
    public void stopServers() {
        LocalServers.stop();
        BackendServer.placeNames.clear();
    }

    @Test
    public void showsTheTimesAndPlaceOfTheFixAndOfANewFixOnRefresh() throws Exception {
        LocalServers.start();
        // A place entry near the first fix; the refreshed fix below has none near it, so the place
        // line is hidden then.
        BackendServer.placeNames.add(new BackendServer.PlaceName("Reykjavík", 64.1466, -21.9426));
        allowLocation();
        fix(64.15, -21.94);
        SunriseAndSunsetActivity screen = (SunriseAndSunsetActivity) Screen.start(openFromMore());
        // The coordinates appear with six decimals once the fix is read, which is what the wait
        // looks for.
        Screen.until(() -> Screen.text(screen).contains("64.150000, -21.940000"));
        assertShown(screen, "Reykjavík", 64.15, -21.94);

        fix(-0.18, -78.47);
        // The refresh menu item makes the screen read the new fix.
        shadowOf(screen).clickMenuItem(R.id.action_refresh);
        Screen.until(() -> Screen.text(screen).contains("-0.180000, -78.470000"));
        assertShown(screen, null, -0.18, -78.47);
    }

    @Test
    public void aGeocoderErrorShowsTheTimesWithoutAPlace() throws Exception {
        LocalServers.start();
        allowLocation();
        fix(-0.18, -78.47);
        Intent open = openFromMore();
        // The intent is taken first, then the Geocoder held in tripRepo.fifth is made to fail
        // before the screen starts, so its place lookup errors.
        shadowOf((Geocoder) AppContainer.instance.tripRepo.fifth).setErrorMessage("no geocoder backend");
        SunriseAndSunsetActivity screen = (SunriseAndSunsetActivity) Screen.start(open);
        Screen.until(() -> Screen.text(screen).contains("-0.180000, -78.470000"));
        assertShown(screen, null, -0.18, -78.47);
    }

    @Test
    public void theTimesAgreeWithTheSunsKnownTimesAndPolarDaysHaveNone() {
        // Sunrise and sunset in UTC as the precise solar equations give them (to the second).
        assertTimes(64.15, -21.94, 2024, Calendar.DECEMBER, 10, "2024-12-10T11:08:47Z", "2024-12-10T15:32:30Z");
        assertTimes(-0.18, -78.47, 2024, Calendar.MARCH, 20, "2024-03-20T11:17:52Z", "2024-03-20T23:24:22Z");
        // At 78.22 N, 10 April still has a sunrise and a sunset, about 18 h 39 min apart.
        assertTimes(78.22, 15.65, 2024, Calendar.APRIL, 10, "2024-04-10T01:43:27Z", "2024-04-10T20:22:26Z");

        Calendar day = utc(2024, Calendar.DECEMBER, 10);
        // At 69.65 N the sun never rises on 10 December, giving a sunrise of -1 and a day length
        // of 0 s; on 10 June it never sets, giving a sunset of -1 and a day length of 86,400 s, a
        // full day.
        SunriseData polarNight = new SunriseViewModel(null, null, null, null, null)
                .compute(RuntimeEnvironment.getApplication(), location(69.65, 18.96), day.getTimeInMillis(), day.getTimeZone());
        assertEquals(-1L, (long) polarNight.sunrise);
        assertEquals(0L, (long) polarNight.dayLength);
        day = utc(2024, Calendar.JUNE, 10);
        SunriseData midnightSun = new SunriseViewModel(null, null, null, null, null)
                .compute(RuntimeEnvironment.getApplication(), location(69.65, 18.96), day.getTimeInMillis(), day.getTimeZone());
        assertEquals(-1L, (long) midnightSun.sunset);
        assertEquals(86400L, (long) midnightSun.dayLength);
    }

    @Test
    public void withoutPermissionItLeadsToOnboardingAndWithoutAFixShowsTheError() throws Exception {
        SunriseAndSunsetActivity screen = (SunriseAndSunsetActivity) Screen.start(openFromMore());
        // Without location permission, the screen starts onboarding for a result, marked with the
        // SUNRISE_SUNSET step's ordinal.
        Intent onboarding = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(OnBoardingActivity.class.getName(), onboarding.getComponent().getClassName());
        assertEquals(OnBoardingStep.SUNRISE_SUNSET.ordinal(), onboarding.getIntExtra("com.sylevel.gpstrack.onboarding.for", -1));

        // Location is allowed in the onboarding, but the device has no fix yet.
        allowLocation();
        // Granting permission and then returning RESULT_OK lets the screen try again; with no fix
        // simulated, it shows its error layout.
        shadowOf(screen).receiveResult(onboarding, Activity.RESULT_OK, null);
        Screen.until(() -> screen.findViewById(R.id.layoutError).getVisibility() == View.VISIBLE);
        assertTrue(Screen.text(screen), Screen.text(screen).contains("Could not get the sunrise and sunset times."));
    }

    /** From the start: More, then Sunrise and sunset. */
    private static Intent openFromMore() throws Exception {
        Activity main = Screen.start(Screen.intent(null));
        Screen.tab(main, R.id.pageMore);
        Screen.click(main, "Sunrise and sunset");
        // Clicking the entry only records a start; the intent is returned unstarted so that
        // callers can set things up before Screen.start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SunriseAndSunsetActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen shows the place (or none), and today's sunrise and sunset there. */
    private static void assertShown(Activity screen, String place, double lat, double lon) {
        String text = Screen.text(screen);
        Calendar today = Calendar.getInstance();
        for (boolean rising : new boolean[] {true, false}) {
            // Expected times come from sunEvent for the local present with the official zenith,
            // formatted as the screen formats them, first rising and then setting.
            long time = SunriseViewModel.sunEvent(lat, lon, today, SunriseViewModel.ZENITH_OFFICIAL, rising);
            assertTrue(text, text.contains((rising ? "Sunrise\n" : "Sunset\n") + Formatter.formatTime(screen, time)));
        }
        // The location line is visible only when a place is expected.
        assertEquals(place != null ? View.VISIBLE : View.GONE, screen.findViewById(R.id.textViewLocation).getVisibility());
        if (place != null) {
            assertTrue(text, text.contains(place));
        }
    }

    private static void assertTimes(double lat, double lon, int year, int month, int day, String sunrise, String sunset) {
        Calendar date = utc(year, month, day);
        // Each time may differ by up to 60,000 ms, one minute.
        assertEquals(java.time.Instant.parse(sunrise).toEpochMilli(), SunriseViewModel.sunEvent(lat, lon, date, SunriseViewModel.ZENITH_OFFICIAL, true), 60000.0);
        assertEquals(java.time.Instant.parse(sunset).toEpochMilli(), SunriseViewModel.sunEvent(lat, lon, date, SunriseViewModel.ZENITH_OFFICIAL, false), 60000.0);
    }

    private static Calendar utc(int year, int month, int day) {
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear drops every field, so the date is exactly noon UTC of the given day; month is a
        // zero-based Calendar constant.
        date.clear();
        date.set(year, month, day, 12, 0);
        return date;
    }

    private static void allowLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static Location location(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // The fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    private static void fix(double lat, double lon) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the fix is simulated on it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location(lat, lon));
    }
}
