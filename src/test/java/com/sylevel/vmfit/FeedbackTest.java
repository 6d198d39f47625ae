/*
 * Drives the feedback form under Robolectric: openForm goes from the main screen through More to
 * the form, and the tests fill its fields and press the send menu item. They then check the field
 * errors, the dialogs, the unique work queued under FeedbackFragment.WORK_NAME, the requests
 * captured by the stub feedback server, and the FEEDBACK rows read straight from the database
 * file. After each test the stub servers are stopped and the captured requests cleared, so the
 * next test starts with an empty server log.
 */
package com.sylevel.vmfit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import quanovex.biz.gpstrack.feedback.FeedbackActivity;
import unnamed.FeedbackFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback typed in the app is stored in the FEEDBACK table and sent to the feedback server. */
@org.robolectric.annotation.Config(qualifiers = "h1500dp")
public class FeedbackTest extends AppTest {
    /**
     * Runs after every test, including the one that only takes the servers down, so entries in the
     * stub's received list never carry over into the next test.
     */
    @After
    public void stopServers() {
        stubs.LocalServers.stop();
        stubs.FeedbackServer.received.clear();
    }

    @Test
    public void aTypedMessageIsStoredAndSentAndAnEmptyOneIsRefused() throws Exception {
        stubs.LocalServers.start();
        Activity form = openForm();
        EditText text = form.findViewById(R.id.editTextFeedbackText);
        EditText email = form.findViewById(R.id.editTextFeedbackEmail);
        // Pressing send with both fields empty must put the error on the text field, not on the
        // email field.
        shadowOf(form).clickMenuItem(R.id.action_send);
        assertEquals(form.getString(R.string.feedback_error_empty_text), String.valueOf(text.getError()));
        text.setText("Great app, the map could load faster");
        email.setText("rider@example");
        // An address without a domain ending must fail, set the email field's error and, as the
        // next assertion checks, still queue no work.
        shadowOf(form).clickMenuItem(R.id.action_send);
        assertEquals(form.getString(R.string.feedback_error_invalid_email), String.valueOf(email.getError()));
        assertTrue(work().isEmpty());

        email.setText("rider@example.com");
        shadowOf(form).clickMenuItem(R.id.action_send);
        assertTrue(Screen.text(awaitDialog()).contains("Your feedback will be sent."));
        // The progress dialog shown while saving must already be dismissed once the outcome dialog
        // is up.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog && !d.isShowing()));
        // Polls until the unique work exists and has finished, so the server assertions below see
        // the upload's result and not a pending job.
        Screen.until(() -> !work().isEmpty() && work().get(0).getState().isFinished());
        assertEquals(WorkInfo.State.SUCCEEDED, work().get(0).getState());
        assertEquals(1, stubs.FeedbackServer.received.size());
        stubs.FeedbackServer.Entry sent = stubs.FeedbackServer.received.get(0);
        assertEquals("Great app, the map could load faster", sent.feedback.get("feedbackText").getAsString());
        assertEquals("rider@example.com", sent.feedback.get("feedbackEmail").getAsString());
        // The version name is not typed in the form, so it must come from the app itself.
        assertEquals("1.0.16", sent.feedback.get("appVersionName").getAsString());
        assertEquals(form.getString(R.string.feedback_token), sent.appToken);
        assertEquals("com.sylevel.vmfit", sent.packageName);
        // The server took it: the stored row is gone.
        assertTrue(rows().isEmpty());
        // Confirming the outcome dialog must close the form.
        Screen.clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        assertTrue(form.isFinishing());
    }

    @Test
    public void withTheServerDownTheMessageStaysStoredForTheNextTry() throws Exception {
        // With the stub servers down the upload fails, and the work is expected to be queued again
        // rather than marked failed.
        stubs.LocalServers.down();
        Activity form = openForm();
        ((EditText) form.findViewById(R.id.editTextFeedbackText)).setText("Sent while offline");
        shadowOf(form).clickMenuItem(R.id.action_send);
        awaitDialog();
        // Waits until at least one attempt has run and is no longer running, so the ENQUEUED state
        // checked next is the retry and not the first pending run.
        Screen.until(() -> !work().isEmpty() && work().get(0).getRunAttemptCount() > 0
                && work().get(0).getState() != WorkInfo.State.RUNNING);
        assertEquals(WorkInfo.State.ENQUEUED, work().get(0).getState());
        // The row keeps its text with IS_SEND 0, so a later attempt can still send it.
        assertEquals(List.of("Sent while offline 0"), rows());
    }

    /** From the start: More, then Send feedback. */
    private static Activity openForm() throws Exception {
        Activity main = Screen.start(Screen.intent(null));
        Screen.tab(main, R.id.pageMore);
        Screen.click(main, "Send feedback");
        // Clicking Send feedback only records the start intent on the application shadow, so the
        // test checks its target class and starts the activity itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        return Screen.start(intent);
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each time, until the
     * latest dialog exists and is not a ProgressDialog. On timeout it returns whatever dialog is
     * latest, which can be null or the progress dialog.
     */
    private static android.app.Dialog awaitDialog() throws InterruptedException {
        // The progress dialog shows first; the outcome dialog follows once the feedback is stored.
        for (int i = 0; i < 200 && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog); i++) {
            Thread.sleep(50);
            Screen.idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    private static List<WorkInfo> work() {
        try {
            // The blocking get is wrapped so that interruption or execution failures become an
            // AssertionError, which lets lambdas passed to Screen.until call work() without a
            // throws clause.
            return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(FeedbackFragment.WORK_NAME).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The FEEDBACK rows as "text IS_SEND". */
    private static List<String> rows() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> rows = new ArrayList<>();
        // Opens the database read only. A row with text Hi and IS_SEND 0 becomes "Hi 0".
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("SyleVelFeedback.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT FEEDBACK_TEXT, IS_SEND FROM FEEDBACK", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + " " + cursor.getInt(1));
            }
        }
        return rows;
    }
}
