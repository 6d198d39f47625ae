package unnamed;

/**
 * The repository that GPX imports and backup restores write into: AppContainer.getRepository()
 * hands it out and ImportSessionStore implements it.
 */
public interface BackupHolder {
}
