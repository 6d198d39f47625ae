/*
 * Several runnable bodies are chosen by kind, and each casts firstArg, secondArg and thirdArg to
 * the types its case needs. enqueueWork starts a work item unless it is already running or its
 * generation is stale, and case 9 reports a finished item to listeners. Cases 6 and 12 complete a
 * settable future unless it was cancelled, and the default case turns a worker's outcome into
 * stored states and a reschedule flag. Cases 1 to 4 do the following in order: clear preference
 * keys, set a crash-report key, end a view transition and load an emoji config. enqueueWork and
 * case 9 share the scheduler's lock and its wrappers map. enqueueWork stores a wrapper and hangs a
 * kind 9 runnable on its future, and case 9 removes that wrapper once the work ends.
 */
package unnamed;

/**
 * Library-internal roles of the R8-merged class TaskDispatchRunnable, moved here verbatim (whole
 * lines, unchanged) because they need library internals that no served version has and nothing in
 * the app creates them. This file is kept out of the build (see the README).
 *
 * Roles here: enqueueWork() and kind 11 (WorkManager Processor.startWork, created only by the
 * WorkManager copy DispatchHolder.postTask, itself in DispatchHolderLibraryRoles), kind 1
 * (WorkManager's preference cleanup), kind 2 (Crashlytics custom keys), kind 3 (androidx.fragment's
 * transition end of a special-effects operation), kind 4 (EmojiCompat's default config loader),
 * kinds 6 and 12 (a cancellable settable future task), kind 9 (WorkManager Processor's
 * executed-listener notification) and the default (WorkManager WorkerWrapper's result handling).
 * The app creates kinds 0, 8 and 10; kind 5 (the route GPX import) and kind 7 stay as well.
 */
public class TaskDispatchRunnableLibraryRoles {

    // ---- moved from TaskDispatchRunnable.java lines 66-135 (numbering before the move)
    private final void enqueueWork() {
        // firstArg is the dispatch holder whose primary is the scheduler. secondArg is the start
        // request that names the work id and its generation.
        DispatchHolder holder = (DispatchHolder) this.firstArg;
        StartRequest request = (StartRequest) this.secondArg;
        WorkScheduler scheduler = (WorkScheduler) holder.primary;
        scheduler.getClass();
        WorkGenerationId id = request.id;
        String workSpecId = id.workSpecId;
        ArrayList workSpecIdAsList = new ArrayList();
        // The spec is read in one transaction. workSpecIdAsList goes both into this query and
        // later into the persister.
        WorkSpecQuery block = new WorkSpecQuery(1, scheduler, workSpecIdAsList, workSpecId);
        Item workSpec = (Item) scheduler.transactionRunner.runInTransaction(block);
        // With no stored spec, a kind 20 DispatchRunnable for this id goes to the executor and
        // nothing starts.
        if (workSpec == null) {
            WorkLogger.logger().warn(WorkScheduler.TAG, "Didn't find WorkSpec for id " + id);
            scheduler.configuration.executor.execute(new DispatchRunnable(scheduler, 20, id));
            return;
        }
        // The check and the registration both run under the scheduler lock, so two requests for
        // the same id cannot both start a wrapper. The inner block takes the same lock again,
        // which Java monitors allow.
        synchronized (scheduler.lock) {
            boolean enqueued;
            synchronized (scheduler.lock) {
                enqueued = scheduler.getWrapper(workSpecId) != null;
            }
            if (enqueued) {
                Set set = (Set) scheduler.pendingRequests.get(workSpecId);
                StartRequest next = (StartRequest) set.iterator().next();
                // For work already running, a request of the running generation joins its pending
                // set. A request of any other generation is handed to a kind 20 DispatchRunnable
                // instead.
                if (next.id.generation == id.generation) {
                    set.add(request);
                    WorkLogger.logger().debug(WorkScheduler.TAG, "Work " + id + " is already enqueued for processing");
                } else {
                    scheduler.configuration.executor.execute(new DispatchRunnable(scheduler, 20, id));
                }
                return;
            }
            // A stored spec whose generation differs from the request makes the request stale, so
            // it is not run.
            if (workSpec.generation != id.generation) {
                scheduler.configuration.executor.execute(new DispatchRunnable(scheduler, 20, id));
                return;
            }
            // The persister gets the scheduler itself, its context, worker factory, configuration
            // and transaction runner, plus the spec just read.
            ReportPersister persister = new ReportPersister(scheduler.context, scheduler.workerFactory, scheduler.configuration, scheduler, scheduler.transactionRunner, workSpec, workSpecIdAsList);
            WorkRunner wrapper = new WorkRunner(persister);
            TaskDispatcher coroutineContext = wrapper.params.coroutineContext;
            AwaitContext dispatcher = TaskAwaiter.newAwaitContext();
            coroutineContext.getClass();
            // The wrapper's body, an ExecuteCallable of kind 1, is launched as a listenable future
            // on the wrapper's coroutine context with a fresh await context.
            ExecutionResult future = BaseEntity.launch(ContentUtils.asListenableFuture(coroutineContext, dispatcher), new ExecuteCallable(wrapper, null, 1));
            // The kind 9 runnable holds the scheduler, the future and the wrapper. It runs on the
            // configuration's executor once the future completes.
            TaskDispatchRunnable runnable = new TaskDispatchRunnable(9, scheduler, future, wrapper);
            CallbackExecutor executor = scheduler.configuration.executor;
            future.future.addListener(runnable, executor);
            // The wrapper and a pending set holding just this request are stored under the work
            // id. Later requests of the same generation join this set.
            scheduler.wrappers.put(workSpecId, wrapper);
            HashSet pendingRequests = new HashSet();
            pendingRequests.add(request);
            scheduler.pendingRequests.put(workSpecId, pendingRequests);
        }
        // Reached only when this call started the work. The log runs after the lock is released.
        WorkLogger.logger().debug(WorkScheduler.TAG, WorkScheduler.class.getSimpleName() + ": processing " + id);
    }


    // ---- moved from TaskDispatchRunnable.java lines 163-237 (numbering before the move)
                case 1: {
                    // Every id that WorkQuery kind 17 returns for the string in secondArg is
                    // removed as a key from the preference store. The query runs blocking on the
                    // spec store's database.
                    WorkDatabase workDatabase = (WorkDatabase) this.firstArg;
                    String str = (String) this.secondArg;
                    PreferenceStore preferenceStore = (PreferenceStore) this.thirdArg;
                    WorkSpecStore workSpecDao = workDatabase.x();
                    workSpecDao.getClass();
                    str.getClass();
                    List ids = (List) CoroutineLauncher.runBlocking(workSpecDao.database, true, false, new WorkQuery(str, 17));
                    Iterator it = ids.iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        ThemeUtils.removeKey(preferenceStore, key);
                    }
                    return;
                }
                case 2: {
                    // secondArg and thirdArg are the custom key and its value for the crash
                    // controller's reporter.
                    NonFatalRecorder nonFatalRecorder = (NonFatalRecorder) this.firstArg;
                    String str2 = (String) this.secondArg;
                    String str3 = (String) this.thirdArg;
                    CrashController crashController = nonFatalRecorder.controller;
                    crashController.getClass();
                    try {
                        CustomKeyReporter metadata = (CustomKeyReporter) crashController.reporterHolder.reporter;
                        metadata.setKey(str2, str3);
                        return;
                    } catch (IllegalArgumentException e2) {
                        Context context2 = crashController.context;
                        // Bit 2 of the application flags is ApplicationInfo.FLAG_DEBUGGABLE. A
                        // rejected key is rethrown only in a debuggable app; otherwise it is
                        // logged and ignored.
                        if (context2 != null && (context2.getApplicationInfo().flags & 2) != 0) {
                            throw e2;
                        }
                        Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                        return;
                    }
                }
                case 3: {
                    ViewGroup viewGroup = (ViewGroup) this.firstArg;
                    View view = (View) this.secondArg;
                    TransitionHolder transitionObject = (TransitionHolder) this.thirdArg;
                    viewGroup.getClass();
                    // The transition on the parent ends before the operation is marked complete
                    // with the transition object. The end of the view change comes first.
                    viewGroup.endViewTransition(view);
                    ((FragmentOperationState) transitionObject.controller.operation).complete(transitionObject);
                    return;
                }
                case 4: {
                    // firstArg holds the context for the emoji config, secondArg the startup
                    // callback, and thirdArg the executor that loads the metadata.
                    EmojiRequest request = (EmojiRequest) this.firstArg;
                    CoroutineLauncher defaultEmojiCompatConfig$DefaultEmojiCompatStartupCallback = (CoroutineLauncher) this.secondArg;
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) this.thirdArg;
                    try {
                        EmojiConfig fontProvider = TaskAwaiter.createEmojiConfig(request.context);
                        if (fontProvider != null) {
                            // The loader's executor is set under the loader's own lock before
                            // loading starts. The result then goes to a ShutdownExecutorCallback
                            // that wraps the callback and the executor.
                            EmojiLoader loader = (EmojiLoader) (ResultListener3) fontProvider.metadataLoader;
                            synchronized (loader.lock) {
                                loader.executor = executor;
                            }
                            ((ResultListener3) fontProvider.metadataLoader).onResult(new ShutdownExecutorCallback(defaultEmojiCompatConfig$DefaultEmojiCompatStartupCallback, executor));
                            return;
                        }
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    } catch (Throwable t) {
                        defaultEmojiCompatConfig$DefaultEmojiCompatStartupCallback.onFailure(t);
                        executor.shutdown();
                        return;
                    }
                }

    // ---- moved from TaskDispatchRunnable.java lines 593-611 (numbering before the move)
                case 6: {
                    // firstArg is the cancel flag, secondArg the settable future and thirdArg the
                    // task to run.
                    AtomicBoolean isCancelled = (AtomicBoolean) this.firstArg;
                    ExecutionBuilder settable = (ExecutionBuilder) this.secondArg;
                    SyncTask callable = (SyncTask) this.thirdArg;
                    // A cancelled task leaves the future untouched. Otherwise the future completes
                    // with null after run, or fails with whatever run throws.
                    if (!isCancelled.get()) {
                        try {
                            callable.run();
                            settable.complete(null);
                            return;
                        } catch (Throwable t2) {
                            settable.fail(t2);
                            return;
                        }
                    }
                    return;
                }

    // ---- moved from TaskDispatchRunnable.java lines 673-712 (numbering before the move)
                case 9: {
                    WorkScheduler scheduler = (WorkScheduler) this.firstArg;
                    ExecutionResult future = (ExecutionResult) this.secondArg;
                    WorkRunner wrapper = (WorkRunner) this.thirdArg;
                    scheduler.getClass();
                    boolean needsReschedule;
                    try {
                        // An interrupted wait or a failed future counts as needing a reschedule.
                        needsReschedule = (Boolean) future.future.get();
                    } catch (InterruptedException | ExecutionException e3) {
                        needsReschedule = true;
                    }
                    WorkGenerationId id;
                    List listeners;
                    synchronized (scheduler.lock) {
                        Item workSpec = wrapper.workSpec;
                        id = WorkIds.toGenerationId(workSpec);
                        String workSpecId = id.workSpecId;
                        // The wrapper is removed only while it is still the one registered for the
                        // id, so a newer wrapper for the same id stays.
                        if (scheduler.getWrapper(workSpecId) == wrapper) {
                            scheduler.removeWrapper(workSpecId);
                        }
                        String tag = WorkScheduler.TAG;
                        Class cls = WorkScheduler.class;
                        String name2 = cls.getSimpleName();
                        String str5 = " executed; reschedule = ";
                        String str6 = name2 + " " + workSpecId + str5 + needsReschedule;
                        WorkLogger.logger().debug(tag, str6);
                        // Listeners are copied under the lock and called outside it, so a listener
                        // that changes the list during the loop does not disturb it.
                        listeners = new ArrayList(scheduler.listeners);
                    }
                    // Each listener gets the generation id and the reschedule flag.
                    for (Object listener : listeners) {
                        ResultListener2 executionListener = (ResultListener2) listener;
                        executionListener.onResult(id, needsReschedule);
                    }
                    return;
                }

    // ---- moved from TaskDispatchRunnable.java lines 844-986 (numbering before the move)
                case 11:
                    enqueueWork();
                    return;
                case 12: {
                    // Works like case 6, but the future completes with the value that the supplier
                    // returns.
                    AtomicBoolean isCancelled = (AtomicBoolean) this.firstArg;
                    ExecutionBuilder settable = (ExecutionBuilder) this.secondArg;
                    ValueSupplier callable = (ValueSupplier) this.thirdArg;
                    if (!isCancelled.get()) {
                        try {
                            settable.complete(callable.get());
                            return;
                        } catch (Throwable throwable) {
                            settable.fail(throwable);
                            return;
                        }
                    }
                    return;
                }
                default: {
                    // Maps the worker's outcome onto stored work states and writes the reschedule
                    // decision into refBoolean for the caller.
                    WorkResult result = (WorkResult) this.firstArg;
                    BooleanRef refBoolean = (BooleanRef) this.secondArg;
                    WorkRunner workerWrapper = (WorkRunner) this.thirdArg;
                    if (result instanceof WorkResultSuccess) {
                        ResultSuccessEmpty ResultSuccessEmpty = ((WorkResultSuccess) result).result;
                        WorkSpecStore workSpecDao = workerWrapper.workSpecDao;
                        String id = workerWrapper.id;

                        // The state is read before WorkQuery kind 7 runs on the state store. The
                        // branches below use the state as it was before that query.
                        WorkState state = workSpecDao.getState(id);

                        WorkStateStore stateHolder = workerWrapper.database.w();
                        stateHolder.getClass();
                        WorkQuery query = new WorkQuery(id, 7);

                        CoroutineLauncher.runBlocking(stateHolder.delegate, false, true, query);

                        boolean isReschedule;

                        if (state != null) {
                            // Only a RUNNING spec takes the worker's result. Any other unfinished
                            // state sets stop reason -512 and asks for a reschedule.
                            if (state == WorkState.RUNNING) {
                                Item workSpec = workerWrapper.workSpec;
                                String uuid = workerWrapper.workUuid;
                                if (ResultSuccessEmpty instanceof ResultSuccess) {
                                    String str = FutureAwaitKt.TAG;
                                    WorkLogger.logger().info(str, "Worker result SUCCESS for " + uuid);
                                    // A stopped spec is rescheduled rather than marked SUCCEEDED,
                                    // so a stop that came during the run still wins over a
                                    // success.
                                    if (workSpec.isStopped()) {
                                        workerWrapper.rescheduleWork();
                                    } else {
                                        workSpecDao.setState(WorkState.SUCCEEDED, id);
                                        ImmutableDataMap outputData = ((ResultSuccess) ResultSuccessEmpty).outputData;
                                        outputData.getClass();
                                        TripDetailsDispatcher block = new TripDetailsDispatcher(outputData, 10, id);
                                        CoroutineLauncher.runBlocking(workSpecDao.database, false, true, block);
                                        workerWrapper.clock.getClass();
                                        long now = System.currentTimeMillis();
                                        SettingsBinder depDao = workerWrapper.dependencyDao;
                                        // A dependent moves from BLOCKED to ENQUEUED only once
                                        // WorkQuery kind 2 reports all its prerequisites
                                        // succeeded. It then gets enqueue time now and joins
                                        // unblockedIds. Dependents in other states are left alone.
                                        List dependentIds = depDao.getDependents(id);
                                        for (Object element : dependentIds) {
                                            String dep = (String) element;
                                            WorkState state1 = workSpecDao.getState(dep);
                                            if (state1 == WorkState.BLOCKED) {
                                                WorkQuery query1 = new WorkQuery(dep, 2);
                                                boolean areAllPrerequisitesSucceeded =
                                                        ((Boolean) CoroutineLauncher.runBlocking(depDao.database, true, false, query1)).booleanValue();
                                                if (areAllPrerequisitesSucceeded) {
                                                    String str6 = FutureAwaitKt.TAG;
                                                    WorkLogger.logger().info(str6, "Setting status to enqueued for ".concat(dep));
                                                    workSpecDao.setState(WorkState.ENQUEUED, dep);
                                                    workSpecDao.setLastEnqueueTime(now, dep);
                                                    workerWrapper.unblockedIds.add(dep);
                                                }
                                            }
                                        }
                                    }
                                    isReschedule = z;
                                } else if (!(ResultSuccessEmpty instanceof ResultRetry)) {
                                    // Any result that is neither success nor retry is treated as a
                                    // failure. A stopped spec is still rescheduled instead of
                                    // being failed.
                                    String str = FutureAwaitKt.TAG;
                                    WorkLogger.logger().info(str, "Worker result FAILURE for " + uuid);
                                    if (workSpec.isStopped()) {
                                        workerWrapper.rescheduleWork();
                                    } else {
                                        workerWrapper.finishWithFailure(ResultSuccessEmpty);
                                    }
                                    isReschedule = z;
                                } else {
                                    String str = FutureAwaitKt.TAG;
                                    // A retry sets stop reason -256 and always asks for a
                                    // reschedule, without touching the stored state here.
                                    WorkLogger.logger().info(str, "Worker result RETRY for " + uuid);
                                    workerWrapper.setStopReason(-256);
                                    isReschedule = true;
                                }
                            } else if (!state.isFinished()) {
                                // A state that is neither RUNNING nor finished means the run was
                                // interrupted, so stop reason -512 and a reschedule.
                                workerWrapper.setStopReason(-512);
                                isReschedule = true;
                            } else {
                                isReschedule = z;
                            }
                        } else {
                            isReschedule = z;
                        }
                        refBoolean.value = isReschedule;
                    } else if (result instanceof WorkResultFailure) {
                        // A failed run finishes the work with a fresh ResultFailure and never asks
                        // for a reschedule.
                        ResultFailure result3 = new ResultFailure();
                        WorkRunner.finishWork(workerWrapper, result3);
                        refBoolean.value = false;
                    } else if (result instanceof WorkResultStop) {
                        // For a stop, the reschedule flag is whatever requestStop returns for the
                        // stop reason carried in the result.
                        WorkResultStop resultStop = (WorkResultStop) result;
                        refBoolean.value = WorkRunner.requestStop(workerWrapper, resultStop.stopReason);
                    } else if (result instanceof WorkResultRetry) {
                        // A retry that should retry goes through requestStop with -256, the same
                        // reason the RETRY branch above sets. Otherwise the work finishes with a
                        // ResultFailure.
                        WorkResultRetry resultRetry = (WorkResultRetry) result;
                        if (resultRetry.shouldRetry) {
                            z = WorkRunner.requestStop(workerWrapper, -256);
                        } else {
                            ResultFailure result4 = new ResultFailure();
                            WorkRunner.finishWork(workerWrapper, result4);
                        }
                        refBoolean.value = z;
                    } else {
                        // Any other result type goes to AppLog.throwUnexpected.
                        AppLog.throwUnexpected();
                    }
                    return;
                }
}
