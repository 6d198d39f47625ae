package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that forwards to another one but drops clicks that follow the last forwarded
 * click within MIN_INTERVAL_MILLIS, so a double tap does not start, pause or stop twice.
 */
public final class ClickWrapper implements View.OnClickListener {
    public static final long MIN_INTERVAL_MILLIS = 500L;

    public final View.OnClickListener listener;
    public long lastClickMillis;

    public ClickWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickMillis != 0L && now - lastClickMillis < MIN_INTERVAL_MILLIS) {
            return;
        }
        lastClickMillis = now;
        listener.onClick(view);
    }
}
