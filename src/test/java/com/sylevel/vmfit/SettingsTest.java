package com.sylevel.vmfit;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import quanovex.biz.gpstrack.settings.theme.ThemeActivity;
import unnamed.ActivityType;
import unnamed.AppContainer;
import unnamed.DurationPickerDialog;
import unnamed.TripDetailFragment;
import unnamed.TripHistoryFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen from More (units, weight) and the theme screen. */
@Config(qualifiers = "h1500dp")
public class SettingsTest extends AppTest {
    @Test
    public void theUnitsChangeHowDistancesReadAndTheWeightIsCheckedAndKeptInKilograms() throws Exception {
        Activity main = Screen.start(Screen.intent(null));
        addTrip(ActivityType.RUNNING, "Canal run", System.currentTimeMillis() - 7_200_000L,
                new double[] {47.0, 8.0, 400}, new double[] {47.005, 8.0, 400}, new double[] {47.010, 8.0, 400});
        openSettings(main);
        assertShown(main, "Weight\n0 kg", "Units\nMetric (km, kg)", "Theme\nSystem default",
                "Notification style\nSimple", "Disconnect Strava");

        // A garbage collection comes between the start and the change, as it may on a phone (the
        // preferences hold their change listeners weakly).
        System.gc();
        Screen.click(main, "Units");
        ListView units = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        units.performItemClick(units.getAdapter().getView(1, null, units), 1, 1);
        Screen.idle();
        assertShown(main, "Weight\n0 lb", "Units\nImperial (mi, lb)");

        // The weight is typed in the chosen units (lb) and kept in kg; a negative one is refused.
        typeWeight(main, "-3");
        assertShown(main, "Weight\n0 lb");
        typeWeight(main, "176.4");
        assertShown(main, "Weight\n176.4 lb");
        assertEquals(80.0f, AppContainer.instance.sessionStore.getUserWeight(), 0.05f);

        main.onBackPressed();
        Screen.tab(main, R.id.pageHistory);
        assertShown(main, "Canal run", "Distance\n0.69 mi");
        // The record screen's fields read the new units when next drawn (here: a small field swapped with the large one).
        Screen.tab(main, R.id.pageRecord);
        Screen.click(main, "Speed (km/h)");
        assertShown(main, "Speed (mph)");

        // A manual activity saved after the change takes its calories from 80 kg: the default sport cycling's 7.5 MET × 80 kg × 1 h.
        Screen.tab(main, R.id.pageHistory);
        Screen.tap(Screen.fragment(main, TripHistoryFragment.class).requireView().findViewById(R.id.fabAddContent));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);
        Screen.idle();
        TripDetailFragment entry = Screen.fragment(main, TripDetailFragment.class);
        Screen.tap(entry.requireView().findViewById(R.id.editTextDuration));
        DurationPickerDialog duration = (DurationPickerDialog) ShadowDialog.getLatestDialog();
        duration.hourPicker.setValue(1);
        duration.findViewById(R.id.buttonOk).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        TripEditTest.pickDate(entry, yesterday);
        Screen.tap(entry.requireView().findViewById(R.id.buttonSave));
        Screen.until(() -> Screen.text(main).contains("600 kcal"));
    }

    @Test
    public void theThemeScreenSwitchesToDarkAndBackAndANewStartKeepsTheChoice() throws Exception {
        Activity main = Screen.start(Screen.intent(null));
        openSettings(main);
        Screen.click(main, "Theme");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), intent.getComponent().getClassName());
        Activity themes = Screen.start(intent);
        assertShown(themes, "Light\nDark\nSystem default");
        Screen.click(themes, "Dark");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A new process starts without a night mode; the start applies the saved one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        restartProcess();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        main = Screen.start(Screen.intent(null));
        openSettings(main);
        assertShown(main, "Theme\nDark");

        Screen.click(Screen.start(intent), "Light");
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    /** The theme picked on the theme screen, while settings waits paused behind it, shows on return. */
    @Test
    public void aThemePickedWhileSettingsIsPausedShowsOnReturn() throws Exception {
        Intent start = Screen.intent(null);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup();
        Screen.idle();
        Activity main = controller.get();
        openSettings(main);
        assertShown(main, "Theme\nSystem default");
        Screen.click(main, "Theme");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller.pause();
        Screen.click(Screen.start(intent), "Light");
        controller.resume();
        Screen.idle();
        assertShown(main, "Theme\nLight");
    }

    /** From the start's tab shell: More, then Settings. */
    private static void openSettings(Activity main) {
        Screen.tab(main, R.id.pageMore);
        Screen.click(main, "Settings");
    }

    private static void typeWeight(Activity main, String weight) {
        Screen.click(main, "Weight");
        Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(weight);
        Screen.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    private static void assertShown(Activity activity, String... shown) {
        String text = Screen.text(activity);
        for (String part : shown) {
            assertTrue(text, text.contains(part));
        }
    }
}
