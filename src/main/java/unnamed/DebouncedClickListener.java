package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to the wrapped listener unless the previous passed click was less than 600 ms
 * ago, so a double tap opens a screen or dialog only once.
 */
public final class DebouncedClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL_MS = 600L;
    public final View.OnClickListener listener;
    public long lastClickMillis;

    public DebouncedClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - this.lastClickMillis < MIN_INTERVAL_MS) {
            return;
        }
        this.lastClickMillis = now;
        this.listener.onClick(view);
    }
}
