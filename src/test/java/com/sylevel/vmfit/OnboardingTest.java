/*
 * Tests the onboarding pages. Each test reaches them the way the app does (the first start, the
 * sunrise page, the Start button, or a direct intent for the watch step), and onboarding checks
 * the step ordinal in the intent before starting it. Permission answers are simulated by
 * answerPermissionRequest: it takes the request the page recorded on its shadow, grants the
 * permissions on the shadow application for a yes, clears the page's pending-request flag and
 * calls onRequestPermissionsResult. Refusals are checked as true booleans stored under the
 * permission's name in GENERIC_PREFERENCES.
 */
package com.sylevel.vmfit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import quanovex.biz.gpstrack.onboarding.OnBoardingActivity;
import quanovex.biz.gpstrack.tools.sun.SunriseAndSunsetActivity;
import quanovex.biz.gpstrack.trip.service.InitialFixHelperService;
import unnamed.OnBoardingStep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Onboarding and permissions: the first start's welcome pages, and a screen's permission step. */
public class OnboardingTest extends AppTest {
    /**
     * Default-preferences key marking the welcome pages as shown; the first test removes it so
     * that the start takes the first-start path.
     */
    private static final String WELCOME_SHOWN = "com.sylevel.gpstrack.onboarding.welcome.page.showed";

    @Test
    public void firstStartShowsWelcomeUnitsAndLocationThenASecondStartSkipsThem() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the key is gone before the main screen reads it.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().remove(WELCOME_SHOWN).commit();
        Activity main = Screen.start(Screen.intent(null));
        // The welcome intent is kept so that the pages' result can be handed back to main against
        // it later.
        Intent welcome = shadowOf(main).getNextStartedActivity();
        Activity pages = onboarding(welcome, OnBoardingStep.APP_START);

        // The welcome page fades in (four 1.5 s steps), then "get started".
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertTrue(Screen.text(pages), Screen.text(pages).contains("Welcome to\nVMFit\nGet started"));
        Screen.click(pages, "Get started");
        // Imperial is picked here so that the Record tab later shows mi and mph instead of the
        // default units.
        pages.findViewById(R.id.radioImperial).performClick();
        Screen.click(pages, "Continue");

        // The location page: its call to action asks Android, which grants it.
        assertTrue(Screen.text(pages), Screen.text(pages).contains("Location"));
        Screen.click(pages, "Allow");
        answerPermissionRequest(pages, PackageManager.PERMISSION_GRANTED);
        assertTrue(pages.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pages).getResultCode());
        // Back on the tabs, the Record tab shows the units chosen on the pages.
        shadowOf(main).receiveResult(welcome, shadowOf(pages).getResultCode(), null);
        Screen.idle();
        String record = Screen.text(main);
        assertTrue(record, record.contains("[tab*] Record") && record.contains("Distance (mi)") && record.contains("Speed (mph)"));

        restartProcess();
        Activity second = Screen.start(Screen.intent(null));
        // Drains every activity the second start queued and fails if any of them targets the
        // onboarding activity; an intent without a component compares as null and passes.
        for (Intent started; (started = shadowOf(second).getNextStartedActivity()) != null; ) {
            assertFalse(started.toString(), OnBoardingActivity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()));
        }
        String shell = Screen.text(second);
        // The units picked before the restart still apply, so the choice is stored rather than
        // held in memory.
        assertTrue(shell, shell.contains("[tab*] Record") && shell.contains("Distance (mi)") && shell.contains("Speed (mph)"));
    }

    @Test
    public void sunriseWithoutLocationLeadsToItsStepAndARefusalIsRemembered() throws Exception {
        Activity main = Screen.start(Screen.intent(null));
        Screen.tab(main, R.id.pageMore);
        Screen.click(main, "Sunrise and sunset");
        Activity sunrise = Screen.start(shadowOf(main).getNextStartedActivity());
        assertTrue(sunrise instanceof SunriseAndSunsetActivity);
        // The sunrise page opens onboarding for a result, so its intent is read from the
        // for-result queue.
        Intent intent = shadowOf(sunrise).getNextStartedActivityForResult().intent;
        Activity pages = onboarding(intent, OnBoardingStep.SUNRISE_SUNSET);
        String text = Screen.text(pages);
        assertTrue(text, text.contains("compute the sunrise and sunset times"));

        Screen.click(pages, "Allow");
        answerPermissionRequest(pages, PackageManager.PERMISSION_DENIED);
        // The refusal is remembered (a later request knows it was asked before), and the step ends.
        assertTrue(app().getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).getBoolean(Manifest.permission.ACCESS_FINE_LOCATION, false));
        assertTrue(pages.isFinishing());
        // Handing the refusal back, the sunrise page shows its error layout and stays open rather
        // than finishing; until waits for the layout to appear.
        shadowOf(sunrise).receiveResult(intent, shadowOf(pages).getResultCode(), null);
        Screen.until(() -> sunrise.findViewById(R.id.layoutError).getVisibility() == android.view.View.VISIBLE);
        assertFalse(sunrise.isFinishing());
    }

    @Test
    public void aRefusedBackgroundLocationIsRememberedAndTheNextTapOffersTheSettings() throws Exception {
        // Fine and coarse location are granted up front, so the watch step asks only for
        // background location.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The watch's switch starts this step when location is not allowed all the time.
        Activity pages = onboarding(OnBoardingActivity.createIntent(app(), OnBoardingStep.WEAR), OnBoardingStep.WEAR);
        assertTrue(Screen.text(pages), Screen.text(pages).contains("VMFit needs location access all the time"));

        Screen.click(pages, "Allow");
        answerPermissionRequest(pages, PackageManager.PERMISSION_DENIED);
        assertTrue(app().getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE).getBoolean(Manifest.permission.ACCESS_BACKGROUND_LOCATION, false));
        String denied = Screen.text(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertTrue(denied, denied.contains("Something went wrong"));
        // The positive button dismisses the error dialog, so that the second tap below shows the
        // next dialog.
        Screen.clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);

        // Asked before and refused: Android won't ask again, so the page explains and offers the settings.
        Screen.click(pages, "Allow");
        String rationale = Screen.text(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        assertTrue(rationale, rationale.contains("Background location was denied") && rationale.contains("Open settings"));
        assertFalse(pages.isFinishing());
    }

    @Test
    public void startWithoutLocationLeadsToTheTrackingStepThenRecords() throws Exception {
        // Notifications and the battery exemption are granted up front, leaving only the two
        // requests answered below.
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app().getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app().getPackageName(), true);
        Activity main = Screen.start(Screen.intent(null));
        Screen.tap(main.findViewById(R.id.buttonStart));
        Activity pages = onboarding(shadowOf(main).getNextStartedActivity(), OnBoardingStep.TRACKING);
        String text = Screen.text(pages);
        // The absence of Not now shows that this step offers no way to skip it.
        assertTrue(text, text.contains("Location\nVMFit uses your location to record the route") && !text.contains("Not now"));

        Screen.click(pages, "Allow");
        answerPermissionRequest(pages, PackageManager.PERMISSION_GRANTED);
        assertTrue(Screen.text(pages), Screen.text(pages).contains("To record your activity while the screen is off"));
        Screen.click(pages, "Allow");
        answerPermissionRequest(pages, PackageManager.PERMISSION_GRANTED);
        assertEquals(Activity.RESULT_OK, shadowOf(pages).getResultCode());

        // Allowed: Start waits for a fix as before.
        Screen.Services services = new Screen.Services();
        Screen.tap(main.findViewById(R.id.buttonStart));
        // run processes the services the tap started; the helper that waits for a fix must be
        // among them, showing that Start now goes ahead.
        services.run();
        assertNotNull(services.get(InitialFixHelperService.class));
    }

    /** Runs the onboarding the app started, checking the step it was started for. */
    private static Activity onboarding(Intent intent, OnBoardingStep step) throws ClassNotFoundException {
        assertEquals(OnBoardingActivity.class.getName(), intent.getComponent().getClassName());
        // A missing extra reads as -1 and matches no step, so it fails here.
        assertEquals(step.ordinal(), intent.getIntExtra("com.sylevel.gpstrack.onboarding.for", -1));
        return Screen.start(intent);
    }

    /** Android's answer to the permission request the page made (Robolectric's shell grants or refuses it). */
    private static void answerPermissionRequest(Activity pages, int answer) {
        ShadowActivity.PermissionsRequest request = shadowOf(pages).getLastRequestedPermission();
        // One result per requested permission, all with the same answer.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, answer);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // A grant is also applied to the shadow application, so later permission checks see
            // it; a refusal leaves the permission ungranted.
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        }
        // Android's answer also ends the pending request: else the page's next request is refused at once.
        org.robolectric.util.ReflectionHelpers.setField(pages, "mHasCurrentPermissionsRequest", false);
        // Called directly with the request's own code and permissions, so the page handles it as
        // the platform's answer; idle then runs the work the page posts.
        pages.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        Screen.idle();
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
