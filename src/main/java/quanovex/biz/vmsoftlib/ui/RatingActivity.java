/*
 * Shows a rating prompt for the app named in the launch intent and routes all four buttons through
 * one onClick. Rate opens the store page and records that the app was rated, remind-later resets a
 * show counter, needs-work opens an email chooser, and every button ends by finishing the
 * activity. Both preference writes go to a private preferences file named after the app package,
 * so any code reading these flags must use that same file and the same keys.
 */
package quanovex.biz.vmsoftlib.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylevel.vmfit.R;

import unnamed.Closeables;

public class RatingActivity extends Activity implements View.OnClickListener {

    public String appName;
    public String appPackage;

    @Override
    public void onClick(final View view) {
        Intent goToMarket;
        SharedPreferences.Editor editor;
        if (view.getId() == R.id.buttonRate) {
            final String appName = this.appPackage;
            // An empty or missing package skips the store launch, but the rated flag below is
            // still written.
            if (!TextUtils.isEmpty(appName)) {
                try {
                    // Tries the store app's URI first; if no activity handles it, falls back to
                    // the web page, and if that also fails, only an error toast is shown.
                    goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException anfe) {
                    try {
                        goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName));
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException anfe2) {
                        Closeables.showErrorToast(this, getString(R.string.error_no_web_browser_found), false);
                    }
                }
            }
            // Mode 0 is MODE_PRIVATE.
            editor = getSharedPreferences(this.appPackage, 0).edit();
            editor.putBoolean("rating_is_rated", true);
            editor.apply();
        } else if (view.getId() == R.id.buttonRemindMeLater) {
            editor = getSharedPreferences(this.appPackage, 0).edit();
            // Only the counter is written here; the rated flag is left unchanged.
            editor.putInt("rating_show_counter", 0);
            editor.apply();
        } else if (view.getId() == R.id.buttonNeedsWork) {
            final String appname = this.appName;
            final String subject = String.format(getResources().getString(R.string.support_mail_subject), new Object[]{appname});
            final String[] TO = new String[]{"support@developer.example"};
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
            // The chooser opens only for a non-empty formatted subject; otherwise the activity
            // just finishes.
            if (subject.length() > 0) {
                emailIntent.setType("text/plain");
                startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.mail_chooser_intent_title)));
            }
        }
        // Reached for every button, including buttonNo, which has no branch of its own and so only
        // closes the prompt.
        finish();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_dialog_layout);
        Intent intent = getIntent();
        // Both extras must be sent under these keys; a missing one leaves the field null, and a
        // null appName is formatted as the text null in the title and message.
        this.appName = intent.getStringExtra("com.example.applib.AppName");
        this.appPackage = intent.getStringExtra("com.example.applib.AppPackage");
        setTitle(String.format(getResources().getString(R.string.app_rating_dialog_title), new Object[]{this.appName}));
        ((TextView) findViewById(R.id.textViewDialogMessage)).setText(String.format(getResources().getString(R.string.app_rating_dialog_content), new Object[]{this.appName}));
        Button noRateButton = (Button) findViewById(R.id.buttonNo);
        Button rateButton = (Button) findViewById(R.id.buttonRate);
        Button remindMeLaterButton = (Button) findViewById(R.id.buttonRemindMeLater);
        Button needsWorkButton = (Button) findViewById(R.id.buttonNeedsWork);
        noRateButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        remindMeLaterButton.setOnClickListener(this);
        needsWorkButton.setOnClickListener(this);
    }
}
