package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.format.DateFormat;

import androidx.work.Worker;
import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

public final class TaskRunner2 implements ValueSupplier {
    public final int kind;
    public final Object payload;

    public TaskRunner2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object get() {
        try {
            UnitValue val = UnitValue.INSTANCE;

            switch (this.kind) {
                case 0: {
                    ((ComponentOwner) this.payload).reportFullyDrawn();
                    return null;
                }
                case 1: {
                    return ((ActivityNamer) this.payload).open(":memory:");
                }
                case 2: {
                    ((LatchHolder) this.payload).latch.await();
                    return val;
                }
                case 3: {
                    OpenHelperSpec ext = (OpenHelperSpec) this.payload;

                    String dbPath = ext.name;
                    SQLiteOpenHelper helper;

                    if (dbPath != null && ext.useNoBackupDirectory) {
                        Context context = ext.context;
                        File noBackupFile = context.getNoBackupFilesDir();
                        File dbFile = new File(Objects.requireNonNull(noBackupFile), dbPath);
                        helper = new OpenHelper(
                                ext.context, dbFile.getAbsolutePath(),
                                new ClickListener(19),
                                ext.callback,
                                ext.allowDataLossOnRecovery
                        );
                    } else {
                        helper = new OpenHelper(
                                ext.context,
                                ext.name,
                                new ClickListener(19),
                                ext.callback,
                                ext.allowDataLossOnRecovery
                        );
                    }

                    helper.setWriteAheadLoggingEnabled(ext.writeAheadLoggingEnabled);
                    return helper;
                }
                case 4: {
                    LockHolder lock = (LockHolder) this.payload;
                    LockProvider provider = lock.provider;

                    if (provider.isStarted() && !provider.isCompleted()) {
                        return false;
                    }
                    return true;
                }
                case 5: {
                    LocationPermissionFragment ext = (LocationPermissionFragment) this.payload;
                    return new FragmentBinding(ext, ext);
                }
                case 6: {
                    ((ValueSupplier) this.payload).get();
                    return val;
                }
                case 7: {
                    ((Preferences) this.payload).getClass();
                    UUID uuid = UUID.randomUUID();
                    return uuid.toString();
                }
                case 8: {
                    return ViewModelFactories.forOwner((ViewModelOwner) this.payload);
                }
                case 9: {
                    RegistryOwner owner = (RegistryOwner) this.payload;
                    owner.getLifecycle().addObserver(new LifecycleObserverAdapter(0, owner));
                    return val;
                }
                case 10: {
                    return DateFormat.getTimeFormat((Context) ((ContextHolder) this.payload).context);
                }
                case 11: {
                    WorkChain continuation = (WorkChain) this.payload;
                    String lookup = WorkEnqueuer.TAG;
                    PreferenceStore store = continuation.manager;
                    HashSet param = new HashSet();
                    param.addAll(continuation.ids);
                    HashSet child = WorkChain.collectPrerequisiteIds(continuation);
                    Iterator it = param.iterator();

                    // A cycle exists when one of the ids is also among the prerequisites
                    boolean hit = true;
                    while (true) {
                        if (!it.hasNext()) {
                            param.removeAll(continuation.ids);
                            hit = false;
                            break;
                        }
                        if (child.contains(it.next())) {
                            break;
                        }
                    }

                    if (!hit) {
                        store.getClass();
                        WorkerConfiguration config = store.configuration;
                        WorkDatabase db = store.database;
                        db.getClass();
                        boolean needsScheduling;
                        db.beginTransaction();

                        try {
                            config.getClass();
                            MiscUtils.checkContentUriTriggerLimit(db, config, continuation);
                            needsScheduling = WorkEnqueuer.addToDatabase(continuation);
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                        if (needsScheduling) {
                            WorkScheduling.schedule(config, db, store.schedulers);
                        }
                        return val;
                    }

                    Logger3.reportError(continuation, ")", "WorkContinuation has cycles (");
                    return null;
                }
                case 12: {
                    PreferenceStore store = (PreferenceStore) this.payload;
                    WorkDatabase db = store.database;
                    Context context = store.context;
                    String tag = JobSchedulerHelper.TAG;
                    if (Build.VERSION.SDK_INT >= 34) {
                        JobSchedulerProvider.get(context).cancelAll();
                    }

                    JobScheduler scheduler = (JobScheduler) context.getSystemService("jobscheduler");
                    ArrayList jobs = JobSchedulerHelper.getPendingJobs(context, scheduler);

                    if (jobs != null && !jobs.isEmpty()) {
                        Iterator it = jobs.iterator();
                        while (it.hasNext()) {
                            JobInfo info = (JobInfo) it.next();
                            int jobId = info.getId();
                            JobSchedulerHelper.cancelJob(scheduler, jobId);
                        }
                    }

                    ((Number) CoroutineLauncher.performBlocking(
                            db.workSpecDao().__db,
                            false,
                            true,
                            new EntryFormatter(20))).intValue();

                    WorkScheduling.schedule(store.configuration, db, store.schedulers);
                    return val;
                }
                default: {
                    return ((Worker) this.payload).c();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
