/*
 * Shows a help page. onCreate pads the app bar on API 35 and later, reads a title and URL from the
 * launching intent with fallbacks, and puts the title on the toolbar. On a fresh start it adds a
 * HelpFragment whose arguments carry the URL both as the page and as the base URL. A BackCallback
 * is registered with the back dispatcher, and the toolbar's up button is routed through that
 * dispatcher, so up and system back take the same path.
 */
package quanovex.biz.gpstrack.help;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.sylevel.vmfit.R;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import unnamed.BackCallback;
import unnamed.BaseActivity;
import unnamed.HelpFragment;

public final class HelpActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        int version = Build.VERSION.SDK_INT;
        // On API 35 and later the top padding becomes the larger of the system-bar inset and the
        // cutout safe inset; the other three sides keep their layout values.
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
                    statusBarSize = Math.max(cutoutCompat.getSafeInsetTop(),
                            statusBarSize);
                }
                appBarLayout.setPadding(appBarLayout.getPaddingLeft(), statusBarSize,
                        appBarLayout.getPaddingRight(), appBarLayout.getPaddingBottom());
            }
        }
        Intent intent = getIntent();
        String title = intent.getStringExtra("extra_title");
        // If the extra is missing, the title falls back to the action_help string, so the toolbar
        // always has a title.
        if (title == null) {
            title = getString(R.string.action_help);
        }
        String urlExtra = intent.getStringExtra("extra_help_url");
        // Without an extra_help_url the page falls back to a fixed default address.
        if (urlExtra == null) {
            urlExtra = "https://www.google.com";
        }
        MaterialToolbar toolBar = findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores it with its arguments, and adding it again would show two.
        if (savedInstanceState == null) {// Display the HelpFragment
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            Fragment helpFragment = new HelpFragment();
            Bundle urlBundle = new Bundle();
            urlBundle.putString("extra_url", urlExtra);
            // The same URL is stored under both keys, so the fragment starts with its page equal
            // to its base URL.
            urlBundle.putString("extra_base_url", urlExtra);
            helpFragment.setArguments(urlBundle);
            int id = R.id.contentContainer;
            // The fragment is added without a tag, so it can only be found through its container
            // id.
            String TAG_HELP_FRAGMENT = null;
            fragmentTransaction.add(id, helpFragment, TAG_HELP_FRAGMENT);
            fragmentTransaction.commit();
        }
        OnBackPressedDispatcher backPressedDispatcher = getOnBackPressedDispatcher();
        // While this callback is enabled, the dispatcher hands back presses to it instead of
        // running the default handling.
        BackCallback callback = new BackCallback(4, this);
        backPressedDispatcher.addCallback(callback);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up is not handled by finishing here; it is forwarded as a back press, so it goes through
        // the same registered callback.
        if (id == android.R.id.home) {
            OnBackPressedDispatcher backPressedDispatcher = getOnBackPressedDispatcher();
            backPressedDispatcher.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
