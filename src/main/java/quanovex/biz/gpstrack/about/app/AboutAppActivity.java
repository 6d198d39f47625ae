/*
 * Sets up the about screen. On newer Android releases it pads the app bar so it sits below the
 * status bar and any display cutout. It then installs the toolbar as the action bar with an up
 * arrow, and fills the app info, developer info and thanks text views from HTML string resources.
 * It needs AppContainer.instance, which GPSTrackApplication.onCreate sets, and stops with a
 * runtime message when that is missing. The up arrow is handled in onOptionsItemSelected, which
 * sends it to the back dispatcher.
 */
package quanovex.biz.gpstrack.about.app;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.sylevel.vmfit.R;

import java.util.Calendar;

import unnamed.AppContainer;
import unnamed.BaseAppActivity;
import unnamed.ClickHandler;
import unnamed.Closeables;
import unnamed.SessionEventTransformer;
import unnamed.TextTouchListener;

public final class AboutAppActivity extends BaseAppActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);

        final AppBarLayout abl;
        // The insets are read from the current window metrics only on API 35 and later, and only
        // when the layout has an app bar; on older releases the app bar keeps its layout padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && (abl = findViewById(R.id.appBarLayout)) != null) {
            // Offset the app bar by the top window insets
            final WindowInsetsCompat ic = WindowInsetsCompat.toWindowInsetsCompat(getSystemService(WindowManager.class).getCurrentWindowMetrics().getWindowInsets(), null);
            final Insets es = ic.getInsets(519);
            int top = es.top;
            final DisplayCutoutCompat ci = ic.getDisplayCutout();
            // Takes the larger of the inset top and the cutout's safe top, so a cutout deeper than
            // the status bar still clears the bar; for example, an inset of 24 and a cutout of 32
            // gives 32.
            if (ci != null)
                top = Math.max(ci.getSafeInsetTop(),top);

            // Only the top padding changes; the left, right and bottom values from the layout are
            // kept.
            abl.setPadding(abl.getPaddingLeft(),top,abl.getPaddingRight(),abl.getPaddingBottom());
        }

        final Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        final Calendar cal = Calendar.getInstance();

        TextView aboutAppInfoTextView = findViewById(R.id.textViewAboutAppInfo);
        if (aboutAppInfoTextView != null) {
            // The format string gets two fixed strings and the current calendar year from cal, so
            // the year shown follows the device clock.
            String aboutAppInfoData = getString(R.string.about_app_info_data, "1.0.16", "335", cal.get(Calendar.YEAR));
            aboutAppInfoTextView.setText(Closeables.fromHtml(aboutAppInfoData));
            aboutAppInfoTextView.setOnTouchListener(new TextTouchListener(2, aboutAppInfoTextView));
        }

        TextView aboutDeveloperInfoTextView = findViewById(R.id.textViewAboutDeveloperInfo);
        if (aboutDeveloperInfoTextView != null) {
            String aboutFeedbackInfoData = getString(R.string.about_app_developer_info_data);
            aboutDeveloperInfoTextView.setText(Closeables.fromHtml(aboutFeedbackInfoData));
            aboutDeveloperInfoTextView.setOnTouchListener(new TextTouchListener(2, aboutDeveloperInfoTextView));
        }

        Button sendFeedbackButton = findViewById(R.id.buttonSendFeedback);
        if (sendFeedbackButton != null)
            sendFeedbackButton.setOnClickListener(new ClickHandler(0,this));

        CheckBox checkBoxEnableRemoteLog = findViewById(R.id.checkBoxEnableRemoteLog);

        // The code below needs the container: only when it exists are the remote log description
        // and checkbox hidden and the thanks text filled.
        AppContainer c = AppContainer.instance;
        if (c != null) {
            TextView remoteLogDescriptionTextView = findViewById(R.id.textViewRemoteLogDescription);
            if (remoteLogDescriptionTextView != null)
                remoteLogDescriptionTextView.setVisibility(View.GONE);

            checkBoxEnableRemoteLog.setVisibility(View.GONE);

            final TextView thanksInfoTextView = findViewById(R.id.textViewAboutThanksInfo);
            if (thanksInfoTextView != null) {
                String aboutFeedbackInfoData = getString(R.string.about_activity_thanks_to_data);
                thanksInfoTextView.setText(Closeables.fromHtml(aboutFeedbackInfoData));
                thanksInfoTextView.setOnTouchListener(new TextTouchListener(2, thanksInfoTextView));
            }
        } else
            SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, acts as back; every other item goes to the
        // superclass.
        if (itemId == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
