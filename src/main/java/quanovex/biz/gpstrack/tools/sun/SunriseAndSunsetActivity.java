/*
 * Sets up the sunrise and sunset screen. It builds a SunriseViewModel through a ViewModelProvider
 * and binds its contentData, stateData and errorData LiveData to the content, error and progress
 * views. If fine location permission is missing and onboarding has not yet been launched, it
 * starts OnBoardingActivity through a result launcher registered in the constructor and skips the
 * first refresh; otherwise it calls refresh at once. The onboardingLaunched flag is saved and
 * restored with the instance state, so a recreated activity does not launch onboarding a second
 * time. The refresh menu item also calls refresh and is enabled only while the permission is held.
 */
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import com.google.android.material.appbar.AppBarLayout;
import com.sylevel.vmfit.R;

import quanovex.biz.gpstrack.onboarding.OnBoardingActivity;

import unnamed.AndroidCompatHelper;
import unnamed.AppContainer;
import unnamed.BaseActivity;
import unnamed.CallbackBinder;
import unnamed.IndexedCallback;
import unnamed.Logger2;
import unnamed.ObserverWrapper2;
import unnamed.OnBoardingStep;
import unnamed.SunriseViewModel;
import unnamed.TripScreenBinder;
import unnamed.ViewClickListener;
import unnamed.ViewModelFactory;
import unnamed.ViewVisibilityUpdater;

public final class SunriseAndSunsetActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    public static final int DEFAULT_VALUE = 0;
    private static final String KEY_ONBOARDING_LAUNCHED = "saved_state_key_onboarding_launched";
    /**
     * True once onboarding has been started for this screen; restored in onCreate and written in
     * onSaveInstanceState.
     */
    public boolean onboardingLaunched;
    public SunriseViewModel viewModel;
    public final ActivityResultLauncher onboardingLauncher;
    /**
     * Starts true in the constructor; onPrepareOptionsMenu copies it into the refresh item's
     * visibility.
     */
    public boolean refreshVisible;

    public SunriseAndSunsetActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Result launchers must be registered before the activity reaches STARTED, so registration
        // happens here rather than at the point of launch.
        onboardingLauncher = registerForActivityResult(contract, new IndexedCallback(22, this));
        refreshVisible = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunrise_and_sunset);
        // The bundle is null on a first start, and then the flag keeps its default of false.
        if (savedInstanceState != null) {
            onboardingLaunched = savedInstanceState.getBoolean(KEY_ONBOARDING_LAUNCHED, false);
        }
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        // A null outline provider gives the app bar no outline, so it casts no elevation shadow.
        appBarLayout.setOutlineProvider(null);
        // Pad the app bar by the top system inset (or the display cutout, if larger) on API 35 and above
        if (Build.VERSION.SDK_INT >= 35) {
            WindowInsetsCompat insetsImpl = WindowInsetsCompat.toWindowInsetsCompat(getSystemService(WindowManager.class).getCurrentWindowMetrics().getWindowInsets(), null);
            Insets insets = insetsImpl.getInsets(519);
            int statusBarTop = insets.top;
            DisplayCutoutCompat displayCutout = insetsImpl.getDisplayCutout();
            if (displayCutout != null) {
                // For example, an inset top of 24 px and a cutout safe top of 32 px give a top
                // padding of 32 px.
                statusBarTop = Math.max(displayCutout.getSafeInsetTop(), statusBarTop);
            }
            appBarLayout.setPadding(appBarLayout.getPaddingLeft(), statusBarTop, appBarLayout.getPaddingRight(), appBarLayout.getPaddingBottom());
        }
        // When the container is null, control skips the whole setup and reaches the illegalState
        // call at the end, whose message asks for init in Application.onCreate.
        AppContainer container = AppContainer.instance;
        if (container != null) {
            ViewModelFactory factory = new ViewModelFactory(this, new TripScreenBinder(container.contextProvider, container.locationRepository, container.geocodingRepository, container.preferencesRepository, container.connectivityMonitor, 2));
            ViewModelProvider viewModelProvider = new ViewModelProvider(getViewModelStore(), factory, getDefaultViewModelCreationExtras());
            KClass modelClass = Reflection.getOrCreateKotlinClass(SunriseViewModel.class);
            String canonicalName = modelClass.getQualifiedName();
            // getQualifiedName is null for local and anonymous classes, which sends control to the
            // throwIllegalArgument call below.
            if (canonicalName != null) {
                // The key uses the same DefaultKey prefix as ViewModelProvider.get(Class), so the
                // same instance is returned from the store across configuration changes.
                viewModel = (SunriseViewModel) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), JvmClassMappingKt.getJavaClass(modelClass));
                setSupportActionBar((Toolbar) findViewById(R.id.toolBar));
                ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                }
                View progressLayout = findViewById(R.id.progressLayout);
                TextView textView = (TextView) findViewById(R.id.textViewProgressMessage);
                View contentLayout = findViewById(R.id.layoutContent);
                View errorLayout = findViewById(R.id.layoutError);
                ((Button) findViewById(R.id.buttonTryAgain)).setOnClickListener(new ViewClickListener(errorLayout, 7, this));
                viewModel.contentData.observe(this, new ObserverWrapper2(new CallbackBinder(contentLayout, 18, this), 17));
                viewModel.stateData.observe(this, new ObserverWrapper2(new TripScreenBinder(contentLayout, errorLayout, progressLayout, textView, this, 3), 17));
                viewModel.errorData.observe(this, new ObserverWrapper2(new ViewVisibilityUpdater(errorLayout, 1), 17));
                // Without location permission, show the onboarding once before loading
                if (!AndroidCompatHelper.hasFineLocationPermission((Context) viewModel.contextProvider.context) && !onboardingLaunched) {
                    // The flag is set before the launch, so a state save while onboarding is open
                    // already records it.
                    onboardingLaunched = true;
                    OnBoardingStep step = OnBoardingStep.SUNRISE_SUNSET;
                    Intent intent = new Intent(this, OnBoardingActivity.class);
                    // The extra carries the enum ordinal, so reordering the OnBoardingStep
                    // constants changes the value sent.
                    intent.putExtra("com.sylevel.gpstrack.onboarding.for", step.ordinal());
                    onboardingLauncher.launch(intent);
                    // This return skips the refresh on the line after the if block.
                    return;
                }
                viewModel.refresh();
                return;
            }
            Logger2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        Logger2.illegalState("First call 'init' function from onCreate() method in Application class!");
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
            // Up is routed through the back dispatcher so that any registered back callbacks run
            // as they would for the back key.
            getOnBackPressedDispatcher().onBackPressed();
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
            // This runs whenever the menu is prepared, so refresh stays disabled until fine
            // location permission is granted.
            menuItemFindItem.setEnabled(AndroidCompatHelper.hasFineLocationPermission((Context) viewModel.contextProvider.context));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the flag that onCreate restores, so rotation does not reopen onboarding.
        outState.putBoolean(KEY_ONBOARDING_LAUNCHED, onboardingLaunched);
    }
}
