/*
 * Binds the feedback form from the properties passed as arguments, validates the input, and hands
 * the stored message to background work. onViewCreated must run first, because it sets the views
 * and properties that submitFeedback and buildRecord read. submitFeedback builds the record on the
 * main thread, writes it to a local database on a background thread, and enqueues the upload
 * there. It then posts the outcome back to the main thread, where submitting drives the progress
 * dialog and showStatus tells the user.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.sylevel.feedback.network.FeedbackWorker;
import com.sylevel.feedback.ui.feedback.data.FeedbackProperties;
import com.sylevel.feedback.ui.feedback.data.FeedbackStatusViewData;
import com.sylevel.vmfit.R;

import java.io.File;
import java.util.Locale;

/**
 * The feedback form (arguments: FeedbackProperties under "com.sylevel.feedback.properties"): an
 * optional e-mail, a rating and the message. submitFeedback stores the message with the app and
 * device details as a FEEDBACK row and schedules FeedbackWorker, which posts every unsent row once
 * a network is available. After a successful submit the listener (the hosting activity) closes.
 */
public final class FeedbackFragment extends BaseFragment {
    /** Name of the unique upload work, so submits in a row queue one upload after another. */
    public static final String WORK_NAME = "com.sylevel.feedback.upload";

    /**
     * When null, the success dialog's OK has no effect; otherwise OK after a success finishes this
     * activity.
     */
    public Activity listener;
    public FeedbackProperties properties;
    public EditText emailView;
    public EditText textView;
    public RatingBar ratingBar;
    /** Shown while a submit stores the feedback (ProgressDialogObserver follows submitting). */
    public ProgressDialog progressDialog;
    /**
     * Set to true when a submit starts and to false when its outcome arrives; it must be set on
     * the main thread.
     */
    public final MutableLiveData<Boolean> submitting = new MutableLiveData<>();

    public FeedbackFragment() {
        super(R.layout.fragment_feedback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        properties = (FeedbackProperties) ParcelableExtras.getFeedbackProperties(requireArguments());
        View content = view.findViewById(R.id.feedbackContent);
        content.setPadding(properties.contentPaddingLeft, properties.contentPaddingTop,
                properties.contentPaddingRight, properties.contentPaddingBottom);
        View header = view.findViewById(R.id.layoutFeedbackHeader);
        header.setVisibility(properties.headerVisible ? View.VISIBLE : View.GONE);
        TextView appName = view.findViewById(R.id.textViewFeedbackAppName);
        appName.setText(properties.appName);
        emailView = view.findViewById(R.id.editTextFeedbackEmail);
        textView = view.findViewById(R.id.editTextFeedbackText);
        ratingBar = view.findViewById(R.id.ratingBarFeedback);
        // Seeded only on first creation, so after recreation the rating restored by the view is
        // not overwritten.
        if (savedInstanceState == null) {
            ratingBar.setRating(properties.appRating);
        }
        TextView privacy = view.findViewById(R.id.textViewFeedbackPrivacyPolicy);
        // "<vendor> privacy policy", a link to the vendor's policy page.
        privacy.setText(Closeables.fromHtml(getString(R.string.feedback_privacy_policy,
                properties.appVendorPrivacyPolicyUrl, properties.appVendorName)));
        privacy.setOnTouchListener(new TextTouchListener(2, privacy));
        // Not cancelable, so the user cannot dismiss it while the write is still running.
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_dialog_message));
        submitting.observe(getViewLifecycleOwner(), new ProgressDialogObserver(this, emailView, textView));
    }

    /** Validates the form, stores the feedback and schedules its upload (the toolbar's send). */
    public final void submitFeedback() {
        // Before onViewCreated there are no views, and the send does nothing.
        if (textView == null) {
            return;
        }
        // Trimmed, so a message of only spaces counts as empty.
        String text = textView.getText().toString().trim();
        String email = emailView.getText().toString().trim();
        if (text.isEmpty()) {
            textView.setError(getString(R.string.feedback_error_empty_text));
            textView.requestFocus();
            return;
        }
        // The e-mail is optional: an empty one passes, and a non-empty one must match the
        // platform's e-mail pattern.
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailView.setError(getString(R.string.feedback_error_invalid_email));
            emailView.requestFocus();
            return;
        }
        // Built here on the main thread because it reads the rating and the views; the background
        // task gets only the finished record.
        FeedbackRecord record = buildRecord(requireContext(), email, ratingBar.getRating(), text);
        // The application context and a local copy of properties are captured so the background
        // task does not depend on the fragment, which may be gone when the task runs.
        Context appContext = requireContext().getApplicationContext();
        FeedbackProperties props = properties;
        // submitting and the dialog must be touched on the main thread, so the outcome is posted
        // through this handler.
        Handler main = new Handler(Looper.getMainLooper());
        submitting.setValue(Boolean.TRUE);
        Closeables.runInBackground(() -> {
            FeedbackStatusViewData status;
            try {
                // The database is opened for each submit and closed in finally, even when the
                // insert throws.
                SQLiteDatabase db = new AppDatabaseHelper(appContext, "SyleVelFeedback.db", null, 6, 1).getWritableDatabase();
                try {
                    db.insertOrThrow("FEEDBACK", null, new JsonSerializer().toValues(record));
                } finally {
                    db.close();
                }
                // Enqueued only after the row is stored. An exception from either step gives the
                // error status, even when the row was already written.
                enqueueUpload(appContext, props);
                status = new FeedbackStatusViewData(FeedbackStatusViewData.Status.Success,
                        appContext.getString(R.string.feedback_status_success));
            } catch (Exception e) {
                status = new FeedbackStatusViewData(FeedbackStatusViewData.Status.Error,
                        appContext.getString(R.string.something_went_wrong_message));
            }
            FeedbackStatusViewData result = status;
            // Both the progress flag and the status dialog change on the main thread.
            main.post(() -> {
                submitting.setValue(Boolean.FALSE);
                showStatus(result);
            });
        });
    }

    /** Tells the outcome; after a success, OK closes the hosting screen. */
    public final void showStatus(FeedbackStatusViewData status) {
        // The outcome can arrive after the user has left the screen; in that case no dialog is
        // shown.
        if (!isAdded()) {
            return;
        }
        boolean success = status.status == FeedbackStatusViewData.Status.Success;
        new AlertDialog.Builder(requireContext())
                .setTitle(success ? R.string.feedback_status_success_title : R.string.something_went_wrong_title)
                .setMessage(status.message)
                .setCancelable(false)
                .setPositiveButton(R.string.OK, (dialog, which) -> {
                    if (success && listener != null) {
                        listener.finish();
                    }
                })
                .show();
    }

    /** Schedules FeedbackWorker with the app token and package, to run when a network is up. */
    public static void enqueueUpload(Context context, FeedbackProperties props) {
        Data input = new Data.Builder()
                .putString("appToken", props.appToken)
                .putString("packageName", props.appPackageName)
                .build();
        // The worker starts only while a network connection is available.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FeedbackWorker.class)
                .setConstraints(constraints)
                .setInputData(input)
                .build();
        // APPEND_OR_REPLACE queues this request after unfinished upload work of the same name. It
        // starts a new chain when the previous one failed or was cancelled.
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request);
    }

    /** The feedback with this app's and device's details. */
    public final FeedbackRecord buildRecord(Context context, String email, float rating, String text) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        FeedbackRecord r = new FeedbackRecord();
        r.email = email;
        r.rating = rating;
        r.text = text;
        // The app name and version come from properties, so onViewCreated must have set them.
        r.appName = properties.appName;
        r.appVersionName = properties.appVersionName;
        r.appVersionCode = properties.appVersionCode;
        r.deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        r.deviceOs = "Android";
        r.deviceOsVersion = Build.VERSION.RELEASE;
        r.deviceSdk = String.valueOf(Build.VERSION.SDK_INT);
        r.deviceDpi = metrics.densityDpi;
        r.deviceScreenWidth = metrics.widthPixels;
        r.deviceScreenHeight = metrics.heightPixels;
        r.deviceLocale = Locale.getDefault().toString();
        // Stored as 1 or 0, from isRooted.
        r.deviceRoot = isRooted() ? 1 : 0;
        return r;
    }

    /** Whether an su binary is present in one of the usual places. */
    public static boolean isRooted() {
        // The first existing path returns true; if none exists, the result is false.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
