/*
 * Holds what is needed to move work into the foreground: the foreground processor, the task
 * executor and the work-spec DAO, which is taken from the database once at construction.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkForegroundLauncher {
  static {
    // Runs once when the class loads.
    Logger.tagWithPrefix("WMFgUpdater");
  }

  public final ForegroundProcessor foregroundProcessor;

  public final WorkSpecDao workSpecDao;

  public final TaskExecutor taskExecutor;

  public WorkForegroundLauncher(WorkDatabase database,
                                ForegroundProcessor foregroundProcessor, TaskExecutor taskExecutor) {
    this.foregroundProcessor = foregroundProcessor;
    this.taskExecutor = taskExecutor;
    this.workSpecDao = database.workSpecDao();
  }
}
