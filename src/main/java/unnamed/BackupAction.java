package unnamed;

/**
 * Where the trips that ImportSessionStore.processImports/importTrip store come from: GPX files
 * (tracks still in the temporary folder, speeds normalized on import) or a restored backup.
 */
public enum BackupAction {
    GPX,
    BACKUP
}
