/*
 * Stateless singleton that reads progress, swipe edge and touch coordinates from a platform
 * BackEvent and returns each value unchanged.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventReader {
    public static final BackEventReader INSTANCE = new BackEventReader();

    public final float getProgress(BackEvent backEvent) {
        // getClass() makes a null event fail at once with NullPointerException, and the other
        // getters check the same way.
        backEvent.getClass();
        return backEvent.getProgress();
    }

    public final int getSwipeEdge(BackEvent backEvent) {
        backEvent.getClass();
        return backEvent.getSwipeEdge();
    }

    public final float getTouchX(BackEvent backEvent) {
        backEvent.getClass();
        return backEvent.getTouchX();
    }

    public final float getTouchY(BackEvent backEvent) {
        backEvent.getClass();
        return backEvent.getTouchY();
    }
}
