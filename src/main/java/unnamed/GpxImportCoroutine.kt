package unnamed

import android.content.Context
import android.net.Uri
import androidx.work.impl.WorkDatabase_Impl
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject
import quanovex.biz.gpstrack.trip.history.import_.service.GpxImportService
import quanovex.biz.gpstrack.trip.service.TrackingService

/**
 * Suspendable block shared by several tasks; [caseIndex] selects which one runs.
 */
class GpxImportCoroutine : SuspendBlock, TwoArgFunction {
    @JvmField var label: Int = 0
    @JvmField val caseIndex: Int
    @JvmField var heldValue: Any? = null
    @JvmField val argFirst: Any?
    @JvmField val argSecond: Any?
    @JvmField val argThird: Any?

    constructor(
        heldValue: Any?,
        argFirst: Any?,
        argSecond: Any?,
        argThird: Any?,
        completion: Resumable?,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.heldValue = heldValue
        this.argFirst = argFirst
        this.argSecond = argSecond
        this.argThird = argThird
    }

    constructor(
        argFirst: Any?,
        argSecond: Any?,
        argThird: Any?,
        completion: Resumable?,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.argFirst = argFirst
        this.argSecond = argSecond
        this.argThird = argThird
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (caseIndex) {
            0 -> (create(p2 as Resumable?, p1 as TaskScope?) as GpxImportCoroutine).invokeSuspend(unit)
            1 -> (create(p2 as Resumable?, p1 as TaskScope?) as GpxImportCoroutine).invokeSuspend(unit)
            2 -> (create(p2 as Resumable?, p1 as TaskScope?) as GpxImportCoroutine).invokeSuspend(unit)
            3 -> (create(p2 as Resumable?, p1 as TaskScope?) as GpxImportCoroutine).invokeSuspend(unit)
            4 -> (create(p2 as Resumable?, p1 as ValueCollector?) as GpxImportCoroutine).invokeSuspend(unit)
            else -> (create(p2 as Resumable?, p1 as TaskScope?) as GpxImportCoroutine).invokeSuspend(unit)
        }
    }

    override fun create(completion: Resumable?, value: Any?): Resumable {
        return when (caseIndex) {
            0 -> GpxImportCoroutine(
                argFirst as MapTrackingController?,
                argSecond as ArrayList<*>?,
                argThird as GpxImportService?,
                completion,
                0
            )
            1 -> GpxImportCoroutine(
                argFirst as MapTrackingController?,
                argSecond as Uri?,
                argThird as GpxImportService?,
                completion,
                1
            )
            2 -> GpxImportCoroutine(
                heldValue as RemoteJsonRequest?,
                argFirst as Map<*, *>?,
                argSecond as JsonCallback?,
                argThird as ErrorCallback?,
                completion,
                2
            )
            3 -> GpxImportCoroutine(
                heldValue as TrackingService?,
                argFirst as TripStartParams?,
                argSecond as ActivityType?,
                argThird as String?,
                completion,
                3
            )
            4 -> {
                val coroutine = GpxImportCoroutine(
                    argFirst as TableWatcher?,
                    argSecond as IntArray?,
                    argThird as Array<String>?,
                    completion,
                    4
                )
                coroutine.heldValue = value
                coroutine
            }
            else -> GpxImportCoroutine(
                heldValue as WorkerTask?,
                argFirst as WorkSpecInfo?,
                argSecond as WorkForegroundLauncher?,
                argThird as Context?,
                completion,
                5
            )
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (caseIndex) {
            0 -> importFiles(result)
            1 -> importFolder(result)
            2 -> fetchRequest(result)
            3 -> startTrip(result)
            4 -> loadFiles(result)
            else -> updateNotification(result)
        }
    }

    /**
     * Runs the file import off the main thread, then reports the outcome on the main dispatcher.
     * label 0 starts, 1 resumes after the import, 2 after the success report, 3 after the failure
     * report.
     */
    private fun importFiles(result: Any?): Any? {
        val gpxImportService = argThird as GpxImportService
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        var ex: Throwable? = null
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                try {
                    val importer = argFirst as MapTrackingController
                    val files = argSecond as ArrayList<*>
                    // label is set before the suspending call, so a resume lands in the matching
                    // branch.
                    label = 1
                    if (importer.importFiles(files, gpxImportService, this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    // A failure thrown while the import starts is kept, not rethrown, so it still
                    // reaches the failure report below.
                    ex = e
                }
            }
            1 -> {
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Throwable) {
                    ex = e
                }
            }
            2 -> {
                try {
                    ResultChecks.throwOnFailure(result)
                    return unit
                } catch (e: Throwable) {
                    ex = e
                }
            }
            3 -> {
                // The failure was stored in heldValue before suspending, because locals do not
                // survive a suspension.
                ex = heldValue as Throwable?
                ResultChecks.throwOnFailure(result)
                return reportImportError(gpxImportService, ex)
            }
            else -> {
                AppLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (ex == null) {
            try {
                // Runs only when no failure was caught. Case 0 is the success status for a file
                // list.
                val block = ImportStatusBlock(gpxImportService, null, 0)
                label = 2
                if (Coroutines.withContext(MainDispatcherHolder.dispatcher, block, this) === suspended) {
                    return suspended
                }
                return unit
            } catch (e: Throwable) {
                ex = e
            }
        }
        // Case 1 is the failure status. Failures from the import and from the success report both
        // end here.
        val block = ImportStatusBlock(gpxImportService, null, 1)
        // Kept across the suspension so case 3 can pass it to reportImportError.
        heldValue = ex
        label = 3
        if (Coroutines.withContext(MainDispatcherHolder.dispatcher, block, this) === suspended) {
            return suspended
        }
        return reportImportError(gpxImportService, ex)
    }

    /**
     * Same flow as importFiles for a folder Uri, with status cases 2 and 3 instead of 0 and 1.
     */
    private fun importFolder(result: Any?): Any? {
        val gpxImportService = argThird as GpxImportService
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        var ex: Throwable? = null
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                try {
                    val importer = argFirst as MapTrackingController
                    val rootFolder = argSecond as Uri
                    label = 1
                    if (importer.importFolder(rootFolder, gpxImportService, this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    ex = e
                }
            }
            1 -> {
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Throwable) {
                    ex = e
                }
            }
            2 -> {
                try {
                    ResultChecks.throwOnFailure(result)
                    return unit
                } catch (e: Throwable) {
                    ex = e
                }
            }
            3 -> {
                ex = heldValue as Throwable?
                ResultChecks.throwOnFailure(result)
                return reportImportError(gpxImportService, ex)
            }
            else -> {
                AppLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (ex == null) {
            try {
                val block = ImportStatusBlock(gpxImportService, null, 2)
                label = 2
                if (Coroutines.withContext(MainDispatcherHolder.dispatcher, block, this) === suspended) {
                    return suspended
                }
                return unit
            } catch (e: Throwable) {
                ex = e
            }
        }
        val block = ImportStatusBlock(gpxImportService, null, 3)
        heldValue = ex
        label = 3
        if (Coroutines.withContext(MainDispatcherHolder.dispatcher, block, this) === suspended) {
            return suspended
        }
        return reportImportError(gpxImportService, ex)
    }

    /**
     * An ImportFailure carries its own reason. Any other throwable, or none, is reported as
     * SessionCreationFailed.
     */
    private fun reportImportError(gpxImportService: GpxImportService, ex: Throwable?): Any? {
        if (ex is ImportFailure) {
            GpxImportService.finishWithError(gpxImportService, ex.reason)
        } else {
            GpxImportService.finishWithError(gpxImportService, ImportMessage.SessionCreationFailed)
        }
        return UnitValue.INSTANCE
    }

    /**
     * GETs JSON over HTTPS. A 200 body goes to the JsonCallback; a non-200 code or any Exception
     * goes to the ErrorCallback as text.
     */
    private fun fetchRequest(result: Any?): Any? {
        val errorCallback = argThird as ErrorCallback
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        val failure: Exception
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                try {
                    val connection = RemoteJsonRequest.urlOf(heldValue as RemoteJsonRequest?)
                        .openConnection() as HttpsURLConnection
                    connection.setRequestMethod("GET")
                    connection.setRequestProperty("Accept", "application/json")

                    // Set after the Accept default, so an Accept entry in the map replaces it.
                    for (headerEntry in (argFirst as Map<*, *>).entries) {
                        connection.setRequestProperty(headerEntry.key as String?, headerEntry.value as String?)
                    }

                    // Only 200 counts as success; for example, 204 or 304 takes the error path.
                    val code = connection.responseCode
                    if (code == 200) {
                        val inputStream = connection.inputStream
                        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                        val stringBuilder = StringBuilder()
                        while (true) {
                            // readLine drops line terminators, so the body is joined without
                            // newlines before parsing.
                            val line = bufferedReader.readLine() ?: break
                            stringBuilder.append(line)
                        }
                        bufferedReader.close()
                        inputStream.close()
                        val json = JSONObject(stringBuilder.toString())
                        val jsonCallback = argSecond as JsonCallback
                        label = 1
                        if (jsonCallback.onResult(json, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    // For example, a 404 gives "Bad response code: 404".
                    val errMess = "Bad response code: $code"
                    label = 2
                    errorCallback.onError(errMess, this)
                    return unit
                } catch (e: Exception) {
                    // Catches connection, read, JSON parse and JsonCallback failures alike.
                    failure = e
                }
            }
            1, 2 -> {
                try {
                    ResultChecks.throwOnFailure(result)
                    return unit
                } catch (e: Exception) {
                    failure = e
                }
            }
            3 -> {
                ResultChecks.throwOnFailure(result)
                return unit
            }
            else -> {
                AppLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Some exceptions have no message; toString then gives at least the class name.
        val message = failure.message ?: failure.toString()
        // Set to 3 so a resume after this report returns without calling the ErrorCallback again.
        label = 3
        errorCallback.onError(message, this)
        return unit
    }

    /**
     * Queues a DeferredAction with the trip arguments on the service session's action queue.
     */
    private fun startTrip(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val service = heldValue as TrackingService
                val actions = service.session.actions
                val action = DeferredAction(
                    1,
                    service,
                    argFirst as TripStartParams?,
                    argSecond as ActivityType?,
                    argThird as String?
                )
                label = 1
                if (actions.enqueue(action, this) === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> {
                AppLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        NothingValue.raise()
        return null
    }

    /**
     * Counts the tables as observed, optionally runs a SyncBlock on the database query context,
     * then collects changes. Every exit releases the tables again.
     */
    private fun loadFiles(result: Any?): Any? {
        val tableIds = argSecond as IntArray
        val watcher = argFirst as TableWatcher
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val collector: ValueCollector?
        var queryContext: Any? = null
        var switchContext = false
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                collector = heldValue as ValueCollector?
                if ((watcher.tableCounter as TableCounter).addTables(tableIds)) {
                    // The collector is kept in heldValue because it must survive the suspension.
                    heldValue = collector
                    label = 1
                    queryContext = Coroutines.queryContext(watcher.database as WorkDatabase_Impl, false, this)
                    if (queryContext === suspended) {
                        return suspended
                    }
                    switchContext = true
                }
            }
            1 -> {
                collector = heldValue as ValueCollector?
                ResultChecks.throwOnFailure(result)
                queryContext = result
                switchContext = true
            }
            2 -> {
                collector = heldValue as ValueCollector?
                ResultChecks.throwOnFailure(result)
            }
            3 -> {
                try {
                    ResultChecks.throwOnFailure(result)
                } catch (e: Throwable) {
                    (watcher.tableCounter as TableCounter).removeTables(tableIds)
                    throw e
                }
                // A normal end of collection still releases the tables and ends with an error, so
                // this block never completes normally.
                stopObserving(watcher, tableIds)
            }
            else -> {
                AppLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (switchContext) {
            val block = SyncBlock(watcher, null, 11)
            heldValue = collector
            label = 2
            if (Coroutines.withContext(queryContext as TaskContext?, block, this) === suspended) {
                return suspended
            }
        }
        try {
            val lastValues = ResultHolder()
            val feed = watcher.changeFeed as ChangeFeed
            val action = DeferredAction(lastValues, collector, argThird as Array<String>?, tableIds)
            // The collector now lives in the action, so it is not also held here.
            heldValue = null
            label = 3
            if (feed.collectChanges(action, this) === suspended) {
                return suspended
            }
        } catch (e: Throwable) {
            (watcher.tableCounter as TableCounter).removeTables(tableIds)
            throw e
        }
        stopObserving(watcher, tableIds)
    }

    // Releases the observed tables and ends with an error.
    private fun stopObserving(watcher: TableWatcher, tableIds: IntArray): Nothing {
        val error = UnexpectedEndError(5, false)
        (watcher.tableCounter as TableCounter).removeTables(tableIds)
        throw error
    }

    /**
     * Asks the worker for foreground info and applies it on the launcher's serial executor. label
     * 0 requests, 1 has the info, 2 has the update result.
     */
    private fun updateNotification(result: Any?): Any? {
        val tag = (argFirst as WorkSpecInfo).workerClassName
        val worker = heldValue as WorkerTask
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val foregroundResult: Any?
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val future = worker.requestForegroundInfo()
                label = 1
                foregroundResult = ForegroundAwait.await(future, worker, this)
                if (foregroundResult === suspended) {
                    return suspended
                }
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                foregroundResult = result
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                return result
            }
            else -> {
                AppLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val foregroundInfo = foregroundResult as ForegroundNotice?
        if (foregroundInfo == null) {
            // A missing ForegroundInfo is logged and the block ends with null; no update is made.
            AppLog.fail(TextJoin.join3("Worker was marked important (", tag, ") but did not provide ForegroundInfo"))
            return null
        }
        WorkLogger.get().debug(WorkForegroundTags.TAG, "Updating notification for $tag")
        val launcher = argSecond as WorkForegroundLauncher
        val ctx = argThird as Context
        val uuid = worker.parameters.id
        // The serial executor keeps successive updates for the same launcher in order.
        val updateExecutor = launcher.taskExecutor.serialExecutor
        val task = SyncTask(launcher, uuid, foregroundInfo, ctx)
        val future = FutureBuilder.fromCallback(ExecutorJob(updateExecutor, 3, task))
        label = 2
        val awaited = FutureAwait.await(future, this)
        if (awaited !== suspended) {
            return awaited
        }
        return suspended
    }
}
