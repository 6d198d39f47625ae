/*
 * Holds the bodies of resumable coroutine state machines. A `when` builds a fresh
 * GpxImportCoroutine for case numbers 2 to 5, and four step functions each switch on `label`.
 * Before every suspending call a step stores its next label, and any locals it needs later go into
 * `heldValue`. It returns COROUTINE_SUSPENDED to pause, and on resume it passes the delivered
 * result through Results.throwOnFailure first. fetchRequest does an HTTPS GET, startTrip queues a
 * trip start on the tracking session, loadFiles observes database tables, and updateNotification
 * pushes a worker's foreground notice.
 */
package unnamed

/**
 * Lines of GpxImportCoroutine's merged library lambdas (cases 2 to 5) that need library internals
 * no served version has or are unused; moved here verbatim and kept out of the build
 * (build-excludes).
 */
class GpxImportCoroutineLibraryRoles {
            /**
             * Each case makes a new instance whose last argument is its case number, so that
             * instance runs the matching step function. Case 2 carries the RemoteJsonRequest, its
             * header map and the JSON and error callbacks.
             */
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
            /**
             * Case 4 gives the constructor no held value; it is set just after from `value`, and
             * loadFiles reads it as the ValueCollector at label 0.
             */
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

    /**
     * Label 0 sends the request. Labels 1 and 2 resume after the JSON or error callback, and label
     * 3 resumes after an exception was reported. An exception at label 0, 1 or 2 falls to the end,
     * which reports its message, or toString when it has none, and moves to label 3. For example,
     * a 404 reply calls onError("Bad response code: 404") with label 2.
     */
    private fun fetchRequest(result: Any?): Any? {
        val errorCallback = argThird as ErrorCallback
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        val failure: Exception
        when (label) {
            0 -> {
                Results.throwOnFailure(result)
                try {
                    val connection = RemoteJsonRequest.urlOf(heldValue as RemoteJsonRequest?)
                        .openConnection() as HttpsURLConnection
                    connection.setRequestMethod("GET")
                    connection.setRequestProperty("Accept", "application/json")

                    // setRequestProperty replaces an existing value for the same key, so a header
                    // map entry named Accept overrides the JSON default set above.
                    for (headerEntry in (argFirst as Map<*, *>).entries) {
                        connection.setRequestProperty(headerEntry.key as String?, headerEntry.value as String?)
                    }

                    // Reading responseCode performs the request; only 200 is read, and every other
                    // code, including other 2xx codes, goes to the error callback.
                    val code = connection.responseCode
                    if (code == 200) {
                        val inputStream = connection.inputStream
                        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                        val stringBuilder = StringBuilder()
                        // Lines are joined without separators, which the JSON parser accepts
                        // because raw line breaks may appear only between tokens.
                        while (true) {
                            val line = bufferedReader.readLine() ?: break
                            stringBuilder.append(line)
                        }
                        bufferedReader.close()
                        inputStream.close()
                        val json = JSONObject(stringBuilder.toString())
                        val jsonCallback = argSecond as JsonCallback
                        // The label is stored before the callback, so a suspended callback resumes
                        // at step 1 instead of sending the request again.
                        label = 1
                        if (jsonCallback.onResult(json, this) === suspended) {
                            return suspended
                        }
                        return unit
                    }
                    val errMess = "Bad response code: $code"
                    label = 2
                    errorCallback.onError(errMess, this)
                    return unit
                } catch (e: Exception) {
                    failure = e
                }
            }
            1, 2 -> {
                try {
                    Results.throwOnFailure(result)
                    return unit
                } catch (e: Exception) {
                    failure = e
                }
            }
            // A failure after the error report is thrown to the caller rather than reported again,
            // so the error callback is not re-entered.
            3 -> {
                Results.throwOnFailure(result)
                return unit
            }
            else -> {
                Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val message = failure.message ?: failure.toString()
        label = 3
        errorCallback.onError(message, this)
        return unit
    }

    /**
     * Enqueues a DeferredAction of kind 1 carrying the service, trip parameters, activity type and
     * string. Once the enqueue completes, either at once or on resume at label 1, it calls
     * NothingValue.raise().
     */
    private fun startTrip(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                Results.throwOnFailure(result)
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
            1 -> Results.throwOnFailure(result)
            else -> {
                Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        NothingValue.raise()
        return null
    }

    /**
     * When addTables returns true, this step obtains the query context (label 1) and runs
     * SyncBlock kind 11 in it (label 2). When it returns false, it goes straight to collecting
     * changes (label 3). The collector is kept in heldValue across each suspension because locals
     * do not survive a resume.
     */
    private fun loadFiles(result: Any?): Any? {
        val tableIds = argSecond as IntArray
        val watcher = argFirst as TableWatcher
        val suspended = COROUTINE_SUSPENDED
        val collector: ValueCollector?
        var queryContext: Any? = null
        var switchContext = false
        when (label) {
            0 -> {
                Results.throwOnFailure(result)
                collector = heldValue as ValueCollector?
                if ((watcher.tableCounter as TableCounter).addTables(tableIds)) {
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
                Results.throwOnFailure(result)
                queryContext = result
                switchContext = true
            }
            2 -> {
                collector = heldValue as ValueCollector?
                Results.throwOnFailure(result)
            }
            3 -> {
                try {
                    Results.throwOnFailure(result)
                } catch (e: Throwable) {
                    (watcher.tableCounter as TableCounter).removeTables(tableIds)
                    throw e
                }
                stopObserving(watcher, tableIds)
            }
            else -> {
                Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // This is only reached with a context after addTables succeeded, at label 0 without
        // suspending or at label 1 with the resumed result.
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
            // heldValue is cleared here because the collector now lives inside the action passed
            // to collectChanges.
            heldValue = null
            label = 3
            if (feed.collectChanges(action, this) === suspended) {
                return suspended
            }
        } catch (e: Throwable) {
            (watcher.tableCounter as TableCounter).removeTables(tableIds)
            throw e
        }
        // collectChanges returning, at once or on resume at label 3, ends the flow through
        // stopObserving's error.
        stopObserving(watcher, tableIds)
    }

    // Releases the observed tables and ends with an error.
    private fun stopObserving(watcher: TableWatcher, tableIds: IntArray): Nothing {
        val error = UnexpectedEndError(5, false)
        (watcher.tableCounter as TableCounter).removeTables(tableIds)
        throw error
    }

    /**
     * Label 0 asks the worker for its foreground info and awaits it, and label 1 resumes with that
     * info. A null info logs a failure and returns null. Otherwise a SyncTask runs through
     * ExecutorJob kind 3 on the launcher's serial executor, and its awaited result is returned
     * unchanged, directly or at label 2.
     */
    private fun updateNotification(result: Any?): Any? {
        val tag = (argFirst as WorkSpecInfo).workerClassName
        val worker = heldValue as WorkerTask
        val suspended = COROUTINE_SUSPENDED
        val foregroundResult: Any?
        when (label) {
            0 -> {
                Results.throwOnFailure(result)
                val future = worker.requestForegroundInfo()
                label = 1
                foregroundResult = ForegroundAwait.await(future, worker, this)
                if (foregroundResult === suspended) {
                    return suspended
                }
            }
            1 -> {
                Results.throwOnFailure(result)
                foregroundResult = result
            }
            2 -> {
                Results.throwOnFailure(result)
                return result
            }
            else -> {
                Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val foregroundInfo = foregroundResult as ForegroundNotice?
        if (foregroundInfo == null) {
            Logger2.fail(TextJoin.join3("Worker was marked important (", tag, ") but did not provide ForegroundInfo"))
            return null
        }
        WorkLogger.get().debug(WorkForegroundTags.TAG, "Updating notification for $tag")
        val launcher = argSecond as WorkForegroundLauncher
        val ctx = argThird as Context
        val uuid = worker.parameters.id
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
