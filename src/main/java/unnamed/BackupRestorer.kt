/*
 * Restores app data from a user-chosen ZIP backup. The method checks the document's name and MIME
 * type, unpacks the archive into a new timestamped folder and reads properties.json, which lists a
 * settings file, trip JSON files, GPX files and FIT files. Each listed trip is checked, normalised
 * and staged in the import store under a new import session, while GPX and FIT files are only
 * checked for presence. Only after all checks pass does it write unit and weight preferences,
 * delete existing trips, move track files into app storage and run processImports. After
 * extraction, each failed check deletes the restore folder and clears the import store before
 * throwing BackupException.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.sylevel.vmfit.R
import quanovex.biz.gpstrack.db.types.TripRecord
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * Takes the repository that supplies the stores, context and preferences, plus the content Uri of
 * the chosen backup document.
 */
class BackupRestorer(private val restoreState: BackupRepository, private val backupUri: Uri) {

    /**
     * Returns true on success; every failure is thrown as BackupException (InvalidBackupFile or
     * FolderCreationFailed) rather than returned as false.
     */
    suspend fun restore(): Boolean {
        val importStore = restoreState.dataSource
        // Empties the import store before staging anything, so trips staged for this restore start
        // from a clean store.
        importStore.clearAll()

        val appFiles = restoreState.appFiles
        val tripStore = restoreState.tripStore
        val mapTracking = restoreState.mapTracking
        val context = restoreState.context
        // The returned session id is later attached to every restored trip through
        // setImportSessionId.
        val sessionId = importStore.insertSession("restore.zip")

        // ── Validate file name and MIME type ─────────────────
        val displayName = queryColumn(context, backupUri, "_display_name")
            ?: throw BackupException(RestoreError.InvalidBackupFile)

        // The check ignores case, so "Trips.ZIP" passes, while "trips.zip.txt" fails.
        if (!displayName.endsWith(".zip", ignoreCase = true)) {
            throw BackupException(RestoreError.InvalidBackupFile)
        }

        val mimeType = context.contentResolver.getType(backupUri)
            ?: throw BackupException(RestoreError.InvalidBackupFile)

        if (mimeType.isEmpty()) {
            throw BackupException(RestoreError.InvalidBackupFile)
        }
        // Only these two MIME types are accepted; a file named .zip but reported as any other type
        // is rejected.
        if (mimeType != "application/zip" && mimeType != "application/x-zip-compressed") {
            throw BackupException(RestoreError.InvalidBackupFile)
        }

        // ── Create destination folder ────────────────────────
        val destFolderPath =
            TripFileUtils.createBackupDir(context, System.currentTimeMillis())
        // A null or empty path means the backup folder could not be created.
        if (destFolderPath.isNullOrEmpty()) {
            throw BackupException(RestoreError.FolderCreationFailed)
        }

        val destFolder = File(destFolderPath)
        val contentResolver = context.contentResolver

        if (!destFolder.exists()) {
            destFolder.mkdirs()
        }

        // The trailing separator keeps the prefix checks exact: with a destination of /x/b1, an
        // entry resolving to /x/b10/f does not start with "/x/b1/" and is rejected.
        val destCanonicalPath = destFolder.canonicalPath + File.separator
        val inputStream = contentResolver.openInputStream(backupUri)
            ?: throw BackupException(RestoreError.InvalidBackupFile)

        // ── Extract ZIP ──────────────────────────────────────
        inputStream.use { stream ->
            ZipInputStream(BufferedInputStream(stream)).use { zipInputStream ->
                val buffer = ByteArray(8192)
                // Reads entries one at a time until nextEntry returns null at the end of the
                // archive.
                var entry = zipInputStream.nextEntry
                while (entry != null) {
                    val entryName = entry.name
                    val entryFile = File(destFolder, entryName)
                    // canonicalPath resolves ".." segments, so an entry named "../a.json" resolves
                    // to the folder's parent and fails the check below.
                    val entryCanonicalPath = entryFile.canonicalPath

                    // Reject entries that would be written outside the destination folder
                    if (!entryCanonicalPath.startsWith(destCanonicalPath)) {
                        // A single escaping entry aborts the whole restore, even when the earlier
                        // entries were valid.
                        throw BackupException(RestoreError.InvalidBackupFile)
                    }

                    if (entry.isDirectory) {
                        entryFile.mkdirs()
                    } else {
                        entryFile.parentFile?.mkdirs()
                        FileOutputStream(entryFile).use { fos ->
                            var bytesRead: Int
                            // read returns -1 at the end of the current entry, and only the
                            // bytesRead bytes are written, so a short final read is not padded.
                            while (zipInputStream.read(buffer).also { bytesRead = it } != -1) {
                                fos.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                    // Closes the current entry before nextEntry moves the stream on to the next
                    // one.
                    zipInputStream.closeEntry()
                    entry = zipInputStream.nextEntry
                }
            }
        }

        // ── Parse properties.json ────────────────────────────
        val propertiesFile = File(destFolder, "properties.json")
        // properties.json must sit at the root of the extracted folder; it drives every later
        // step.
        if (!propertiesFile.exists() || !propertiesFile.isFile) {
            BackupRepository.deleteRestoreFolder(restoreState, destFolderPath)
            importStore.clearAll()
            throw BackupException(RestoreError.InvalidBackupFile)
        }

        // This object is the JSON parser for properties, settings and every trip file below.
        val gson = restoreState.importProgress.getSingletonPrefs()
        val properties = gson.fromJson(
            BackupProperties::class.java,
            propertiesFile.readText()
        ) as BackupProperties

        // A missing version makes the backup invalid; the value later decides how the
        // normalization mode is restored.
        val version = properties.version
            ?: run {
                BackupRepository.deleteRestoreFolder(restoreState, destFolderPath)
                importStore.clearAll()
                throw BackupException(RestoreError.InvalidBackupFile)
            }

        val settingsFileName = properties.settingsFileName
        if (settingsFileName.isNullOrEmpty()) {
            BackupRepository.deleteRestoreFolder(restoreState, destFolderPath)
            importStore.clearAll()
            throw BackupException(RestoreError.InvalidBackupFile)
        }

        // File names come from the JSON, so each one is resolved against the restore folder and
        // must stay inside it, just like the ZIP entries.
        val settingsFile = File(destFolderPath, settingsFileName)
        if (!isInsideFolder(settingsFile, destCanonicalPath) ||
            !settingsFile.exists() || !settingsFile.isFile
        ) {
            BackupRepository.deleteRestoreFolder(restoreState, destFolderPath)
            importStore.clearAll()
            throw BackupException(RestoreError.InvalidBackupFile)
        }

        // ── Parse settings file ──────────────────────────────
        val settings = gson.fromJson(
            PrefsBackup::class.java,
            settingsFile.readText()
        ) as PrefsBackup

        // Both unitIndex and weight are required, which is why the !! uses further down cannot
        // throw.
        if (settings.unitIndex == null) {
            BackupRepository.deleteRestoreFolder(restoreState, destFolderPath)
            importStore.clearAll()
            throw BackupException(RestoreError.InvalidBackupFile)
        }
        if (settings.weight == null) {
            BackupRepository.deleteRestoreFolder(restoreState, destFolderPath)
            importStore.clearAll()
            throw BackupException(RestoreError.InvalidBackupFile)
        }

        // Maps the stored index to a UnitSystem entry; an index that matches no entry makes the
        // backup invalid.
        val unitSystem = UnitSystem.entries.firstOrNull { it.index == settings.unitIndex!! }
            ?: run {
                BackupRepository.deleteRestoreFolder(restoreState, destFolderPath)
                importStore.clearAll()
                throw BackupException(RestoreError.InvalidBackupFile)
            }
        // ── Process trip records ─────────────────────────────
        val tripFileNames = properties.tripFileNames
        // A null or empty list means the backup holds no trips, which is not an error.
        if (!tripFileNames.isNullOrEmpty()) {
            for (fileName in tripFileNames) {
                val tripFile = File(destFolderPath, fileName)
                if (!isInsideFolder(tripFile, destCanonicalPath) ||
                    !tripFile.exists() || !tripFile.isFile
                ) {
                    BackupRepository.deleteRestoreFolder(restoreState, destFolderPath)
                    importStore.clearAll()
                    throw BackupException(RestoreError.InvalidBackupFile)
                }

                val tripRecord = gson.fromJson(
                    TripRecord::class.java,
                    tripFile.readText()
                ) as TripRecord

                // Links the trip to this restore's import session.
                tripRecord.setImportSessionId(sessionId.toInt())

                val syncId = tripRecord.getSyncId()
                // A trip without a sync id gets a freshly generated one.
                if (syncId.isNullOrEmpty()) {
                    tripRecord.setSyncId(TripFileUtils.generateTripId())
                }
                // An update time of zero or below is replaced with the current time.
                if (tripRecord.getUpdatedAt() <= 0) {
                    tripRecord.setUpdatedAt(System.currentTimeMillis())
                }

                // Each stored id is mapped back to its enum; an id that matches no entry rejects
                // the whole backup, not just this trip.
                val startMode = TripRecord.StartMode.entries.find { it.id == tripRecord.getStartModeId() }
                if (startMode == null) {
                    BackupRepository.deleteRestoreFolder(restoreState, destFolderPath)
                    importStore.clearAll()
                    throw BackupException(RestoreError.InvalidBackupFile)
                }
                tripRecord.setStartMode(startMode)

                // Every restored trip is marked STOPPED, whatever state was stored in the file.
                tripRecord.recordState = TripRecord.RecordState.STOPPED

                val sportType = ActivityType.entries.find { it.id == tripRecord.getSportId() }
                if (sportType == null) {
                    BackupRepository.deleteRestoreFolder(restoreState, destFolderPath)
                    importStore.clearAll()
                    throw BackupException(RestoreError.InvalidBackupFile)
                }
                tripRecord.setSport(sportType)

                // Version 1 backups carry no normalization id and default to USER_MANAGED; from
                // version 2 on, the id must match a known mode.
                if (version >= 2) {
                    val normMode = TripRecord.NormalizationMode.entries.find {
                        it.id == tripRecord.getNormalizationModeId()
                    }
                    if (normMode == null) {
                        BackupRepository.deleteRestoreFolder(restoreState, destFolderPath)
                        importStore.clearAll()
                        throw BackupException(RestoreError.InvalidBackupFile)
                    }
                    tripRecord.setNormalizationMode(normMode)
                } else {
                    tripRecord.setNormalizationMode(TripRecord.NormalizationMode.USER_MANAGED)
                }

                val visibilityMode = TripCategory.entries.find {
                    it.id == tripRecord.getVisibilityModeId()
                }
                if (visibilityMode == null) {
                    BackupRepository.deleteRestoreFolder(restoreState, destFolderPath)
                    importStore.clearAll()
                    throw BackupException(RestoreError.InvalidBackupFile)
                }
                tripRecord.setVisibilityMode(visibilityMode)

                // Trips go to the import store here; the trip store is not touched until every
                // file has been checked.
                importStore.saveTrip(tripRecord)
            }
        }

        // ── Verify GPX files ─────────────────────────────────
        val gpxFileNames = properties.gpxFileNames
        // GPX and FIT files are only checked for presence at this stage, so a missing file rejects
        // the backup before anything existing is changed.
        if (!gpxFileNames.isNullOrEmpty()) {
            for (fileName in gpxFileNames) {
                val gpxFile = File(destFolderPath, fileName)
                if (!isInsideFolder(gpxFile, destCanonicalPath) ||
                    !gpxFile.exists() || !gpxFile.isFile
                ) {
                    BackupRepository.deleteRestoreFolder(restoreState, destFolderPath)
                    importStore.clearAll()
                    throw BackupException(RestoreError.InvalidBackupFile)
                }
            }
        }

        // ── Verify FIT files ─────────────────────────────────
        val fitFileNames = properties.fitFileNames
        if (!fitFileNames.isNullOrEmpty()) {
            for (fileName in fitFileNames) {
                val fitFile = File(destFolderPath, fileName)
                if (!isInsideFolder(fitFile, destCanonicalPath) ||
                    !fitFile.exists() || !fitFile.isFile
                ) {
                    BackupRepository.deleteRestoreFolder(restoreState, destFolderPath)
                    importStore.clearAll()
                    throw BackupException(RestoreError.InvalidBackupFile)
                }
            }
        }

        (mapTracking.seventh as SharedPreferences).edit()
            .putString(
                (mapTracking.second as Context).getString(R.string.pref_key_measurement_units),
                unitSystem.index.toString()
            )
            .apply()
        (mapTracking.seventh as SharedPreferences).edit()
            .putBoolean("com.sylevel.gpstrack.has.user.units", true)
            .apply()

        // Weight and units are written only after every check has passed, and each change is
        // marked as user-set through the flags written next to it.
        mapTracking.setUserWeight(settings.weight!!)
        (mapTracking.seventh as SharedPreferences).edit()
            .putBoolean("com.sylevel.gpstrack.has.user.preferences", true)
            .apply()

        // ── Delete existing trips ────────────────────────────
        val tripListFilter = DateRangeFilter()
        tripListFilter.rangeType = DateRangeFilter.RangeType.ALL
        // Fetches trips with an ALL date range, and each result is then deleted by row id; this
        // runs only after every check above has passed.
        val existingTrips = tripStore.getTrips(
            ActivityType.UNKNOWN,
            tripListFilter,
            0L,
            0
        )
        for (trip in existingTrips) {
            tripStore.deleteTrip((trip as TripRecord).rowId)
        }

        // ── Move GPX files into place ────────────────────────
        if (!properties.gpxFileNames.isNullOrEmpty()) {
            for (fileName in properties.gpxFileNames.orEmpty()) {
                val source = File(destFolderPath, fileName)
                val destPath = TripFileUtils.tripFilePath(appFiles, fileName, false)
                val dest = File(destPath)
                // renameTo returns false when it cannot move the file, for example across file
                // systems; the copy then overwrites any existing file, and the source is removed
                // with the restore folder at the end.
                if (!source.renameTo(dest)) source.copyTo(dest, overwrite = true)
            }
        }

        // ── Move FIT files into place ────────────────────────
        if (!properties.fitFileNames.isNullOrEmpty()) {
            for (fileName in properties.fitFileNames.orEmpty()) {
                val source = File(destFolderPath, fileName)
                val destPath = TripFileUtils.tripFilePath(appFiles, fileName, false)
                val dest = File(destPath)
                if (!source.renameTo(dest)) source.copyTo(dest, overwrite = true)
            }
        }

        // ── Process imports ──────────────────────────────────
        importStore.processImports(true, BackupAction.BACKUP)

        // Runs after processImports has consumed the staged trips, then removes the extracted
        // files and the staged import data.
        BackupRepository.deleteRestoreFolder(restoreState, destFolderPath)
        importStore.clearAll()
        return true
    }

    /** The given column of the document's single row (e.g. its display name), or null. */
    private fun queryColumn(context: Context, uri: Uri, column: String): String? =
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        }

    /**
     * Uses the same prefix test as extraction, so the folder path passed in must end with a
     * separator, as destCanonicalPath does.
     */
    private fun isInsideFolder(file: File, folderCanonicalPath: String): Boolean =
        file.canonicalPath.startsWith(folderCanonicalPath)
}
