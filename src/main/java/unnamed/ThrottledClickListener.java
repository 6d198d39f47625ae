package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Forwards a click only when at least intervalMillis have passed since the last forwarded one, so
 * a double tap does not run the action twice.
 */
public final class ThrottledClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final long intervalMillis;
    /** Uptime of the last forwarded click; 0 before the first. */
    public long lastClickMillis;

    public ThrottledClickListener(View.OnClickListener listener, long intervalMillis) {
        this.listener = listener;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        if (lastClickMillis != 0L && now - lastClickMillis < intervalMillis) {
            return;
        }
        lastClickMillis = now;
        listener.onClick(view);
    }
}
