package unnamed;

import android.content.Context;
import android.text.Spanned;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import java.io.Closeable;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Small shared helpers: closing a stream on the way out of a block, HTML text, toasts, a
 * background executor and point formatting.
 */
public final class Closeables {
    /** Worker threads for one-off background jobs (started with runInBackground). */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private Closeables() {
    }

    /**
     * Closes the resource at the end of a use-block. With a pending error the close failure is
     * added to it as suppressed, so the original error is the one that propagates.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }

    /** Same as closeFinally, for a block that failed with cause. */
    public static void closeWithSuppressed(Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }

    /** The HTML markup of a string resource as styled text. */
    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** Shows a toast; longDuration picks Toast.LENGTH_LONG over LENGTH_SHORT. */
    public static void showToast(Context context, String message, boolean longDuration) {
        Toast.makeText(context, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Same as showToast. */
    public static void showMessage(Context context, String message, boolean longDuration) {
        showToast(context, message, longDuration);
    }

    /** Same as showToast, for error messages. */
    public static void showErrorToast(Context context, String message, boolean longDuration) {
        showToast(context, message, longDuration);
    }

    /** Runs the task on a background thread. */
    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    /** A coordinate pair as "lat, lon" with six decimals. */
    public static String formatPoint(double latitude, double longitude) {
        return String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
    }
}
