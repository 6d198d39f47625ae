package unnamed;

/**
 * Library-internal roles of the R8-merged class TaskRunner2, moved here verbatim (whole lines,
 * unchanged) because they need library internals that no served version has and nothing in the
 * app creates them. This file is kept out of the build (see the README).
 *
 * Roles here: kind 1 (an in-memory SQLite open through an internal helper), 2 (a latch wait),
 * 3 (Room/sqlite FrameworkSQLiteOpenHelper's lazy open helper: internal OpenHelper/spec), 4 (an
 * internal lock state), 7 (an unidentified library's UUID supplier), 8 (a lifecycle view-model
 * factory helper), 9 (SavedStateRegistry's lifecycle attach: internal observer adapter), 11 and 12
 * (WorkManager's enqueue-continuation and cancel-all/reschedule internals). Nothing in the app
 * creates a TaskRunner2.
 */
public class TaskRunner2LibraryRoles {

    // ---- moved from TaskRunner2.java lines 39-83 (numbering before the move)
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
    // ---- moved from TaskRunner2.java lines 92-104 (numbering before the move)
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
    // ---- moved from TaskRunner2.java lines 108-184 (numbering before the move)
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
}
