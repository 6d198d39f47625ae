/*
 * Shows a web page tied to the device maker. onCreate pads the app bar on API 35 and later, takes
 * a DkmaSource from the AppContainer singleton, and gets a DkmaViewModel from a ViewModelProvider
 * with a factory built on that source. It then sets the toolbar subtitle from Build.MANUFACTURER
 * and configures a WebView. Finally it wires the view model's loading, page and title LiveData to
 * callbacks bound to the progress indicator, the WebView and the activity. AppContainer.instance
 * must be set before this activity starts; otherwise onCreate only reports an illegal state.
 */
package quanovex.biz.gpstrack.help.presentation.dkma;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.sylevel.vmfit.R;

import java.util.Locale;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import unnamed.AppContainer;
import unnamed.BackCallback;
import unnamed.BaseActivity;
import unnamed.DkmaSource;
import unnamed.DkmaViewModel;
import unnamed.Logger2;
import unnamed.ObserverWrapper2;
import unnamed.TaggedCallback;
import unnamed.CallbackBinder;
import unnamed.ViewModelFactory;

public final class DkmaActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public DkmaViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dkma);
        int version = Build.VERSION.SDK_INT;
        // On API 35 and later the top padding becomes the larger of the system-bar inset and the
        // cutout safe inset; the other three sides keep their layout values.
        if (version >= 35) {
            AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
            if (appBarLayout != null) {
                WindowManager windowManager = getSystemService(WindowManager.class);
                WindowMetrics metrics = windowManager.getCurrentWindowMetrics();
                WindowInsetsCompat insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(metrics.
                        getWindowInsets(), null);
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
        // When AppContainer.instance is null, none of the setup below runs, and only the error
        // report at the end is reached.
        AppContainer app = AppContainer.instance;
        if (app != null) {
            // The source is read from the container's dkmaSource holder, cast, and handed to the
            // factory wrapped in a TaggedCallback.
            DkmaSource source = (DkmaSource) app.dkmaSource.getValue();
            ViewModelFactory viewModelFactory = new ViewModelFactory(this,
                    new TaggedCallback(2, source));
            ViewModelStore viewModelStore = this.getViewModelStore();
            CreationExtras creationExtras = this.getDefaultViewModelCreationExtras();
            // The provider uses this activity's ViewModelStore, so the same DkmaViewModel survives
            // configuration changes and its LiveData keeps its last values.
            ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore,
                    viewModelFactory, creationExtras);
            KClass kClass = Reflection.getOrCreateKotlinClass(DkmaViewModel.class);
            // Kotlin gives no qualified name for local and anonymous classes; in that case an
            // illegal argument is reported and the rest of the setup is skipped.
            String keyName = kClass.getQualifiedName();
            if (keyName != null) {
                viewModel = (DkmaViewModel) viewModelProvider.get(
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + keyName, JvmClassMappingKt.getJavaClass(kClass));
                MaterialToolbar toolBar = findViewById(R.id.toolBar);
                setSupportActionBar(toolBar);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
                String manufacturer = Build.MANUFACTURER;
                // Title-case the first character of the manufacturer name
                if (manufacturer.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char first = manufacturer.charAt(0);
                    String firstTitle;
                    // Only a lowercase first character is changed: "samsung" becomes "Samsung",
                    // while "LGE" stays as it is.
                    if (Character.isLowerCase(first)) {
                        Locale locale = Locale.ROOT;
                        firstTitle = String.valueOf(first).toUpperCase(locale);
                        // Upper-casing can turn one character into several. In that case the first
                        // is kept and the rest are lowercased, unless the character is the one
                        // excluded on the next line.
                        if (firstTitle.length() > 1) {
                            if (first != '\u0149') {
                                char head = firstTitle.charAt(0);
                                String tail = firstTitle.substring(1).toLowerCase(locale);
                                firstTitle = head + tail;
                            }
                        } else {
                            String upper = String.valueOf(first).toUpperCase(locale);
                            // Both strings come from the same upper-case call, so for a
                            // single-character result the title-case form of the character is
                            // used.
                            if (firstTitle.equals(upper)) {
                                firstTitle = String.valueOf(Character.toTitleCase(first));
                            }
                        }
                    } else {
                        firstTitle = String.valueOf(first);
                    }
                    // The characters after the first are kept exactly as reported.
                    manufacturer = builder.append(firstTitle).append(manufacturer.substring(1)).toString();
                }
                // Spaces become hyphens, so "Acme Mobile" turns into the subtitle "Acme-Mobile".
                String subtitle = manufacturer.replace(" ", "-");
                ActionBar actionBar2 = getSupportActionBar();
                if (actionBar2 != null) {
                    actionBar2.setSubtitle(subtitle);
                }
                CircularProgressIndicator progressIndicator = findViewById(R.id.progressIndicator);
                WebView webView = findViewById(R.id.webView);
                webView.setWebViewClient(new WebViewClient());
                webView.setWebChromeClient(new WebChromeClient());
                // Clearing the cache with disk files included means pages are not served from an
                // earlier session's cache.
                webView.clearCache(true);
                WebSettings settings = webView.getSettings();
                // JavaScript and DOM storage are enabled for the pages the view model supplies.
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                if (viewModel != null) {
                    // Each observer is bound to this activity's lifecycle, so it gets values only
                    // while the activity is started and is removed when it is destroyed.
                    LiveData loadingLiveData = viewModel.loadingLiveData;
                    // Loading values go to a callback that holds both the progress indicator and
                    // the WebView.
                    CallbackBinder uiCallback = new CallbackBinder(progressIndicator, 5, webView);
                    loadingLiveData.observe(this, new ObserverWrapper2(uiCallback, 4));
                    if (viewModel != null) {
                        LiveData urlLiveData = viewModel.pageLiveData;
                        // Page values go to a callback that holds the WebView.
                        TaggedCallback taggedCallbackPage = new TaggedCallback(3, webView);
                        urlLiveData.observe(this, new ObserverWrapper2(taggedCallbackPage, 4));
                        if (viewModel != null) {
                            LiveData titleLiveData = viewModel.titleLiveData;
                            // Title values go to a callback that holds this activity and the
                            // WebView.
                            CallbackBinder uiCallbackTitle = new CallbackBinder(this, 6, webView);
                            titleLiveData.observe(this, new ObserverWrapper2(uiCallbackTitle, 4));
                            OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
                            // The callback is registered after all observers; while it is enabled,
                            // it receives system back presses.
                            BackCallback callback = new BackCallback(1, this);
                            dispatcher.addCallback(callback);
                            return;
                        }
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Logger2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        Logger2.illegalState("First call 'init' function from onCreate() method in Application class!");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up is forwarded to the back dispatcher, so it shares the registered callback's handling
        // instead of finishing directly.
        if (id == android.R.id.home) {
            OnBackPressedDispatcher backPressedDispatcher = getOnBackPressedDispatcher();
            backPressedDispatcher.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
