package unnamed;

/**
 * Receives item add and remove events plus start and stop notifications.
 */
public interface PlaybackCallback {
    void onItemAdded(ContentEvent event);
    void onItemRemoved(ContentEvent event);
    void onStart();
    void onStop();
}
