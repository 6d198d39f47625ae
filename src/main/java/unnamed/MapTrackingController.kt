package unnamed

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.text.TextUtils
import android.util.Log
import androidx.preference.PreferenceManager
import com.github.mikephil.charting.utils.ViewPortHandler
import com.google.common.base.Charsets
import com.google.common.hash.Hashing
import com.sylevel.vmfit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import quanovex.biz.gpstrack.trip.history.import_.service.GpxImportService
import java.io.File
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Shared holder whose constructors fill the same fields for different roles: the Crashlytics file
 * store, the GPX folder importer, the chart value transformer, the map and user settings, and the
 * user metadata of a session.
 */
class MapTrackingController {
    /**
     * Each field's meaning depends on which constructor built the instance. Calling a member meant
     * for another role fails its cast with a ClassCastException.
     */
    @JvmField
    var first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    var fourth: Any?

    @JvmField
    val fifth: Any?

    @JvmField
    val sixth: Any?

    @JvmField
    val seventh: Any?

    /**
     * The same object as second, under the name most readers use (the Context in the settings
     * role).
     */
    @JvmField
    val context: Any?

    /**
     * The same object as seventh, under the name most readers use (the default SharedPreferences
     * in the settings role).
     */
    @JvmField
    val preferences: Any?

    /** The settings role's unit-change listener, held here: the preferences hold their listeners only weakly. */
    private var preferenceListener: Any? = null

    /**
     * Creates the Crashlytics directory layout below the files directory of the app.
     */
    constructor(context: Context) {
        // The process name is known from Android 9 on; before that it stays empty.
        val processName = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else null) ?: ""
        first = processName
        second = context.filesDir
        // An empty process name falls back to the single legacy folder. A name over 40 characters
        // is hashed. Otherwise every character other than a letter, digit or dot becomes an
        // underscore, so "com.app:remote" gives ".crashlytics.v3/com.app_remote".
        val dirName = if (!processName.isEmpty())
            ".crashlytics.v3" + File.separator +
                (if (processName.length > 40) @Suppress("DEPRECATION") Hashing.sha1().hashString(processName, Charsets.UTF_8).toString()
                else processName.replace(Regex("[^a-zA-Z0-9.]"), "_"))
        else ".com.google.firebase.crashlytics.files.v1"
        val rootDir = File(second as File, dirName)
        ensureDirectoryStatic(rootDir)
        third = rootDir
        val openSessionsDir = File(third as File, "open-sessions")
        ensureDirectoryStatic(openSessionsDir)
        fourth = openSessionsDir
        val reportsDir = File(third as File, "reports")
        ensureDirectoryStatic(reportsDir)
        fifth = reportsDir
        val priorityReportsDir = File(third as File, "priority-reports")
        ensureDirectoryStatic(priorityReportsDir)
        sixth = priorityReportsDir
        val nativeReportsDir = File(third as File, "native-reports")
        ensureDirectoryStatic(nativeReportsDir)
        seventh = nativeReportsDir
        this.context = second
        preferences = seventh
    }

    /**
     * Creates the GPX importer.
     */
    constructor(
        context: Context,
        sessionStore: ImportSessionStore,
        tripRepository: AppFiles,
        locationRepository: DriveServiceBuilder,
        statsRepository: ActivityNamer,
    ) {
        first = context
        second = sessionStore
        third = tripRepository
        fourth = locationRepository
        fifth = statsRepository
        sixth = RouteAccumulator()
        seventh = LegacyAdapter(15)
        this.context = second
        preferences = seventh
    }

    /**
     * Creates the transformer between chart values and pixels of the given viewport.
     */
    constructor(viewport: ViewPortHandler) {
        first = Matrix()
        second = Matrix()
        fourth = FloatArray(1)
        fifth = Matrix()
        sixth = FloatArray(2)
        seventh = Matrix()
        Matrix()
        third = viewport
        context = second
        preferences = seventh
    }

    /**
     * Creates the settings access and loads the light and dark map styles for the default language.
     */
    constructor(context: Context, scope: CoroutineScope) {
        second = context
        third = scope
        fifth = MutableStateFlow<Any?>(null)
        sixth = MutableSharedFlow<Any?>()
        seventh = PreferenceManager.getDefaultSharedPreferences(context)
        val listener = PreferenceChangeListener(0, this)
        // Seeds a weight of 0 on first run, so the weight key always holds a string that
        // getUserWeight can parse.
        if (!(seventh as SharedPreferences).contains(context.getString(R.string.pref_key_user_weight))) {
            setUserWeight(0f)
        }
        preferenceListener = listener
        (seventh as SharedPreferences).registerOnSharedPreferenceChangeListener(listener)

        // Both styles are built once with the language current at construction; a later locale
        // change does not rebuild them.
        val defaultLocale = Locale.getDefault().language
        first = loadMapStyle(context, "map_style_light_reduced_poi.json", defaultLocale)
        // The asset name contains a space and must match the asset file exactly.
        fourth = loadMapStyle(context, "map_style_dark reduced_poi.json", defaultLocale)
        this.context = second
        preferences = seventh
    }

    /**
     * Creates the user metadata of the given session, stored through the given file store.
     */
    constructor(sessionId: String, fileStore: MapTrackingController, worker: BackgroundWorker) {
        fourth = KeyValueStore(this, false)
        fifth = KeyValueStore(this, true)
        sixth = AssignmentRegistry()
        seventh = AtomicMarkableReference<Any?>(null, false)
        first = sessionId
        second = MetadataFileStore(fileStore)
        third = worker
        context = second
        preferences = seventh
    }

    /**
     * Deletes the given directory below the files directory, if it exists.
     */
    fun deletePreviousFiles(name: String) {
        // The name is resolved against the files directory, not the Crashlytics root, so it can
        // reach sibling folders of that root.
        val file = File(second as File, name)
        if (file.exists() && deleteRecursive(file)) {
            val message = "Deleted previous Crashlytics file system: " + file.path
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
        }
    }

    /**
     * Returns the file of the given name in the directory of the given session, creating the
     * directory if needed.
     */
    fun getSessionFile(sessionId: String, fileName: String): File {
        // In the file-store role, fourth is the open-sessions directory, so each session gets its
        // own subfolder there.
        val sessionDir = File(fourth as File, sessionId)
        sessionDir.mkdirs()
        return File(sessionDir, fileName)
    }

    fun setUserWeight(weight: Float) {
        val prefs = (seventh as SharedPreferences).edit()
        prefs.putString((second as Context).getString(R.string.pref_key_user_weight), weight.toString())
        prefs.apply()
    }

    /**
     * Checks the name and the MIME type of a single GPX file and imports it into the given session.
     */
    suspend fun importGpxFile(sessionId: Long, fileName: String, fileUri: Uri): ImportMessage {
        // This check ignores case, so "track.GPX" passes here just as importFolder accepts it.
        if (!fileName.endsWith(".gpx", true)) {
            return ImportMessage.InvalidGpxFile
        }
        val mimeType = (first as Context).contentResolver.getType(fileUri)
        if (mimeType == null || mimeType.isEmpty()) {
            return ImportMessage.InvalidGpxFile
        }
        // Only these two MIME types pass; any other type rejects the file before parsing.
        if (mimeType != "application/gpx+xml" && mimeType != "application/octet-stream") {
            return ImportMessage.InvalidGpxFile
        }
        // Parsing and database writes run on the IO dispatcher, not the caller's context.
        return withContext(Dispatchers.IO) {
            GpxTrackImporter.importTrack(this@MapTrackingController, fileUri, fileName, sessionId)
        }
    }

    /**
     * Imports every *.gpx* file found directly in the document tree *documentsUri*.
     */
    @Throws(ImportFailure::class)
    suspend fun importFolder(documentsUri: Uri, service: GpxImportService): Any {
        val context = first as Context
        service.updateStatusText(context.getString(R.string.gpx_import_service_notification_message))

        // Reset the import session store before files are added.
        (second as ImportSessionStore).clearAll()
        // Turns the tree URI into its root document, then lists only that document's direct
        // children; subfolders are not searched.
        val treeUri = DocumentsContract.buildDocumentUriUsingTree(
            documentsUri, DocumentsContract.getTreeDocumentId(documentsUri)
        )
        val contentResolver = context.contentResolver
        val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
            treeUri, DocumentsContract.getDocumentId(treeUri)
        )
        val childUris = ArrayList<Uri>()
        var cursor: Cursor? = null
        try {
            // A failed query is only logged, leaving the list empty, which then ends in
            // EmptyFolder.
            cursor = contentResolver.query(childrenUri, arrayOf("document_id"), null, null, null)
            while (cursor!!.moveToNext()) {
                childUris.add(DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0)))
            }
        } catch (e: Exception) {
            Log.w("DocumentFile", "Failed query: $e")
        } finally {
            // Close failures: runtime exceptions propagate, checked ones are dropped.
            if (cursor != null) {
                try {
                    cursor.close()
                } catch (rethrown: RuntimeException) {
                    throw rethrown
                } catch (ignored: Exception) {
                }
            }
        }

        val uris = childUris.toTypedArray()
        val documents = Array(uris.size) { DocumentEntry(context, uris[it]) }
        val gpxDocuments = ArrayList<DocumentEntry>()
        for (document in documents) {
            // Only files (not directories) with a known MIME type and a *.gpx* name are imported.
            val mimeType = DocumentColumns.queryString(document.context, document.uri, "mime_type")
            // Directories and documents with no MIME type are skipped; the name check ignores
            // case.
            if ("vnd.android.document/directory" != mimeType && !TextUtils.isEmpty(mimeType)) {
                val name = DocumentColumns.queryString(document.context, document.uri, "_display_name")
                if (name != null && name.endsWith(".gpx", true)) {
                    gpxDocuments.add(document)
                }
            }
        }
        val documentFiles = gpxDocuments.map { it.uri }

        if (documentFiles.isEmpty()) {
            // No files to import.
            throw ImportFailure(ImportMessage.EmptyFolder)
        }
        // importFiles clears the session store again before adding sessions.
        return importFiles(documentFiles, service)
    }

    /**
     * Imports the given files one after another, each into its own import session, and records the
     * error code of files that could not be imported.
     */
    @Throws(ImportFailure::class)
    suspend fun importFiles(fileUris: List<Uri>, service: GpxImportService?): Any {
        val store = second as ImportSessionStore
        val context = first as Context
        if (service != null) {
            service.updateStatusText(context.getString(R.string.gpx_import_service_notification_message))
        }
        (store as ImportSessionStore).clearAll()
        for (uri: Uri in fileUris) {
            // Skip files without a display name.
            val fileName = DocumentColumns.queryString(context, uri, "_display_name") ?: continue

            service?.updateStatusText(
                context.getString(R.string.gpx_import_service_notification_processing_file, fileName)
            )
            val importAddResult = (store as ImportSessionStore).insertSession(fileName)

            // Abort if the import session cannot be added.
            if (importAddResult <= 0L) {
                throw ImportFailure(
                    ImportMessage.SessionCreationFailed
                )
            }

            val result = importGpxFile(importAddResult, fileName, uri)
            // TripInsertFailed aborts everything. The three per-file errors are written to that
            // file's session and the loop goes on. Any other result needs no record.
            when (result) {
                ImportMessage.TripInsertFailed ->
                    throw ImportFailure(ImportMessage.TripInsertFailed)

                ImportMessage.InvalidGpxFile,
                ImportMessage.FailedToParseGpx,
                ImportMessage.OnlyRoutesAvailable -> {
                    // Store the error code in the import session.
                    val repository = store as ImportSessionStore
                    if (importAddResult > 0L) {
                        val database = (repository.dbHelper as AppContainer).getDatabase()
                        if (importAddResult > 0L) {
                            val selection = String.format(Locale.US, "%s = ?", "session_id")
                            val selectionArgs = arrayOf(importAddResult.toString())
                            val values = ContentValues()
                            values.put("error_code", result.code)
                            // The update is committed only when it reports a count of 0 or more;
                            // otherwise the transaction ends without being marked successful and
                            // is rolled back.
                            database.beginTransaction()
                            if (database.update("import_session", values, selection, selectionArgs) < 0) {
                                if (database.inTransaction()) {
                                    database.endTransaction()
                                }
                            } else if (database.inTransaction()) {
                                database.setTransactionSuccessful()
                                database.endTransaction()
                            }
                        }
                    }
                }

                else -> {}
            }
        }
        // Reaching here means no file aborted the run; per-file errors live only in the import
        // sessions.
        return true
    }

    /**
     * Returns the dark map style when the dark theme is active and the map is not kept light,
     * otherwise the light map style.
     */
    val mapStyle: String
        get() {
            val context = second as Context
            // Keep-map-light defaults to true, so the dark style is used only after the user turns
            // that setting off.
            return (if (ThemeUtils.isDarkTheme(context) &&
                !(seventh as SharedPreferences).getBoolean(context.getString(R.string.pref_key_keep_map_light), true)
            ) fourth else first) as String
        }

    /**
     * Gets the new measurement units each time the unit setting changes (emitted by the
     * preference listener's refresh, ResumeLambda kind 8).
     */
    @Suppress("UNCHECKED_CAST")
    val unitsChanges: kotlinx.coroutines.flow.Flow<UnitSystem>
        get() = sixth as kotlinx.coroutines.flow.Flow<UnitSystem>

    /**
     * Returns the measurement units stored in the settings.
     */
    val measurementUnits: UnitSystem
        get() {
            val preferences = seventh as SharedPreferences
            val key = (second as Context).getString(R.string.pref_key_measurement_units)
            val defaultUnits = UnitSystem.METRIC
            val value = preferences.getString(key, defaultUnits.index.toString())
            // The stored value is the unit index as a string; the default is the metric index.
            val id = value?.toInt() ?: defaultUnits.index
            return UnitSystem.entries.first { it.index == id }
        }

    /**
     * Returns the preferred sport stored in the settings.
     */
    val preferredSport: ActivityType
        get() {
            val entries = ActivityType.entries
            val id = (seventh as SharedPreferences).getInt(
                "com.sylevel.gpstrack.preferred.sport",
                ActivityType.CYCLING.ordinal
            )
            // The stored int is an ordinal, so reordering ActivityType changes which sport a saved
            // value means.
            return entries[id]
        }

    val trackingNotificationStyle: NotificationMode
        get() {
            val value = (seventh as SharedPreferences).getString(
                (second as Context).getString(R.string.pref_key_tracking_notification_style),
                "0"
            )
            val id = value?.toInt() ?: NotificationMode.SIMPLE.id
            // An id with no matching entry falls back to SIMPLE.
            return NotificationMode.entries.firstOrNull { it.id == id } ?: NotificationMode.SIMPLE
        }

    /**
     * Returns the user weight stored in the settings.
     */
    fun getUserWeight(): Float {
        val value = (seventh as SharedPreferences).getString(
            (second as Context).getString(R.string.pref_key_user_weight), "0"
        )
        // The weight is kept as a string, written with toString and read back with toFloat.
        return value?.toFloat() ?: 0f
    }

    /**
     * Returns whether background location access was requested; always true below Android 10.
     */
    fun isBackgroundLocationGranted(): Boolean {
        // Below Android 10 there is no separate background location permission, so the stored flag
        // is only consulted from Q on.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) true else (seventh as SharedPreferences).getBoolean(
            "com.sylevel.vmfit.is.background.location.requested", false
        )
    }

    /**
     * Transforms the specified *path* from values to pixels.
     */
    fun transformPath(path: Path) {
        // Order is value matrix, viewport center matrix, then offset matrix. invertPoints undoes
        // them in reverse, and the two must stay in step.
        path.transform(first as Matrix)
        path.transform((third as ViewPortHandler).matrixTouch)
        path.transform(second as Matrix)
    }

    /**
     * Transforms the given pixel position to values and stores them in *point*.
     */
    fun invertPoint(x: Float, y: Float, point: PointF) {
        val src = sixth as FloatArray
        src[0] = x
        src[1] = y
        invertPoints(src)
        // Results pass through the shared array in sixth, so a later call overwrites it.
        point.x = src[0]
        point.y = src[1]
    }

    /**
     * Transforms the given pixel coordinates to values in place.
     */
    fun invertPoints(src: FloatArray) {
        val invertMatrix2 = fifth as Matrix
        // Reset makes the first step an identity when the offset matrix cannot be inverted, since
        // Matrix.invert leaves its target untouched then.
        invertMatrix2.reset()
        (second as Matrix).invert(invertMatrix2)
        invertMatrix2.mapPoints(src)
        (third as ViewPortHandler).matrixTouch.invert(invertMatrix2)
        invertMatrix2.mapPoints(src)
        (first as Matrix).invert(invertMatrix2)
        invertMatrix2.mapPoints(src)
    }

    /**
     * Transforms the given value coordinates to pixels in place.
     */
    fun mapPoints2(src: FloatArray) {
        (first as Matrix).mapPoints(src)
        (third as ViewPortHandler).matrixTouch.mapPoints(src)
        (second as Matrix).mapPoints(src)
    }

    /**
     * Prepares the value matrix: translates by the negated minimums and scales the given ranges to
     * the clip rectangle, flipping the y axis.
     */
    fun updateMatrix(minX: Float, rangeX: Float, rangeY: Float, minY: Float) {
        val matrix = first as Matrix
        val viewport = third as ViewPortHandler
        // A zero range gives an infinite scale, which is replaced by 0. Example: clip width 500
        // and rangeX 100 give scaleX 5, so value 60 with minX 10 maps to (60 - 10) * 5 = 250.
        var scaleX = viewport.contentRect.width() / rangeX
        var scaleY = viewport.contentRect.height() / rangeY
        if (java.lang.Float.isInfinite(scaleX)) {
            scaleX = 0f
        }
        if (java.lang.Float.isInfinite(scaleY)) {
            scaleY = 0f
        }

        matrix.reset()
        // Translating before scaling puts the minimums at the origin. The negative y scale flips
        // the axis so larger values go up from the bottom edge set by resetTranslation.
        matrix.postTranslate(-minX, -minY)
        matrix.postScale(scaleX, -scaleY)
    }

    /**
     * Resets the offset matrix to the bottom-left corner of the clip rectangle.
     */
    fun resetTranslation() {
        val viewport = third as ViewPortHandler
        val matrix = second as Matrix
        matrix.reset()
        val transformedContentRect = viewport.contentRect
        // The y term equals transformedContentRect.bottom; with viewHeight 1000 and bottom 900 it
        // is 1000 - 100 = 900.
        matrix.postTranslate(
            transformedContentRect.left,
            viewport.chartHeight - (viewport.chartHeight - transformedContentRect.bottom)
        )
    }

    companion object {
        /**
         * Ensure that the the forwarded directory was created and is valid.
         *
         * @param dir the directory to be created
         */
        @JvmStatic
        @Synchronized
        fun ensureDirectoryStatic(dir: File) {
            // Synchronized on the companion, so concurrent callers do not race on the same
            // check-delete-create sequence.
            if (dir.exists()) {
                if (dir.isDirectory) {
                    return  // The directory we want exists! Nothing is left to do.
                }

                // Remove whatever unexpected file we found. Create the directory instead.
                val message = "Unexpected non-directory file: $dir; deleting file and creating new directory."
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
                dir.delete()
            }
            val success = dir.mkdirs()
            // A failed mkdirs is only logged; callers still get the File and must cope with a
            // missing directory.
            if (!success) {
                Log.e("FirebaseCrashlytics", "Could not create Crashlytics-specific directory: $dir", null)
            }
        }

        /**
         * Deletes the given file, or the given directory with all its contents.
         */
        @JvmStatic
        fun deleteRecursive(file: File): Boolean {
            // listFiles returns null for a regular file, which is then deleted directly. Failures
            // on children are ignored; only the top-level delete decides the result.
            val files = file.listFiles()
            if (files != null) {
                for (child in files) {
                    deleteRecursive(child)
                }
            }
            return file.delete()
        }

        /**
         * Returns a [List] containing the elements of the specified array, or an empty list if the
         * argument is `null`.
         */
        @JvmStatic
        fun <T> toList(elements: Array<T>?): List<T> = elements?.asList() ?: Collections.emptyList()

        /**
         * Loads the specified map style asset and replaces its English name lookup so that the name in
         * the given language is preferred.
         */
        @JvmStatic
        fun loadMapStyle(context: Context, styleName: String, defaultLocale: String): String {
            var str = context.assets.open(styleName).bufferedReader().use { it.readText() }

            // Force the given style to render the local label if applicable for the forwarded language.
            val nameKey = "name:$defaultLocale"
            val latinScriptLanguages = setOf(
                "af", "an", "arq", "az", "bm", "br", "bs", "ca", "ceb", "co", "cs", "cy", "da",
                "de", "dv", "ee", "en", "es", "et", "eu", "fi", "fj", "fo", "fr", "fy", "ga", "gd", "gl", "gn",
                "gsw", "gu", "haw", "hr", "ht", "hu", "ia", "id", "ie", "ig", "is", "it", "jv", "kg", "ki", "kl",
                "ku", "kw", "la", "lb", "lg", "ln", "lt", "lu", "lv", "mg", "mi", "ms", "mt", "na", "nb", "nds",
                "nl", "nn", "no", "nr", "nso", "ny", "oc", "om", "os", "pap", "pl", "pt", "qu", "rm", "rn", "rw",
                "sc", "sco", "sd", "se", "sg", "si", "sk", "sl", "sm", "sn", "so", "sq", "srp", "ss", "st", "su",
                "sv", "sw", "ta", "tet", "tg", "tk", "tn", "to", "tr", "ts", "tt", "tum", "tw", "ty", "uz", "ve",
                "vi", "vo", "wa", "wo", "xh", "yo", "za", "zu"
            )
            val mapLabelCoalesce: String
            // Latin-script languages are checked first, so codes also in the later sets ("uz",
            // "tt", "ku", "dv", "sd") take the Latin order. Only the non-Latin list puts the local
            // "name" right after the localized key. For "ru" that gives name:ru, name, name:en;
            // for "de" it gives name:de, name:en, ..., name.
            if (!latinScriptLanguages.contains(defaultLocale.lowercase(Locale.ROOT))) {
                val rightToLeftLanguages = setOf("ar", "fa", "ur", "ps", "he", "ku", "dv", "yi", "sd")
                if (!rightToLeftLanguages.contains(defaultLocale.lowercase(Locale.ROOT))) {
                    val nonLatinScriptLanguages = setOf(
                        "zh", "ja", "ko", "bg", "ru", "uk", "sr", "mk", "mn", "kk", "ky",
                        "be", "uz", "tt", "el"
                    )
                    mapLabelCoalesce = if (nonLatinScriptLanguages.contains(defaultLocale.lowercase(Locale.ROOT))) {
                        "\"coalesce\", [\"get\", \"$nameKey\"], [\"get\", \"name\"], [\"get\", \"name:en\"], [\"get\", \"name_int\"], [\"get\", \"name:latin\"]"
                    } else {
                        "\"coalesce\", [\"get\", \"$nameKey\"], [\"get\", \"name:en\"], [\"get\", \"name_int\"], [\"get\", \"name:latin\"], [\"get\", \"name\"]"
                    }
                } else {
                    mapLabelCoalesce =
                        "\"coalesce\", [\"get\", \"$nameKey\"], [\"get\", \"name:en\"], [\"get\", \"name_int\"], [\"get\", \"name:latin\"], [\"get\", \"name\"]"
                }
            } else {
                mapLabelCoalesce =
                    "\"coalesce\", [\"get\", \"$nameKey\"], [\"get\", \"name:en\"], [\"get\", \"name_int\"], [\"get\", \"name:latin\"], [\"get\", \"name\"]"
            }

            // Replace the English name lookup with the coalesce expression.
            str = str.replace("\"get\", \"name:en\"", mapLabelCoalesce)
            return str
        }
    }
}
