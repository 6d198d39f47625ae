/*
 * Builds a backup folder holding a prefs JSON file, exported activity files and a properties.json
 * manifest, then zips the regular files in that folder to the given uri and deletes the folder.
 * Its components come from the positional fields of the context holder, cast to their expected
 * types. The properties object is serialized only after exportActivities has received it, so
 * anything that call sets on it reaches the manifest.
 */
package unnamed

import android.content.Context
import android.net.Uri
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class PrefsBackupExporter(private val context: TripSyncManager, private val appPrefsBackupUri: Uri) {

    /**
     * Writes the backup files into a new backup folder and packs that folder into a zip at the given uri.
     */
    suspend fun backupPath(): Boolean {
        // The same timestamp names the backup folder and is recorded in the properties.
        val timestamp = System.currentTimeMillis()
        val backupPath = TripFileUtils.createBackupDir(context.first as Context, timestamp)

        if (backupPath.isNullOrEmpty()) {
            throw BackupException(ErrorCode.FolderCreationFailed)
        }

        val singletonPrefs = (context.second as AppContainer).getSingletonPrefs()

        val backupFilesAndProps = BackupProperties(0).apply {
            setVersion(2)
            setDefaultFormat()
            setVersionCode(335)
            setDefaultVersionName()
            setTimestamp(timestamp)
        }

        val backupPrefs = context.fourth as MapTrackingController

        if (backupPath.isNullOrEmpty()) {
            throw BackupException(ErrorCode.PrefsError)
        }

        val appPrefsFile = PrefsBackup().apply {
            weight = backupPrefs.getUserWeight()
            unitIndex = backupPrefs.measurementUnits.index
        }

        // The random id varies the prefs file name between backups; Gson serializes the
        // PrefsBackup with the weight and unit index set above, and the file name is then recorded
        // in the properties as the settings file.
        val prefsJsonFile = "prefs_${TripFileUtils.generateTripId()}.json"
        val appPrefsJson = singletonPrefs.gson.toJson(appPrefsFile)
        File(backupPath, prefsJsonFile).writeText(appPrefsJson)

        backupFilesAndProps.setSettingsFileName(prefsJsonFile)
        backupFilesAndProps.setTripFileNames(arrayListOf())
        backupFilesAndProps.setGpxFileNames(arrayListOf())
        backupFilesAndProps.setFitFileNames(arrayListOf())

        TripSyncManager.exportActivities(context, singletonPrefs, backupPath, backupFilesAndProps)

        val propertiesJson = singletonPrefs.gson.toJson(backupFilesAndProps)
        File(backupPath, "properties.json").writeText(
            propertiesJson
        )

        if (backupPath.isNullOrEmpty()) {
            throw BackupException(ErrorCode.ZipFileError)
        }

        val backupFolder = File(backupPath)

        // A missing output stream or an unreadable backup folder both end in a zip error.
        (context.first as Context).contentResolver.openOutputStream(appPrefsBackupUri)?.use { outputStream ->
            ZipOutputStream(BufferedOutputStream(outputStream)).use { zipOut ->
                val buffer = ByteArray(8192) // Buffer for reading file data
                // Only top-level regular files are zipped, each under its bare name; subfolders
                // are skipped, and a null listing produces an empty zip.
                backupFolder.listFiles()?.forEach { file ->
                    if (file.isFile) {
                        FileInputStream(file).use { fis ->
                            BufferedInputStream(fis).use { bis ->
                                zipOut.putNextEntry(ZipEntry(file.name))
                                var length: Int
                                // read returns -1 at end of stream; each chunk of up to 8192 bytes
                                // is copied using its actual length.
                                while ((bis.read(buffer).also { length = it }) != -1) {
                                    zipOut.write(buffer, 0, length)
                                }
                                zipOut.closeEntry()
                            }
                        }
                    }
                }
            }
        } ?: throw BackupException(ErrorCode.ZipFileError)
        // The folder is deleted only after the zip streams close; an exception above leaves it on
        // disk.
        File(backupPath).deleteRecursively()
        return true
    }
}
