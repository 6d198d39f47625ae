package unnamed;

/**
 * What the DAO-style classes (UploadService, ImportSessionStore) receive as the owner of the trip
 * database: the AppContainer, whose database they use.
 */
public interface SessionListener {
}
