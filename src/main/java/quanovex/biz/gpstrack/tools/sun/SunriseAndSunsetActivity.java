package quanovex.biz.gpstrack.tools.sun;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.sylevel.vmfit.R;

import quanovex.biz.gpstrack.onboarding.OnBoardingActivity;

import unnamed.AndroidCompatHelper;
import unnamed.AppContainer;
import unnamed.BaseActivity;
import unnamed.CapturedArgsLambda;
import unnamed.IndexedCallback;
import unnamed.ObserverAdapter;
import unnamed.OnBoardingStep;
import unnamed.SunriseViewModel;
import unnamed.ViewClickListener;
import unnamed.ViewModelFactory;
import unnamed.ViewUpdater;
import unnamed.ViewVisibilityUpdater;
import unnamed.l33;
import unnamed.lw1;
import unnamed.mq;
import unnamed.nu3;
import unnamed.nx0;
import unnamed.o33;
import unnamed.o9;
import unnamed.q3;
import unnamed.rs2;
import unnamed.t70;
import unnamed.w3;
import unnamed.wj;
import unnamed.xc0;

/**
 * Shows sunrise and sunset data from SunriseViewModel with separate content, progress and error
 * layouts. When fine location permission is missing, it first sends the user through onboarding,
 * and only once per activity instance.
 */
public final class SunriseAndSunsetActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    /**
     * Bundle key for onboardingLaunched. It lets a recreated activity know that onboarding was
     * already started.
     */
    private static final String KEY_ONBOARDING_LAUNCHED = "saved_state_key_onboarding_launched";
    public boolean onboardingLaunched;
    public SunriseViewModel viewModel;
    public final w3 onboardingLauncher;
    /**
     * Read in onPrepareOptionsMenu to show or hide the refresh item. It starts as true.
     */
    public boolean refreshVisible;

    public SunriseAndSunsetActivity() {
        q3 contract = new q3(7);
        // Created in the constructor, so the launcher already exists when onCreate needs it on the
        // permission path.
        onboardingLauncher = (w3) n(new IndexedCallback(22, this), contract);
        refreshVisible = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunrise_and_sunset);
        // On first creation there is no bundle, so onboardingLaunched keeps its default of false.
        if (savedInstanceState != null) {
            onboardingLaunched = savedInstanceState.getBoolean(KEY_ONBOARDING_LAUNCHED, false);
        }
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        // A null outline provider leaves the app bar with no outline, so it casts no elevation
        // shadow.
        appBarLayout.setOutlineProvider(null);
        // Pad the app bar by the top system inset (or the display cutout, if larger) on API 35 and above
        if (Build.VERSION.SDK_INT >= 35) {
            l33 insetsImpl = o33.g(getSystemService(WindowManager.class).getCurrentWindowMetrics().getWindowInsets(), null).a;
            nx0 insets = insetsImpl.h(519);
            int statusBarTop = insets.b;
            t70 displayCutout = insetsImpl.g();
            if (displayCutout != null) {
                statusBarTop = Math.max(displayCutout.a(), statusBarTop);
            }
            appBarLayout.setPadding(appBarLayout.getPaddingLeft(), statusBarTop, appBarLayout.getPaddingRight(), appBarLayout.getPaddingBottom());
        }
        // A null container means the Application never ran its init. None of the screen is set up,
        // and the message at the end names the missing call.
        AppContainer container = AppContainer.instance;
        if (container != null) {
            ViewModelFactory factory = new ViewModelFactory(this, new CapturedArgsLambda(container.contextProvider, container.locationRepository, container.geocodingRepository, container.preferencesRepository, container.connectivityMonitor, 2));
            wj viewModelProvider = new wj(j(), factory, nu3.s(this));
            mq modelClass = lw1.a(SunriseViewModel.class);
            String canonicalName = modelClass.b();
            // A null canonical name means a local or anonymous class, which cannot be used to
            // build the key below.
            if (canonicalName != null) {
                viewModel = (SunriseViewModel) viewModelProvider.s(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
                s((Toolbar) findViewById(R.id.toolBar));
                rs2 supportActionBar = r();
                if (supportActionBar != null) {
                    supportActionBar.X(true);
                }
                View progressLayout = findViewById(R.id.progressLayout);
                TextView textView = (TextView) findViewById(R.id.textViewProgressMessage);
                View contentLayout = findViewById(R.id.layoutContent);
                View errorLayout = findViewById(R.id.layoutError);
                ((Button) findViewById(R.id.buttonTryAgain)).setOnClickListener(new ViewClickListener(errorLayout, 7, this));
                viewModel.contentData.e(this, new ObserverAdapter(new ViewUpdater(contentLayout, 18, this), 17));
                viewModel.stateData.e(this, new ObserverAdapter(new CapturedArgsLambda(contentLayout, errorLayout, progressLayout, textView, this, 3), 17));
                viewModel.errorData.e(this, new ObserverAdapter(new ViewVisibilityUpdater(errorLayout, 1), 17));
                // Without location permission, show the onboarding once before loading
                if (!AndroidCompatHelper.hasFineLocationPermission((Context) viewModel.contextProvider.context) && !onboardingLaunched) {
                    // The flag is set before launching and saved in onSaveInstanceState. A
                    // recreated activity then skips onboarding and calls refresh() even if
                    // permission is still missing.
                    onboardingLaunched = true;
                    OnBoardingStep step = OnBoardingStep.SUNRISE_SUNSET;
                    Intent intent = new Intent(this, OnBoardingActivity.class);
                    // Only the ordinal is sent, so reordering the OnBoardingStep constants changes
                    // the value the receiver reads.
                    intent.putExtra("com.sylevel.gpstrack.onboarding.for", step.ordinal());
                    onboardingLauncher.a(intent);
                    // refresh() is not called on this path.
                    return;
                }
                viewModel.refresh();
                return;
            }
            o9.l("Local and anonymous classes can not be ViewModels");
            return;
        }
        xc0.n("First call 'init' function from onCreate() method in Application class!");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_sunrise_and_sunset, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            h().c();
            return true;
        }
        if (itemId == R.id.action_refresh) {
            viewModel.refresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItemFindItem = menu != null ? menu.findItem(R.id.action_refresh) : null;
        if (menuItemFindItem != null) {
            menuItemFindItem.setVisible(refreshVisible);
            // Refresh stays visible according to refreshVisible, but can only be tapped while fine
            // location permission is granted.
            menuItemFindItem.setEnabled(AndroidCompatHelper.hasFineLocationPermission((Context) viewModel.contextProvider.context));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read in onCreate, so onboarding is not relaunched after recreation.
        outState.putBoolean(KEY_ONBOARDING_LAUNCHED, onboardingLaunched);
    }
}
