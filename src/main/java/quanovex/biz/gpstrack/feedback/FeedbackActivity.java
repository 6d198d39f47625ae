/*
 * Shows a feedback form. On API 35 and later, onCreate first pads the app bar. On a fresh start it
 * builds a FeedbackProperties from app resources and package info, passes it to a new
 * FeedbackFragment as a parcelable argument, and adds it under the tag "FeedbackFragment"; after
 * recreation it only looks the restored fragment up by that tag. Either way the activity sets
 * itself as the fragment's listener. The send menu item finds the fragment by the same tag and
 * calls submitFeedback, so the tag string must stay identical in all three places.
 */
package quanovex.biz.gpstrack.feedback;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.sylevel.feedback.ui.feedback.data.FeedbackProperties;
import com.sylevel.vmfit.R;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.BaseActivity;
import unnamed.FeedbackFragment;
import unnamed.PlatformCompat;

public final class FeedbackActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        int version = Build.VERSION.SDK_INT;
        // On API 35 and later the app bar's top padding becomes the taller of the system-bar inset
        // and the cutout safe inset. For example, a 24px status bar with a 32px notch gives 32px.
        // On older versions the layout's own padding stays.
        if (version >= 35) {
            AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
            if (appBarLayout != null) {
                WindowManager windowManager = getSystemService(WindowManager.class);
                WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
                WindowInsetsCompat insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(metrics.getWindowInsets(),
                        null);
                // inset type mask covering the system bars
                Insets statusBar = insetsCompat.getInsets(519);
                int statusBarSize = statusBar.top;
                DisplayCutoutCompat cutoutCompat = insetsCompat.getDisplayCutout();
                if (cutoutCompat != null) {
                    // Taking the maximum keeps the toolbar below a notch that reaches lower than
                    // the status bar.
                    statusBarSize = Math.max(cutoutCompat.getSafeInsetTop(),
                            statusBarSize);
                }
                // Only the top padding changes; left, right and bottom keep the values from the
                // layout.
                appBarLayout.setPadding(appBarLayout.getPaddingLeft(), statusBarSize,
                        appBarLayout.getPaddingRight(), appBarLayout.getPaddingBottom());
            }
        }
        Toolbar toolBar = findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        FeedbackFragment fragment;
        // The fragment is built only on a fresh start, because after recreation the fragment
        // manager has already restored it, and adding another would put a second copy into the
        // content pane.
        if (savedInstanceState == null) {// Set up the FeedbackProperties used to configure FeedbackFragment
            String feedbackApiToken = getString(R.string.feedback_token);
            Resources resources = getResources();
            int dimenHorizontal = resources.getDimensionPixelSize(R.dimen.feedback_fragment_horizontal_margin);
            int dimenVertical = resources.getDimensionPixelSize(R.dimen.feedback_fragment_vertical_margin);
            ApplicationInfo applicationInfo = getApplicationInfo();
            String vendorName = getString(R.string.app_vendor_name);
            String privacyPolicyUrl = getString(R.string.app_privacy_policy_url);
            int labelRes = applicationInfo.labelRes;
            // A labelRes of 0 means the label is not a string resource, so appLabel is passed as
            // null in that case.
            String appLabel = labelRes != 0 ? getString(labelRes) : null;
            PackageInfo packageInfo;
            try {
                // Looking up this app's own package is expected to succeed; the checked
                // NameNotFoundException is rethrown unchecked instead of being declared.
                packageInfo = getPackageManager().getPackageInfo(applicationInfo.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw sneakyThrow(e);
            }
            // Each margin dimension is passed twice, alternating vertical and horizontal, as the
            // fragment's four margins. The long version code is used from API 28 on, and the int
            // versionCode field before that.
            FeedbackProperties properties = new FeedbackProperties(feedbackApiToken,
                    applicationInfo.packageName, appLabel, packageInfo.versionName,
                    version >= 28 ? PlatformCompat.getLongVersionCode(packageInfo) : packageInfo.versionCode,
                    0.0F, vendorName, privacyPolicyUrl, false,
                    dimenVertical, dimenHorizontal, dimenVertical, dimenHorizontal);
            fragment = new FeedbackFragment();
            // A bundle is created only if none exists, so existing argument entries are kept.
            if (fragment.getArguments() == null) {
                fragment.setArguments(new Bundle());
            }
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                // Stored as a fragment argument, the properties are kept by the fragment manager
                // and are available again when the fragment is recreated.
                arguments.putParcelable("com.sylevel.feedback.properties", properties);
            }
            // Add FeedbackFragment to content pane
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            int id = R.id.content;
            String tag = "FeedbackFragment";
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(id, fragment, tag);
            fragmentTransaction.commit();
        } else {
            Fragment parent = getSupportFragmentManager().findFragmentByTag("FeedbackFragment");
            if (parent instanceof FeedbackFragment) {
                fragment = (FeedbackFragment) parent;
            } else {
                fragment = null;
            }
        }
        // The listener is a plain field, so it is assigned on every onCreate to point both fresh
        // and restored fragments at the current activity. If the tag lookup found nothing, this
        // step is skipped.
        if (fragment != null) {
            fragment.listener = this;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu, this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.feedback_activity, menu);
        // Returning the superclass result lets the base implementation decide whether the menu is
        // shown.
        return super.onCreateOptionsMenu(menu);
    }

    public static final int DEFAULT_VALUE = 0;
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Fragment parent;
        FeedbackFragment fragment;
        int id = item.getItemId();
        // The up arrow enabled in onCreate arrives as android.R.id.home and simply closes this
        // screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.action_send) {// Option 'submit' is selected
            parent = getSupportFragmentManager().findFragmentByTag("FeedbackFragment");
            if (parent instanceof FeedbackFragment) {
                fragment = (FeedbackFragment) parent;
            } else {
                fragment = null;
            }
            // If no FeedbackFragment is attached, the send action does nothing but still reports
            // the event as handled.
            if (fragment != null) {
                fragment.submitFeedback();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Rethrows a checked exception unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at runtime, so the original exception
        // object is thrown as is and the method never returns normally. Its RuntimeException
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
