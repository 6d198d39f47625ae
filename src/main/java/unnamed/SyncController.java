package unnamed;

/** Target of ClickHandler kind 6 ("sync now"), which no present code creates: whatever starts a sync. */
public interface SyncController {
    void startSync();
}
