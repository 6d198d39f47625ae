package unnamed;

/**
 * What a sync run works for: a GPX import, the Google Drive backup sync or the watch
 * (SyncSourceMap holds the switch cases over it).
 */
public enum SyncSource {
    GPX_IMPORT,
    DRIVE_SYNC,
    WEAR
}
