/*
 * Callback for added and removed back events and for start and stop.
 */
package unnamed;

import androidx.activity.BackEventCompat;

public interface PlaybackCallback {
    void onItemAdded(BackEventCompat event);
    void onItemRemoved(BackEventCompat event);
    void onStart();
    void onStop();
}
