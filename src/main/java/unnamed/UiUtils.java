package unnamed;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** Small view-text helpers. */
public final class UiUtils {
    private UiUtils() {
    }

    /**
     * Text whose HTML anchors (e.g. an attribution string with {@code <a href="...">}) become
     * clickable URL spans; LinkTouchListener opens them when touched.
     */
    public static Spanned toLinkedText(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
