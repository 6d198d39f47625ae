package unnamed

import android.content.Context
import android.net.Uri
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Writes a trip as a GPX 1.1 file (GpxExportCoroutine, which reads these fields): the app context
 * for the content resolver, the trip repository, the app files (track files) and the namer that
 * names an unnamed trip after its sport.
 */
class TripFileExporter(
    @JvmField val context: Context,
    @JvmField val tripStore: TrackingManager,
    @JvmField val appFiles: AppFiles,
    @JvmField val activityNamer: ActivityNamer,
) {
    /** Exports trip tripId to uri; returns the document's file name, or null when nothing was written. */
    suspend fun exportToUri(uri: Uri, tripId: Long): String? =
        suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            GpxExportCoroutine(uri, this, tripId, cont).invokeSuspend(Unit)
        } as String?
}
