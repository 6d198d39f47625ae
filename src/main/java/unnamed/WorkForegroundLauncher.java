package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkForegroundLauncher {
  static {
    Strings.tagWithPrefix("WMFgUpdater");
  }

  public final ForegroundProcessor foregroundProcessor;

  public final WorkSpecDao workSpecDao;

  public final TaskExecutor taskExecutor;

  public WorkForegroundLauncher(WorkDatabase database,
                                ForegroundProcessor foregroundProcessor, TaskExecutor taskExecutor) {
    this.foregroundProcessor = foregroundProcessor;
    this.taskExecutor = taskExecutor;
    // The DAO is fetched from the database once here and reused for the object's lifetime.
    this.workSpecDao = database.workSpecDao();
  }
}
