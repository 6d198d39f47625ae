/*
 * Gathers static one-line wrappers around Android framework calls, so callers reach them through a
 * single class. Each method forwards its arguments unchanged and returns the platform result. The
 * icon accessors take Object and cast it to Icon, so passing any other type throws
 * ClassCastException.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.Executor;

public abstract class PlatformCompat {
    public static Typeface createTypeface(Typeface family, int i, boolean z) {
        // Per Typeface.create(Typeface, int, boolean), the int is the font weight and the boolean
        // selects italic.
        return Typeface.create(family, i, z);
    }

    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    /**
     * This makes the same createAsync call as the method above, and its name does not restrict
     * which looper may be passed.
     */
    public static Handler createMainAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static int getIconResId(Object obj) {
        return ((Icon) obj).getResId();
    }

    public static String getIconResPackage(Object obj) {
        return ((Icon) obj).getResPackage();
    }

    public static int getIconType(Object obj) {
        return ((Icon) obj).getType();
    }

    public static Uri getIconUri(Object obj) {
        return ((Icon) obj).getUri();
    }

    /**
     * Returns the full 64-bit version code, with the major part in the upper 32 bits.
     */
    public static long getLongVersionCode(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    public static String getProcessName() {
        // The getClass call throws NullPointerException if the platform returns a null name, so a
        // caller never receives null.
        String processName = Application.getProcessName();
        processName.getClass();
        return processName;
    }

    public static String[] getDigitStrings(DecimalFormatSymbols decimalFormatSymbols) {
        return decimalFormatSymbols.getDigitStrings();
    }

    /**
     * The safe inset getters return, in pixels, how far content must stay in from each edge to
     * clear the cutout.
     */
    public static int getSafeInsetBottom(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public static PrecomputedText.Params getTextMetricsParams(AppCompatTextView appCompatTextView) {
        return appCompatTextView.getTextMetricsParams();
    }

    /**
     * Reports the device-wide location setting, not whether any single provider is on.
     */
    public static boolean isLocationEnabled(LocationManager locationManager) {
        return locationManager.isLocationEnabled();
    }

    public static void requestJobNetwork(JobParameters jobParameters) {
        jobParameters.getNetwork();
    }

    public static void setFirstBaselineToTopHeight(TextView textView, int i) {
        textView.setFirstBaselineToTopHeight(i);
    }

    public static void clearSemanticAction(Notification.Action.Builder builder) {
        // Zero is the platform value for no semantic action, so this clears any action set
        // earlier.
        builder.setSemanticAction(0);
    }

    public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
