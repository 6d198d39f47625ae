/*
 * Runs one of two GPX import jobs as a suspend lambda state machine, picked by caseIndex: case 0
 * imports a list of file Uris and case 1 a folder Uri, both through MapTrackingController. invoke
 * builds a fresh instance with create and drives it through invokeSuspend, while label records
 * where to resume after each suspension. After the import, an ImportStatusBlock runs on
 * Dispatchers.Main in a success or failure variant, and any failure ends in reportImportError on
 * the GpxImportService. heldValue carries the caught exception across the last suspension.
 */
package unnamed

import android.content.Context
import android.net.Uri
import java.io.BufferedReader
import java.io.InputStreamReader
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import quanovex.biz.gpstrack.trip.history.import_.service.GpxImportService
import quanovex.biz.gpstrack.trip.service.TrackingService

/**
 * Suspendable block shared by several tasks; [caseIndex] selects which one runs.
 */
class GpxImportCoroutine : SuspendBlock, Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 before the import starts, 1 while it runs, 2 while the success status block
     * runs, 3 while the failure status block runs. Any other value lands in the else branch.
     */
    @JvmField var label: Int = 0
    @JvmField val caseIndex: Int
    /**
     * In the import paths this holds the exception saved just before the failure status block
     * suspends, so it can be read back when the coroutine resumes at label 3.
     */
    @JvmField var heldValue: Any? = null
    @JvmField val argFirst: Any?
    @JvmField val argSecond: Any?
    @JvmField val argThird: Any?

    constructor(
        heldValue: Any?,
        argFirst: Any?,
        argSecond: Any?,
        argThird: Any?,
        completion: Continuation<*>?,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.heldValue = heldValue
        this.argFirst = argFirst
        this.argSecond = argSecond
        this.argThird = argThird
    }

    /**
     * Used by create: heldValue stays null and label starts at 0.
     */
    constructor(
        argFirst: Any?,
        argSecond: Any?,
        argThird: Any?,
        completion: Continuation<*>?,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.argFirst = argFirst
        this.argSecond = argSecond
        this.argThird = argThird
    }

    /**
     * p1 is the receiver (a CoroutineScope, or a FlowCollector for case 4) and p2 the completion.
     * Each call builds a new instance through create, so the state machine always starts at label
     * 0 and this instance's label is left alone.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        return when (caseIndex) {
            0 -> (create(p2 as Continuation<*>?, p1 as CoroutineScope?) as GpxImportCoroutine).invokeSuspend(unit)
            1 -> (create(p2 as Continuation<*>?, p1 as CoroutineScope?) as GpxImportCoroutine).invokeSuspend(unit)
            2 -> (create(p2 as Continuation<*>?, p1 as CoroutineScope?) as GpxImportCoroutine).invokeSuspend(unit)
            3 -> (create(p2 as Continuation<*>?, p1 as CoroutineScope?) as GpxImportCoroutine).invokeSuspend(unit)
            4 -> (create(p2 as Continuation<*>?, p1 as kotlinx.coroutines.flow.FlowCollector<*>?) as GpxImportCoroutine).invokeSuspend(unit)
            else -> (create(p2 as Continuation<*>?, p1 as CoroutineScope?) as GpxImportCoroutine).invokeSuspend(unit)
        }
    }

    /**
     * Copies the three arguments into a new instance tied to completion; value is not used. Only
     * cases 0 and 1 can be built, and any other case throws.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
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
            // Cases 2 to 5 are other lambdas R8 merged in (library-internal or unused; nothing
            // creates them): their branches are in GpxImportCoroutineLibraryRoles.kt.
            else -> throw UnsupportedOperationException("GpxImportCoroutine case $caseIndex is not an import")
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (caseIndex) {
            0 -> importFiles(result)
            1 -> importFolder(result)
            else -> throw UnsupportedOperationException("GpxImportCoroutine case $caseIndex is not an import")
        }
    }

    /**
     * Trace: if the import finishes without suspending, ex stays null, label becomes 2 and status
     * block 0 runs on Main, then Unit is returned. If the import throws an ImportFailure, status
     * block 1 runs instead, then its reason is shown.
     */
    private fun importFiles(result: Any?): Any? {
        val gpxImportService = argThird as GpxImportService
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        var ex: Throwable? = null
        when (label) {
            0 -> {
                // This check sits outside the try, so a failed first result is thrown to the
                // caller instead of being reported as an import error.
                Results.throwOnFailure(result)
                try {
                    val importer = argFirst as MapTrackingController
                    val files = argSecond as ArrayList<*>
                    // Set before starting the call, so that a suspended import resumes in branch
                    // 1.
                    label = 1
                    if ((suspend { importer.importFiles(files as List<Uri>, gpxImportService) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    ex = e
                }
            }
            1 -> {
                try {
                    // Rethrows a failure the import passed back on resume, so it reaches the error
                    // path through ex.
                    Results.throwOnFailure(result)
                } catch (e: Throwable) {
                    ex = e
                }
            }
            2 -> {
                try {
                    Results.throwOnFailure(result)
                    // The success status block finished. If it failed instead, the catch sends
                    // control to the failure block and the error report.
                    return unit
                } catch (e: Throwable) {
                    ex = e
                }
            }
            3 -> {
                // Restores the exception saved at the failure step, because locals do not survive
                // the suspension.
                ex = heldValue as Throwable?
                Results.throwOnFailure(result)
                return reportImportError(gpxImportService, ex)
            }
            else -> {
                // Any other label means a resume without a start; null is returned after the
                // Logger2.fail call.
                Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (ex == null) {
            try {
                // Variants 0 and 1 pair with the files import, and 2 and 3 with the folder import.
                val block = ImportStatusBlock(gpxImportService, null, 0)
                label = 2
                // A suspended result means the coroutine resumes later at label 2 with the block's
                // outcome.
                if (Coroutines.withContext(Dispatchers.Main, block, this) === suspended) {
                    return suspended
                }
                return unit
            } catch (e: Throwable) {
                ex = e
            }
        }
        val block = ImportStatusBlock(gpxImportService, null, 1)
        // Stored before label changes so that the branch at label 3 can pass the same exception to
        // reportImportError.
        heldValue = ex
        label = 3
        if (Coroutines.withContext(Dispatchers.Main, block, this) === suspended) {
            return suspended
        }
        return reportImportError(gpxImportService, ex)
    }

    /**
     * Same label flow as importFiles, but it imports everything under one root Uri and uses status
     * variants 2 and 3.
     */
    private fun importFolder(result: Any?): Any? {
        val gpxImportService = argThird as GpxImportService
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        var ex: Throwable? = null
        when (label) {
            0 -> {
                Results.throwOnFailure(result)
                try {
                    val importer = argFirst as MapTrackingController
                    val rootFolder = argSecond as Uri
                    label = 1
                    if ((suspend { importer.importFolder(rootFolder, gpxImportService) }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    ex = e
                }
            }
            1 -> {
                try {
                    Results.throwOnFailure(result)
                } catch (e: Throwable) {
                    ex = e
                }
            }
            2 -> {
                try {
                    Results.throwOnFailure(result)
                    return unit
                } catch (e: Throwable) {
                    ex = e
                }
            }
            3 -> {
                ex = heldValue as Throwable?
                Results.throwOnFailure(result)
                return reportImportError(gpxImportService, ex)
            }
            else -> {
                Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (ex == null) {
            try {
                val block = ImportStatusBlock(gpxImportService, null, 2)
                label = 2
                if (Coroutines.withContext(Dispatchers.Main, block, this) === suspended) {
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
        if (Coroutines.withContext(Dispatchers.Main, block, this) === suspended) {
            return suspended
        }
        return reportImportError(gpxImportService, ex)
    }

    /**
     * An ImportFailure supplies its own reason, while any other throwable, or null, is shown as
     * SessionCreationFailed. The result is always Unit, which ends the coroutine.
     */
    private fun reportImportError(gpxImportService: GpxImportService, ex: Throwable?): Any? {
        if (ex is ImportFailure) {
            GpxImportService.showImportError(gpxImportService, ex.reason)
        } else {
            GpxImportService.showImportError(gpxImportService, ImportMessage.SessionCreationFailed)
        }
        return Unit
    }

    // Cases 2 to 5 (Firebase Sessions' settings fetch, the tracking service's trip start, which
    // TrackingService no longer launches through here, Room's table-observing flow and WorkManager's
    // foreground update: library-internal or unused, never constructed) are in
    // GpxImportCoroutineLibraryRoles.kt.
}
