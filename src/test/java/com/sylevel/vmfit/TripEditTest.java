/*
 * Drives three editing flows on the trip screens and checks both the stored TRIP or TRIP_MEDIA
 * rows and the text shown. The first adds a manual run from History's add button; the save is
 * refused while the run's end lies in the future, succeeds once the run is dated yesterday, and
 * the run is then edited from its details. The second saves a trimmed note, and the third adds a
 * gallery picture and deletes it. Helpers type into the number and date dialogs the form opens and
 * read the single TRIP row back by column.
 */
package com.sylevel.vmfit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.ActivityType;
import unnamed.AppContainer;
import unnamed.DurationPickerDialog;
import unnamed.TripDetailFragment;
import unnamed.TripDetailsFragment;
import unnamed.TripHistoryFragment;
import unnamed.TripMediaFragment;
import unnamed.TripNoteFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A manual activity added from History and edited from its details, a trip's note, a trip's photos. */
@Config(qualifiers = "h1600dp")
public class TripEditTest extends AppTest {
    @Test
    public void aManualActivityIsSavedListedAndEdited() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The user's weight of 70 kg is stored first because the calories checked later are MET ×
        // weight × hours.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.pref_key_user_weight), "70").commit();
        Activity activity = Screen.start(Screen.intent("com.sylevel.vmfit.show.history"));
        Screen.tap(Screen.fragment(activity, TripHistoryFragment.class).requireView().findViewById(R.id.fabAddContent));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The add button's list dialog is clicked at position 2, which opens the manual entry form
        // looked up next.
        items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);
        Screen.idle();
        TripDetailFragment entry = Screen.fragment(activity, TripDetailFragment.class);
        View form = entry.requireView();
        Screen.tap(form.findViewById(R.id.layoutSport));
        // The sport field opens a choice by name, and clicking the running label selects
        // ActivityType.RUNNING.
        Screen.click(activity, activity.getString(ActivityType.RUNNING.getSportNameResId()));
        ((EditText) form.findViewById(R.id.editTextActivityName)).setText("Park laps");
        Screen.tap(form.findViewById(R.id.editTextDuration));
        DurationPickerDialog duration = (DurationPickerDialog) ShadowDialog.getLatestDialog();
        duration.hourPicker.setValue(1);
        // 1 h 15 min is 4500 s or 1.25 h, the duration checked in the row and used in the calorie
        // sum.
        duration.minutePicker.setValue(15);
        duration.findViewById(R.id.buttonOk).performClick();
        // Distance is typed in km and stored as 12500 m.
        typeNumber(form.findViewById(R.id.editTextDistance), "12.5");

        // Started now, it would end in the future: refused, nothing stored.
        Screen.tap(form.findViewById(R.id.buttonSave));
        // The error text comes from the app's string resource, so the check does not depend on its
        // wording.
        Screen.until(() -> Screen.text(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.error_trip_future_end_date)));
        Screen.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Closing the error dialog must leave the TRIP table empty.
        assertEquals(0, DatabaseUtils.queryNumEntries(AppContainer.instance.database, "TRIP"));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Moving the start to yesterday puts the end in the past, so the same form now saves.
        pickDate(entry, yesterday);
        Screen.tap(form.findViewById(R.id.buttonSave));
        Screen.until(() -> DatabaseUtils.queryNumEntries(AppContainer.instance.database, "TRIP") == 1);
        Object[] trip = trip();
        assertEquals(ActivityType.RUNNING.ordinal(), trip[0]);
        assertEquals("Park laps", trip[1]);
        // The indexes follow trip(): 3 is the duration in seconds, 4 the distance in metres and 5
        // the calories.
        assertEquals(4500L, trip[3]);
        assertEquals(12500.0, (Double) trip[4], 0.01);
        // Running's MET × 70 kg × 1.25 h, with 0.5 kcal of slack for rounding.
        assertEquals(ActivityType.RUNNING.getMet() * 70 * 1.25, (Double) trip[5], 0.5);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis((Long) trip[2]);
        // Only the calendar day of the start is compared; its time of day is left unchecked.
        assertEquals(yesterday.get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));

        // Saved, its details open over History, which is hidden: running's 9.8 MET × 70 kg × 1.25 h.
        // The row is stored on the IO thread before the screen changes.
        Screen.until(() -> Screen.text(activity).contains("857 kcal"));
        String text = Screen.text(activity);
        // 12.50 km is the distance with two decimals, and 1:15:00 is the duration as h:mm:ss.
        assertTrue(text, text.contains("Park laps") && text.contains("12.50 km") && text.contains("1:15:00") && text.contains("857 kcal"));
        assertFalse(text, text.contains("[tab"));
        TripDetailsFragment details = Screen.fragment(activity, TripDetailsFragment.class);
        // The edit icon reopens the same form, filled with this trip.
        Screen.tap(details.requireView().findViewById(R.id.imageViewEdit));
        TripDetailFragment edit = Screen.fragment(activity, TripDetailFragment.class);
        typeNumber(edit.requireView().findViewById(R.id.editTextDistance), "10");
        Screen.tap(edit.requireView().findViewById(R.id.buttonSave));
        // The test waits for the stored distance to change to 10000 m.
        Screen.until(() -> (Double) trip()[4] == 10000.0);
        // Saving an edit updates the existing row instead of inserting a second one.
        assertEquals(1, DatabaseUtils.queryNumEntries(AppContainer.instance.database, "TRIP"));
        // Average speed is recomputed from the new distance: 10 km over 1.25 h is 8.0 km/h.
        assertEquals(8.0, (Double) trip()[6], 0.01);
        Screen.until(() -> Screen.text(activity).contains("8.0 km/h"));
        text = Screen.text(activity);
        assertTrue(text, text.contains("10.00 km") && text.contains("8.0 km/h"));
    }

    @Test
    public void aNoteIsSavedAndShown() throws Exception {
        // Three fixes about 111 m apart, started two hours ago, give a recorded trip with a track
        // to attach a note to.
        long id = addTrip(ActivityType.CYCLING, "Lake ride", System.currentTimeMillis() - 7_200_000L,
                new double[] {47.0, 8.0, 400}, new double[] {47.001, 8.0, 401}, new double[] {47.002, 8.0, 402});
        // The trip screen is opened by its action with the trip's row id as an extra.
        Activity activity = Screen.start(Screen.intent(null).setAction("action_open_trip").putExtra("extra_trip_id", id));
        // Tapping the empty note hint opens the note editor.
        Screen.click(activity, activity.getString(R.string.activity_trip_details_notes_hint));
        TripNoteFragment note = Screen.fragment(activity, TripNoteFragment.class);
        ((EditText) note.requireView().findViewById(R.id.editTextNote)).setText("  Headwind on the way back ");
        ((Toolbar) note.requireView().findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        Screen.until(() -> "Headwind on the way back".equals(column(id, "note")));
        Screen.until(() -> Screen.text(activity).contains("Headwind on the way back"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureIsAddedListedAndDeleted() throws Exception {
        long id = addTrip(ActivityType.CYCLING, "Lake ride", System.currentTimeMillis() - 7_200_000L,
                new double[] {47.0, 8.0, 400}, new double[] {47.001, 8.0, 401}, new double[] {47.002, 8.0, 402});
        Activity activity = Screen.start(Screen.intent(null).setAction("action_open_trip").putExtra("extra_trip_id", id));
        TabLayout tabs = Screen.fragment(activity, TripDetailsFragment.class).requireView().findViewById(R.id.tabLayout);
        // The photos tab is the last one, whatever the tab count.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        Screen.idle();
        TripMediaFragment media = Screen.fragment(activity, TripMediaFragment.class);
        Screen.tap(media.requireView().findViewById(R.id.buttonAddPhoto));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 of the add-photo dialog starts a gallery pick, captured next as the next
        // started intent.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Screen.idle();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        File picture = new File(activity.getCacheDir(), "lake.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery's answer is fed back as the result for that same intent, with the 4 × 4
        // PNG's file Uri as its data.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        RecyclerView grid = media.requireView().findViewById(R.id.recyclerView);
        // Import and thumbnail loading happen asynchronously, so the grid is polled until it shows
        // one item.
        Screen.until(() -> grid.getChildCount() == 1);
        assertEquals(1, mediaRows(id));
        // A non-null drawable means the picture was decoded and shown.
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.imageViewMedia)).getDrawable());
        grid.getChildAt(0).findViewById(R.id.buttonDelete).performClick();
        // After the delete click the adapter must empty, and then the TRIP_MEDIA row must be gone
        // too.
        Screen.until(() -> grid.getAdapter().getItemCount() == 0);
        assertEquals(0, mediaRows(id));
    }

    // ---- helpers ----

    /** Taps a number field and types the number into the dialog it opens. */
    static void typeNumber(View field, String number) {
        // The field takes no text directly: tapping opens an AlertDialog whose EditText gets the
        // value, and its positive button applies it.
        Screen.tap(field);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screen.find(dialog.getWindow().getDecorView(), EditText.class).setText(number);
        Screen.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks the day in the date picker that the start date opens, typed into its text input. */
    static void pickDate(TripDetailFragment entry, Calendar day) {
        Screen.tap(entry.requireView().findViewById(R.id.editTextStartDate));
        // The date picker is a child DialogFragment of the form tagged manual_activity_date, and
        // its dialog is needed to reach the picker's own views.
        Dialog dialog = ((DialogFragment) entry.getChildFragmentManager().findFragmentByTag("manual_activity_date")).requireDialog();
        // The header toggle switches the Material date picker from the calendar grid to text
        // input.
        dialog.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        Screen.idle();
        // Formatting with Locale.US keeps the digits and the month/day/year order fixed whatever
        // the default locale is.
        Screen.find(dialog.getWindow().getDecorView(), EditText.class).setText(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(day.getTime()));
        // Confirming applies the date, and idling lets the form update its start field.
        dialog.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        Screen.idle();
    }

    /** The TRIP row: sport, name, start, duration s, distance m, calories, average km/h. */
    static Object[] trip() {
        // Reads the first TRIP row only, so it suits tests that store a single trip. The array
        // follows the SELECT order, with start and duration as Long and distance, calories and
        // speed as Double.
        try (Cursor cursor = AppContainer.instance.database.rawQuery(
                "SELECT sport, name, start_date_time_millis, duration_seconds, distance_meters, calories_burned, avg_speed_kmh FROM TRIP", null)) {
            cursor.moveToNext();
            return new Object[] {cursor.getInt(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3),
                    cursor.getDouble(4), cursor.getDouble(5), cursor.getDouble(6)};
        }
    }

    static long mediaRows(long id) {
        // Counts the media rows linked to the given trip id, which is bound as a string argument.
        return DatabaseUtils.queryNumEntries(AppContainer.instance.database, "TRIP_MEDIA", "trip_id = ?", new String[] {String.valueOf(id)});
    }
}
