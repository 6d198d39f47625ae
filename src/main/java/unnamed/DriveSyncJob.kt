/*
 * Synchronises trip records in both directions between the local database and one folder in the
 * Drive app-data space. run() finds or creates that folder and lists all of its files, page by
 * page. It then applies remote tombstones locally and merges each remote trip JSON with the local
 * trip of the same sync id, letting the newer updatedAt win. Next it uploads pending local
 * tombstones and removes their trip files from Drive, and finally uploads local trips that Drive
 * lacks. Two sets carry state between these phases: tripChanges holds ids deleted on either side,
 * and keepTripsSet holds ids already handled, which the final upload excludes.
 */
package unnamed

import android.content.ContentValues
import com.google.api.services.drive.Drive as DriveService
import com.google.api.services.drive.model.File as DriveFile
import quanovex.biz.gpstrack.db.types.TripRecord
import java.io.File

class DriveSyncJob(
    val driveStorage: Wrapper,
    val tripStore: TrackingManager,
    val gson: GsonHolder,
    val appFiles: AppFiles
) {
    /**
     * Runs one full pass with no local error handling, so any exception from a Drive request, a
     * file read or an explicit download check stops the pass; steps already applied stay applied.
     */
    suspend fun run() {
        val driveHolder = driveStorage.target as DriveService
        val trips = tripStore

        // Single quotes are escaped so the name stays valid inside the single-quoted query
        // literal; this constant contains none, so it passes through unchanged.
        val appFolderName = "activity_sync".replace("'", "\\'")

        val findFolderRequest = driveHolder.files().list()
        findFolderRequest.setSpaces("appDataFolder")
        findFolderRequest.setQ("name = '$appFolderName' and mimeType = 'application/vnd.google-apps.folder' and trashed = false")
        findFolderRequest.setFields("files(id,name,mimeType)")

        val folders = findFolderRequest.execute()
        // When several non-trashed folders match, the first one returned is used; when none match,
        // the folder is created under the "appDataFolder" alias so later runs find it with the
        // query above.
        val folder = folders.files.orEmpty().firstOrNull() ?: run {
            val driveFile = DriveFile()
            driveFile.setName("activity_sync")
            driveFile.setMimeType("application/vnd.google-apps.folder")
            driveFile.setParents(listOf("appDataFolder"))

            val createFolderRequest = driveHolder.files().create(driveFile)
            createFolderRequest.setFields("id,name,mimeType")
            val f = createFolderRequest.execute()
            f
        }

        val folderFileId: String = folder.id

        // A null token requests the first page, and the loop ends once Drive returns no
        // nextPageToken; with up to 1000 entries per page, 2500 files take three requests.
        var pageToken: String? = null

        val files = ArrayList<DriveFile>()

        do {
            val listFilesRequest = driveHolder.files().list()
            listFilesRequest.setSpaces("appDataFolder")
            listFilesRequest.setQ("'$folderFileId' in parents and trashed = false")
            listFilesRequest.setFields("nextPageToken, files(id,name,mimeType,modifiedTime,size)")
            listFilesRequest.setPageSize(1000)
            listFilesRequest.setPageToken(pageToken)
            val response = listFilesRequest.execute()
            files.addAll(response.files.orEmpty())
            pageToken = response.nextPageToken
        } while (pageToken != null)

        // tripChanges collects sync ids deleted on either side; keepTripsSet collects ids that the
        // final upload query must skip.
        val tripChanges = HashSet<String>()
        val keepTripsSet = HashSet<String>()

        val liveTombstones = files.filter {
            it.name.startsWith("tomb_stone_") && it.name.endsWith(".json")
        }

        // An unreadable tombstone is skipped. A parsed one goes into both sets, is marked sent so
        // the pending query below does not pick it up again, is stored only if no row with that
        // sync id exists, and deletes the matching local trip.
        for (file in liveTombstones) {
            val text = driveStorage.readFileText(folder.id, file.name)
            if (text == null) {
                continue
            }
            val st = gson.fromJson(SyncedTrip::class.java, text) as SyncedTrip
            tripChanges.add(st.getSyncId())
            keepTripsSet.add(st.getSyncId())
            st.setIsSend(1)
            val tombstoneDao = TripTagDao(trips.container.database, 7)
            // The sync id is embedded as a SQL literal, so each single quote is doubled; O'Hara
            // becomes 'O''Hara'.
            val existing = tombstoneDao.count("sync_id = '${st.getSyncId().replace("'", "''")}'")
            if (existing <= 0) {
                tombstoneDao.insert(st)
            }
            val activity = trips.getTripBySyncId(st.getSyncId())
            if (activity != null) tripStore.deleteTrip(activity.rowId)
        }

        // Local tombstones not yet sent; rows inserted from Drive in the loop above carry is_send
        // 1 and are not returned here.
        val pendingForUpload = TripTagDao(
            trips.container.database, 7
        ).query("is_send = 0") as ArrayList<SyncedTrip>

        // Adding these ids keeps the matching Drive trip files from being re-imported and keeps
        // the local rows out of the final upload.
        for (d in pendingForUpload) {
            tripChanges.add(d.getSyncId())
            keepTripsSet.add(d.getSyncId())
        }

        val liveTrips = files.filter {
            it.name.startsWith("activity_data_") && it.name.endsWith(".json")
        }

        for (file in liveTrips) {
            val text = driveStorage.readFileText(folder.id, file.name)
            if (text == null) {
                continue
            }
            val activity = gson.fromJson(TripRecord::class.java, text) as TripRecord

            val activityFile = activity.getSyncId()
            val existingActivity = trips.getTripBySyncId(activityFile)

            // A trip whose id is in tripChanges is removed locally when a local copy exists, and
            // is otherwise skipped while being recorded as handled.
            if (existingActivity != null && tripChanges.contains(existingActivity.getSyncId())) {
                trips.removeTrip(true, existingActivity.rowId)
                continue
            } else if (tripChanges.contains(activity.getSyncId())) {
                keepTripsSet.add(activity.getSyncId())
                continue
            }

            // An unknown start mode id skips the record before its id reaches keepTripsSet, so a
            // local trip with that id stays eligible for upload in the last phase.
            val startMode = TripRecord.StartMode.entries.firstOrNull { it.id == activity.getStartModeId() }
            if (startMode == null) {
                continue
            }

            activity.setStartMode(startMode)
            // Every imported trip is stored as STOPPED, whatever state its JSON held.
            activity.recordState = TripRecord.RecordState.STOPPED
            // An unknown normalization mode falls back to USER_MANAGED, while an unknown sport or
            // visibility id skips the record.
            val normMode = TripRecord.NormalizationMode.entries.firstOrNull { it.id == activity.getNormalizationModeId() }
                ?: TripRecord.NormalizationMode.USER_MANAGED
            activity.setNormalizationMode(normMode)

            val activityType = ActivityType.entries.firstOrNull { it.id == activity.getSportId() } ?: continue
            activity.setSport(activityType)
            val visibility = TripCategory.entries.firstOrNull { it.id == activity.getVisibilityModeId() } ?: continue

            activity.setVisibilityMode(visibility)

            // The track name comes from remote JSON and is used as a local path, so the record is
            // skipped unless both the track file and its speed file resolve inside the trips
            // directory.
            val remoteTrackName = activity.getTrackFileName()
            if (!remoteTrackName.isNullOrEmpty() &&
                (!isInTracksDir(remoteTrackName) || !isInTracksDir(TripFileUtils.speedFileName(remoteTrackName)))
            ) {
                continue
            }
            // From here the trip counts as handled and the final upload ignores it, whichever
            // branch below runs.
            keepTripsSet.add(activity.getSyncId())

            if (existingActivity != null) {
                // When the two timestamps are equal, neither this branch nor the one below runs,
                // and both copies stay as they are.
                if (existingActivity.getUpdatedAt() > activity.getUpdatedAt()) {
                    // The local trip is newer: overwrite the copy on Drive
                    existingActivity.setTags(trips.loadTags(existingActivity.rowId))
                    val json = gson.gson.toJson(existingActivity)
                    driveStorage.uploadJson(folder.id, file.name, json)

                    // The remote track and speed files named in the remote record are deleted
                    // first, because the local record may name its files differently.
                    if (!activity.getTrackFileName().isNullOrEmpty()) {
                        val remoteTrack = driveStorage.findFile(folder.id, activity.getTrackFileName()!!)
                        if (remoteTrack != null) {
                            driveStorage.deleteFile(remoteTrack.id)
                        }
                        val remoteSpeed = driveStorage.findFile(folder.id, TripFileUtils.speedFileName(activity.getTrackFileName()!!))
                        if (remoteSpeed != null) {
                            driveStorage.deleteFile(remoteSpeed.id)
                        }
                    }

                    // Tracks with zero or one row are not uploaded, and the same row check guards
                    // every track transfer in this method.
                    if (!existingActivity.getTrackFileName().isNullOrEmpty() && existingActivity.getTrackFileRows() > 1) {
                        val trackFile = File(TripFileUtils.tripFilePath(appFiles, existingActivity.getTrackFileName()!!, false))
                        driveStorage.uploadFile(folder.id, existingActivity.getTrackFileName()!!, "text/csv", trackFile.readBytes())

                        val localTrackName = existingActivity.getTrackFileName()!!
                        var speedFile: File? = null
                        if (localTrackName.isNotEmpty()) {
                            // The speed name is "speed_" plus the track name from index 11 on;
                            // abcdefghijkXYZ.csv gives speed_XYZ.csv.
                            val candidate = File(TripFileUtils.tripsDirectory(appFiles), "speed_" + localTrackName.substring(11))
                            if (candidate.exists()) {
                                speedFile = candidate
                            }
                        }
                        if (speedFile != null) {
                            driveStorage.uploadFile(folder.id, speedFile.name, "text/csv", speedFile.readBytes())
                        }
                    }
                    continue
                }

                // The remote copy is newer: its track and speed files are downloaded first, and
                // then the local row is replaced.
                if (activity.getUpdatedAt() > existingActivity.getUpdatedAt()) {
                    if (!activity.getTrackFileName().isNullOrEmpty() && activity.getTrackFileRows() > 1) {
                        if (driveStorage.findFile(folderFileId, activity.getTrackFileName()!!) != null) {
                            // A file that was found but cannot be downloaded throws, which ends
                            // the whole pass.
                            val tracBytes = driveStorage.downloadFile(folderFileId, activity.getTrackFileName()!!)
                            if (tracBytes == null) {
                                throw Exception("Cant download activity track file!")
                            }
                            val tracktFile = TripFileUtils.tripFile(appFiles, activity.getTrackFileName()!!, true)
                            tracktFile.writeBytes(tracBytes)
                        }

                        val speedTrackName = TripFileUtils.speedFileName(activity.getTrackFileName()!!)
                        val speedFile = driveStorage.findFile(folderFileId, speedTrackName)

                        if (speedFile != null) {
                            val speedBytes = driveStorage.downloadFile(folderFileId, speedFile.name)
                            if (speedBytes == null) {
                                throw Exception("Cant download activity speed file!")
                            }
                            if (!isInTracksDir(speedFile.name)) {
                                continue
                            }
                            val speedTracktFile = TripFileUtils.tripFile(appFiles, speedFile.name, true)
                            speedTracktFile.writeBytes(speedBytes)
                        }
                    }

                    // The local row is replaced by removing it and inserting the remote record,
                    // and tags are attached to the new row id returned by insertTrip.
                    trips.removeTrip(true, existingActivity.rowId)
                    val activityId = trips.insertTrip(activity)
                    val tags = (activity.getTags() as List<RecordTag>).map { it.id }
                    trips.setTripTags(activityId, tags.toSet())

                    if (!activity.getTrackFileName().isNullOrEmpty() && activity.getTrackFileRows() > 1) {
                        // Downloaded files are committed only after the database insert; the speed
                        // file is committed only when a temporary copy exists, because Drive may
                        // hold none.
                        TripFileUtils.commitTmpTrip(appFiles, activity.getTrackFileName()!!)
                        val speedTrackName = TripFileUtils.speedFileName(activity.getTrackFileName()!!)
                        if (TripFileUtils.hasTmpTripFile(appFiles, speedTrackName)) {
                            TripFileUtils.commitTmpTrip(appFiles, TripFileUtils.speedFileName(activity.getTrackFileName()!!))
                        }
                    }
                }
            } else {
                // No local trip has this id: the same download, insert and commit sequence runs as
                // for a newer remote copy, just without removing a row first.
                if (!activity.getTrackFileName().isNullOrEmpty() && activity.getTrackFileRows() > 1) {
                    if (driveStorage.findFile(folderFileId, activity.getTrackFileName()!!) != null) {
                        val tracBytes = driveStorage.downloadFile(folderFileId, activity.getTrackFileName()!!)
                        if (tracBytes == null) {
                            throw Exception("Cant download activity track file!")
                        }
                        val tracktFile = TripFileUtils.tripFile(appFiles, activity.getTrackFileName()!!, true)
                        tracktFile.writeBytes(tracBytes)
                    }

                    val speedTrackName = TripFileUtils.speedFileName(activity.getTrackFileName()!!)
                    val speedFile = driveStorage.findFile(folderFileId, speedTrackName)

                    if (speedFile != null) {
                        val speedBytes = driveStorage.downloadFile(folderFileId, speedFile.name)
                        if (speedBytes == null) {
                            throw Exception("Cant download activity speed file!")
                        }
                        if (!isInTracksDir(speedFile.name)) {
                            continue
                        }
                        val speedTracktFile = TripFileUtils.tripFile(appFiles, speedFile.name, true)
                        speedTracktFile.writeBytes(speedBytes)

                        TripFileUtils.speedFileName(activity.getTrackFileName()!!)
                    }
                }

                val activityId = trips.insertTrip(activity)
                val tags = (activity.getTags() as List<RecordTag>).map { it.id }
                trips.setTripTags(activityId, tags.toSet())

                if (!activity.getTrackFileName().isNullOrEmpty() && activity.getTrackFileRows() > 1) {
                    TripFileUtils.commitTmpTrip(appFiles, activity.getTrackFileName()!!)
                    val speedTrackName = TripFileUtils.speedFileName(activity.getTrackFileName()!!)
                    if (TripFileUtils.hasTmpTripFile(appFiles, speedTrackName)) {
                        TripFileUtils.commitTmpTrip(appFiles, TripFileUtils.speedFileName(activity.getTrackFileName()!!))
                    }
                }
            }
        }

        // Snapshot of pending tombstone ids, merged below into the set of ids the final upload
        // skips.
        val pendingSyncIds = pendingForUpload.map { it.getSyncId() }.toHashSet()

        // Upload local tombstones and remove the deleted trip's files from Drive
        for (tombstone in pendingForUpload) {
            val tombstoneJson = gson.gson.toJson(tombstone)
            // The tombstone name matches the tomb_stone_ filter used above, so other devices read
            // it on their next pass. The trip's data, track and speed files are then removed from
            // Drive.
            driveStorage.uploadJson(folder.id, "tomb_stone_" + tombstone.getSyncId() + ".json", tombstoneJson)

            val dataFile = driveStorage.findFile(folder.id, "activity_data_" + tombstone.getSyncId() + ".json")
            if (dataFile != null) {
                driveStorage.deleteFile(dataFile.id)
            }

            if (!tombstone.getTrackFileName().isNullOrEmpty()) {
                val trackFile = driveStorage.findFile(folder.id, tombstone.getTrackFileName()!!)
                if (trackFile != null) {
                    driveStorage.deleteFile(trackFile.id)
                }
            }

            if (!tombstone.getSpeedFileName().isNullOrEmpty()) {
                val speedFile = driveStorage.findFile(folder.id, tombstone.getSpeedFileName()!!)
                if (speedFile != null) {
                    driveStorage.deleteFile(speedFile.id)
                }
            }

            // Mark the tombstone as sent
            val syncId: String = tombstone.getSyncId()
            val db = trips.container.database
            // Each tombstone is marked in its own transaction, which commits unless update reports
            // a negative count; an update that matches zero rows still commits.
            if (syncId.isNotEmpty()) {
                val values = ContentValues()
                values.put("is_send", 1)
                db.beginTransaction()
                if (db.update("trip_tomb_stone", values, "sync_id = ?", arrayOf(syncId)) < 0) {
                    if (db.inTransaction()) {
                        db.endTransaction()
                    }
                } else if (db.inTransaction()) {
                    db.setTransactionSuccessful()
                    db.endTransaction()
                }
            }
        }

        // Ids deleted on either side; rows with these ids are checked again here even if the query
        // below returns them.
        val file2Delete = HashSet<String>()
        file2Delete.addAll(tripChanges)
        file2Delete.addAll(pendingSyncIds)

        // The ids already handled are turned into a NOT IN clause so those rows are not queried
        // for upload.
        val activities2Delete = keepTripsSet.toList()

        val conn = trips.container.database

        // Upload every local trip that is not known on Drive yet
        TripRecordTable(conn).query(
            if (activities2Delete.isEmpty()) null else "sync_id NOT IN(" + buildString {
                for (x in activities2Delete.indices) {
                    val uuid = activities2Delete[x].replace("'", "''")
                    if (x < activities2Delete.size - 1) {
                        append("'")
                        append(uuid)
                        append("',")
                    } else {
                        append("'")
                        append(uuid)
                        append("'")
                    }
                }

                append(")")
            }
        ).forEach { it as TripRecord
            if (!file2Delete.contains(it.getSyncId())) {
                var changed = false
                // A missing sync id is generated, and an updatedAt of zero or less is set to now;
                // a changed row is saved first, and the upload is skipped when that save affects
                // no rows, so Drive never receives an id missing locally.
                if (it.getSyncId().isNullOrEmpty()) {
                    it.setSyncId(TripFileUtils.generateTripId())
                    changed = true
                }
                if (it.getUpdatedAt() <= 0) {
                    it.setUpdatedAt(System.currentTimeMillis())
                    changed = true
                }

                if (changed && trips.updateTripRecord(it) <= 0) {
                    return@forEach
                }

                // Tags are loaded before serialising so the JSON carries them, and the
                // activity_data_ name matches the filter used when reading trips.
                it.setTags(trips.loadTags(it.rowId))
                val json = gson.gson.toJson(it)
                driveStorage.uploadJson(folder.id, "activity_data_" + it.getSyncId() + ".json", json)

                if (!it.getTrackFileName().isNullOrEmpty() && it.getTrackFileRows() > 1) {
                    val trackFile = File(TripFileUtils.tripFilePath(appFiles, it.getTrackFileName()!!, false))
                    driveStorage.uploadFile(folder.id, it.getTrackFileName()!!, "text/csv", trackFile.readBytes())

                    val localTrackName = it.getTrackFileName()!!
                    var speedFile: File? = null
                    if (localTrackName.isNotEmpty()) {
                        val candidate = File(TripFileUtils.tripsDirectory(appFiles), "speed_" + localTrackName.substring(11))
                        if (candidate.exists()) {
                            speedFile = candidate
                        }
                    }
                    if (speedFile != null) {
                        driveStorage.uploadFile(folder.id, speedFile.name, "text/csv", speedFile.readBytes())
                    }
                }
            }
        }
    }

    /**
     * Both paths are canonicalised, which resolves ".." segments and links, and the target must
     * start with the base path plus a separator; a name such as ../x.csv that resolves outside, or
     * one that equals the directory itself, returns false.
     */
    private fun isInTracksDir(name: String): Boolean {
        val base = File(TripFileUtils.tripsDirectory(appFiles), ".").canonicalFile
        val target = File(TripFileUtils.tripFilePath(appFiles, name, false)).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }
}
