/*
 * Packs several unrelated roles into one class, choosing the role with the kind field and keeping
 * that role's objects in the five untyped slots first to fifth. Kind 11 is the trip remote: its
 * link and trip calls serialize records with the container's Gson, check login through the session
 * and hand a callback to the request API. Kind 9 plays sounds through a one-stream SoundPool. Kind
 * 3 builds a scheduler from providers, kind 12 creates a ViewModel lazily, and kind 6 formats a
 * request. The companion holds a kind-0 singleton and static helpers that read the kind-2 and
 * kind-4 slot layouts.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.location.Geocoder
import android.media.AudioAttributes
import android.media.MediaMetadataRetriever
import android.media.SoundPool
import android.os.SystemClock
import android.util.SparseArray
import com.google.gson.JsonObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.reflect.KClass
import quanovex.biz.gpstrack.db.types.TripRecord
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter
import quanovex.biz.gpstrack.wear.middle.utils.GeoHash

/**
 * Members cast the slots to the types of one kind, so calling a member on an instance built for
 * another kind fails at the cast when that slot holds something else.
 */
class TripSyncManager : ActivityLinkRemote, TripRemote, javax.inject.Provider<Any?>, Lazy<Any?> {
    // Tells which constructor variant built this instance and so what the slots below hold
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    var fifth: Any? = null

    /**
     * Kind 9 becomes the sound player. Any other kind value gets two maps, a list and a Handler on
     * the main looper; getInstance uses this branch with kind 0.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                this.first = context
                // At most one sound plays at a time, tagged as a notification event with speech
                // content.
                this.second = SoundPool.Builder().setMaxStreams(1)
                    .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                    .build()
                // The thread receives this instance and is started at once; third keeps a
                // reference to it.
                val soundEffectsThread = SoundPoolThread(this)
                soundEffectsThread.start()
                this.third = soundEffectsThread
                // Sound entries are added by loadSound and keyed by raw resource id.
                this.fourth = SparseArray<Any>()
                this.fifth = LinkedList<Any>()
            }
            else -> {
                this.second = HashMap<Any?, Any?>()
                this.third = HashMap<Any?, Any?>()
                this.fourth = ArrayList<Any?>()
                this.first = context
                this.fifth = android.os.Handler(context.mainLooper)
            }
        }
    }

    // Kind 13 (a library role R8 merged in, whose types no served library has under a public
    // name, never constructed by the app): its constructor is in TripSyncManagerLibraryRoles.kt.

    constructor(container: AppContainer, api: DriveServiceBuilder, places: AppContainer, lookup: NetworkServiceFactory, geocoder: Geocoder) {
        // For kind 4, savePlace reads the database from third, so the places container must be
        // passed as the third argument.
        this.kind = 4
        this.first = container
        this.second = api
        this.third = places
        this.fourth = lookup
        this.fifth = geocoder
    }

    /**
     * Kind 1. fifth holds sync state, starting idle (NoOpDispatcher.INSTANCE).
     */
    constructor(context: Context, storage: AppFiles, api: DriveServiceBuilder, settings: TripMediaDeleter) {
        // The other slots hold the context, file storage, request API and media deleter, in that
        // order.
        this.kind = 1
        this.first = context
        this.second = storage
        this.third = api
        this.fourth = settings
        this.fifth = MutableStateFlow<Any?>(NoOpDispatcher.INSTANCE)
    }

    constructor(api: DriveServiceBuilder, container: AppContainer, storage: AppFiles, session: DriveServiceBuilder, trips: TrackingManager) {
        // Kind 11 is the layout that createActivityLink, deleteTrip and uploadTrip expect: request
        // API, container for the Gson converter, file storage, session checked for login, and trip
        // store.
        this.kind = 11
        this.first = api
        this.second = container
        this.third = storage
        this.fourth = session
        this.fifth = trips
    }

    constructor(context: Context, container: AppContainer, trips: TrackingManager, share: MapTrackingController, storage: AppFiles) {
        // exportActivities reads this layout, taking the trip store from third and file storage
        // from fifth.
        this.kind = 2
        this.first = context
        this.second = container
        this.third = trips
        this.fourth = share
        this.fifth = storage
    }

    // Kind 7 (androidx SavedStateHandle's role; its saved-state provider StateSaver is
    // library-internal; never constructed by the app): its constructor is in
    // TripSyncManagerLibraryRoles.kt.

    constructor(url: okhttp3.HttpUrl, method: String, headers: okhttp3.Headers, body: okhttp3.RequestBody?, tags: Map<*, *>) {
        // The body argument is not stored and fifth stays null; toString reads only the URL,
        // method, headers and tags.
        this.kind = 6
        this.first = url
        this.second = method
        this.third = headers
        this.fourth = tags
    }

    constructor(modelClass: KClass<*>, storeProducer: Function0<*>, factoryProducer: Function0<*>, owner: Function0<*>) {
        // The three producers run only on the first read of value, not here.
        this.kind = 12
        this.first = modelClass
        this.second = storeProducer
        this.third = factoryProducer
        this.fourth = owner
    }

    /**
     * Sets every slot and the kind exactly as given. Kind 3 uses this form, with five providers in
     * the order that get reads them.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * A non-empty link is posted as a JSON body such as {"link":"abc"} to delete_activity_link.
     * The caller then gets whatever LinkDeleteCallback resumes the continuation with.
     */
    override suspend fun deleteActivityLink(link: String): Any? {
        if (link.length != 0) {
            val json = JsonObject()
            json.addProperty("link", link)
            val body = json.toString()
            // The caller stays suspended until the request callback resumes it with the outcome.
            return suspendCancellableCoroutine { pending ->
                (first as DriveServiceBuilder).request(HttpMethod.POST, "delete_activity_link", body, LinkDeleteCallback(pending))
            }
        }
        // An empty link is logged and answered with null, and no request is made.
        Logger2.error("Activity link cannot be empty!")
        return null
    }

    /**
     * Builds a multipart upload made of the record's JSON, a JPEG of the bitmap and, optionally,
     * the track file, then posts it to activity_link. Both generated files go to GeocoderHelper
     * along with the suspended continuation, whose outcome becomes the return value.
     */
    override suspend fun createActivityLink(units: UnitSystem, record: TripRecord, bitmap: Bitmap, includeTrack: Boolean): Any? {
        val parts = ArrayList<Pair2>()
        val recordJson = (second as AppContainer).getSingletonPrefs().gson.toJson(record)
        val storage = third as AppFiles
        // Each name takes a separate clock reading, which gives names like
        // activity_data_52000.json.
        val dataFile = storage.getFile("activity_data_" + SystemClock.elapsedRealtime() + ".json")
        dataFile.writeText(recordJson)
        parts.add(Pair2("activity_data", dataFile))
        val imageFile = storage.getFile("activity_image_" + SystemClock.elapsedRealtime() + ".jpg")
        FileOutputStream(imageFile).use { stream ->
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                throw IOException("Failed to write share image")
            }
        }
        parts.add(Pair2("share_image", imageFile))
        if (includeTrack) {
            val trackName = record.trackFileName
            // The track is added only when it has a name and at least two rows; a record with 0 or
            // 1 rows sends just the data and image.
            if (trackName.length != 0 && record.trackFileRows > 1L) {
                val trackPath = TripFileUtils.tripFilePath(storage, record.trackFileName, false)
                val trackFile = File(trackPath)
                // If the track file is missing, both files just written are deleted and null is
                // returned before any request.
                if (!trackFile.exists()) {
                    Logger2.error("Invalid track file!")
                    dataFile.delete()
                    imageFile.delete()
                    return null
                }
                parts.add(Pair2("track_data", trackFile))
            }
        }
        val params = HashMap<String, String>()
        // The unit system is sent as its index in decimal, so index 1 becomes "1".
        params["measurement_units"] = units.index.toString()
        return suspendCancellableCoroutine { pending ->
            (first as DriveServiceBuilder).request(HttpMethod.POST, "activity_link", parts, params, GeocoderHelper(7, pending, dataFile, imageFile))
        }
    }

    /**
     * The login check comes first, then the id check. Each failure goes to callback.showError as a
     * failed ErrorResponse with a message and sends no request. A valid call posts {"trip_id":id}
     * to delete_trip.
     */
    override fun deleteTrip(tripId: Long, callback: TripDeleteCallback) {
        if (!(fourth as DriveServiceBuilder).isLoggedIn()) {
            val error = ErrorResponse(0)
            error.markFailed()
            error.setMessage("User not logged!")
            callback.showError(error)
            return
        }
        // Zero and negative ids are rejected.
        if (tripId <= 0L) {
            val error = ErrorResponse(0)
            error.markFailed()
            error.setMessage("Invalid trip")
            callback.showError(error)
            return
        }
        val converter = (second as AppContainer).getSingletonPrefs()
        val json = JsonObject()
        json.addProperty("trip_id", tripId)
        val body = json.toString()
        (first as DriveServiceBuilder).request(HttpMethod.POST, "delete_trip", body, DispatchHolder(callback, 12, converter, false))
    }

    /**
     * Serializes the stored trip and posts it to upload_trip; HttpUploadRequest receives the
     * converter, record, listener, this manager and the id to handle the reply.
     */
    override fun uploadTrip(tripId: Long, listener: Wrapper?) {
        if (!(fourth as DriveServiceBuilder).isLoggedIn()) {
            if (listener != null) {
                // The listener's target must be a DispatchHolder holding the result state flow, or
                // this cast throws.
                val state = (listener.target as DispatchHolder).secondary as MutableStateFlow<Any?>
                // A logged-out user is reported as SuccessResult(true), written to the state flow,
                // not as an error.
                val result = SuccessResult(true)
                state.value = result
                return
            }
        } else {
            val record = (fifth as TrackingManager).getTripById(tripId)
            // A missing trip with a null listener returns without any report, as does a logged-out
            // user with no listener.
            if (record == null) {
                if (listener != null) {
                    val message = "Failed to load trip with 'id': " + tripId
                    val error = ErrorResponse(0)
                    error.markFailed()
                    error.setMessage(message)
                    listener.showError(error)
                    return
                }
            } else {
                val converter = (second as AppContainer).getSingletonPrefs()
                val recordJson = converter.gson.toJson(record)
                // An empty JSON string is reported to the listener as a conversion failure, and no
                // request is made.
                if (recordJson.length != 0) {
                    (first as DriveServiceBuilder).request(HttpMethod.POST, "upload_trip", recordJson, HttpUploadRequest(converter, record, listener, this, tripId))
                    return
                }
                if (listener != null) {
                    val error = ErrorResponse(0)
                    error.markFailed()
                    error.setMessage("Failed to convert trip to json.")
                    listener.showError(error)
                }
            }
        }
    }

    /**
     * Reads the sound's duration from the raw resource and loads the sound into the pool with
     * priority 1. It stores a SoundEntry under resId, so loading the same id again replaces the
     * entry but loads the sound into the pool a second time.
     */
    fun loadSound(resId: Int) {
        val context = first as Context
        val descriptor = context.resources.openRawResourceFd(resId)
        val retriever = MediaMetadataRetriever()
        val duration = try {
            retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            // The retriever is released and the descriptor closed even when setDataSource or
            // extraction throws.
            retriever.release()
            descriptor.close()
        }
        // Falls back to 2.1 s when the duration cannot be read
        val durationMs = (duration ?: "2100").toLong()
        val soundId = (second as SoundPool).load(context, resId, 1)
        (fourth as SparseArray<Any>).put(resId, SoundEntry(durationMs, resId, soundId))
    }

    /**
     * Kind 3 asks every provider again on each call and returns a new DefaultScheduler each time;
     * every other kind throws.
     */
    override fun get(): Any? {
        when (kind) {
            3 -> {
                // The slots must hold, in order, providers of the executor, backend registry, work
                // scheduler, event store and synchronization guard.
                val executor = (first as javax.inject.Provider<*>).get() as Executor
                val registry = (second as javax.inject.Provider<*>).get() as com.google.android.datatransport.runtime.backends.BackendRegistry
                val planner = (third as javax.inject.Provider<*>).get() as com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
                val store = (fourth as javax.inject.Provider<*>).get() as com.google.android.datatransport.runtime.scheduling.persistence.EventStore
                val guard = (fifth as javax.inject.Provider<*>).get() as com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
                return com.google.android.datatransport.runtime.scheduling.DefaultScheduler(executor, registry, planner, store, guard)
            }
            // Kinds 5 and the rest are Firebase Sessions' factories (R8 merged them in); the served
            // firebase-sessions has no SessionCoordinator and keeps its publisher internal, and
            // nothing in the app constructs these kinds: their branches are in
            // TripSyncManagerLibraryRoles.kt.
            else -> throw UnsupportedOperationException("TripSyncManager kind $kind has no provider role")
        }
    }

    /**
     * On the first read for kind 12, the store, factory and extras producers run, the model is
     * fetched from a ViewModelProvider and cached in fifth. Later reads return the cached model
     * without calling any producer.
     */
    override val value: Any?
        get() {
        val cached = fifth as ViewModel?
        if (cached == null) {
            val store = (second as Function0<*>).invoke() as ViewModelStore
            val factory = (third as Function0<*>).invoke() as ViewModelProvider.Factory
            val extras = (fourth as Function0<*>).invoke() as CreationExtras
            val provider = ViewModelProvider(store, factory, extras)
            val modelClass = first as KClass<*>
            // Local and anonymous classes have no qualified name. They are logged and null is
            // returned, with nothing cached, so the next read tries again.
            val className = modelClass.qualifiedName
            if (className != null) {
                // The key follows androidx's default key format, so other default-key lookups of
                // this class in the same store get the same instance.
                val model = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, (modelClass as KClass<ViewModel>).java)
                fifth = model
                return model
            }
            Logger2.critical("Local and anonymous classes can not be ViewModels")
            return null
        }
        return cached
    }

    /** Kind 12: true once getValue has created and cached the view model. */
    override fun isInitialized(): Boolean = fifth != null

    // OkHttp Request's newBuilder and datatransport TransportImpl's send (roles R8 merged in; they
    // fill library-internal fields and nothing in the app calls them) are in
    // TripSyncManagerLibraryRoles.kt.

    fun set(key: String, value: Any?) {
        (first as LinkedHashMap<String, Any?>)[key] = value
        // After updating the map in first, the new value is pushed to any LiveData in third and
        // any state flow in fourth registered under the same key. When a LiveData exists, setValue
        // requires this call to run on the main thread.
        val state = (third as Map<String, Any?>)[key] as androidx.lifecycle.MutableLiveData<Any?>?
        if (state != null) {
            state.setValue(value)
        }
        val otherState = (fourth as Map<String, Any?>)[key] as MutableStateFlow<Any?>?
        if (otherState != null) {
            otherState.value = value
        }
    }

    /**
     * For kind 6 with method POST, one header a:b and no tags, this gives "Request{method=POST,
     * url=<url>, headers=[a:b]}". The headers and tags parts are left out when empty, and every
     * other kind uses Object's toString.
     */
    override fun toString(): String {
        when (kind) {
            6 -> {
                val tags = fourth as Map<*, *>
                val builder = StringBuilder("Request{method=")
                builder.append(second as String)
                builder.append(", url=")
                builder.append(first as okhttp3.HttpUrl)
                val headers = third as okhttp3.Headers
                if (headers.size != 0) {
                    builder.append(", headers=[")
                    // Iterating Headers yields name/value pairs; every pair after the first is
                    // preceded by ", ".
                    for ((index, header) in headers.withIndex()) {
                        val pair = header as Pair<*, *>
                        val name = pair.first as String
                        val value = pair.second as String
                        if (index > 0) {
                            builder.append(", ")
                        }
                        builder.append(name)
                        builder.append(':')
                        builder.append(value)
                    }
                    builder.append(']')
                }
                if (!tags.isEmpty()) {
                    builder.append(", tags=")
                    builder.append(tags)
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        /**
         * Created lazily by getInstance under lock and kept for the life of the process.
         */
        @JvmField
        var instance: TripSyncManager? = null

        @JvmField
        val lock = Any()

        /**
         * Reads the database from third, as in the kind-4 layout, before checking the name. An
         * empty name writes nothing; otherwise one place row holds the coordinates' geohash string
         * and the name.
         */
        @JvmStatic
        fun savePlace(manager: TripSyncManager, latitude: Double, longitude: Double, name: String) {
            val database: SQLiteDatabase = (manager.third as AppContainer).database
            if (name.isEmpty()) {
                return
            }
            val geoHash = GeoHash.fromCoordinates(latitude, longitude).toString()
            val values = ContentValues()
            values.put("geo_hash", geoHash)
            values.put("name", name)
            database.insert("place", null, values)
        }

        @JvmStatic
        suspend fun exportActivities(manager: TripSyncManager, converter: GsonHolder, directory: String, manifest: BackupProperties): Boolean {
            val trips = manager.third as TrackingManager
            val storage = manager.fifth as AppFiles
            if (directory.length == 0) {
                throw BackupException(ErrorCode.ActivityDataError)
            }
            // Trips are read in pages of 20, each page continuing from the last key of the previous one
            var offset = 0L
            while (true) {
                val type = ActivityType.UNKNOWN
                val filter = DateRangeFilter()
                filter.rangeType = DateRangeFilter.RangeType.ALL
                // Every call uses all activity types and all dates, changing only the offset; the
                // first page starts at offset 0.
                val page = trips.getTrips(type, filter, offset, 20)
                if (page.isEmpty()) {
                    return true
                }
                // The next page starts from the start time of this page's last trip, which is read
                // before the page is processed.
                val nextOffset = (page[page.size - 1] as TripRecord).startDateTimeMillis
                for (item in page) {
                    val record = item as TripRecord
                    val trackName = record.trackFileName
                    // A trip that should have a track but whose track file is missing is skipped
                    // entirely, with no JSON written.
                    if (trackName != null && trackName.length != 0 && record.trackFileRows > 1L) {
                        // Trips whose track file is missing are skipped
                        if (!File(TripFileUtils.tripFilePath(storage, record.trackFileName, false)).exists()) {
                            continue
                        }
                    }
                    // Tags are attached just before serializing so the JSON includes them.
                    record.setTags(trips.loadTags(record.rowId))
                    val recordJson = converter.gson.toJson(record)
                    // The file name comes from generateTripId, not from the trip, so exporting the
                    // same trip twice gives two different names.
                    val fileName = "activity_" + TripFileUtils.generateTripId() + ".json"
                    File(directory, fileName).writeText(recordJson)
                    val activityFiles = manifest.getTripFileNames()
                    if (activityFiles != null) {
                        activityFiles.add(fileName)
                    }
                    val copiedTrack = record.trackFileName
                    if (copiedTrack != null && copiedTrack.length != 0 && record.trackFileRows > 1L) {
                        // Overwrite is false, so copyTo throws if the directory already holds a
                        // file with the track's name; 8192 is the copy buffer size.
                        File(TripFileUtils.tripFilePath(storage, record.trackFileName, false)).copyTo(File(directory, record.trackFileName), false, 8192)
                        val trackFiles = manifest.getGpxFileNames()
                        if (trackFiles != null) {
                            trackFiles.add(record.trackFileName)
                        }
                        val speedName = record.trackFileName
                        val speedFile: File?
                        if (speedName.length != 0) {
                            // The speed file name is "speed_" plus the track name from its twelfth
                            // character. For example, "abcdefghijk123.csv" gives "speed_123.csv",
                            // and a track name shorter than 11 characters makes substring throw.
                            val candidate = File(TripFileUtils.tripsDirectory(storage), "speed_" + speedName.substring(11))
                            speedFile = if (candidate.exists()) candidate else null
                        } else {
                            speedFile = null
                        }
                        if (speedFile != null) {
                            speedFile.copyTo(File(directory, speedFile.name), false, 8192)
                            val speedFiles = manifest.getFitFileNames()
                            if (speedFiles != null) {
                                speedFiles.add(speedFile.name)
                            }
                        }
                    }
                }
                offset = nextOffset
            }
        }

        @JvmStatic
        fun getInstance(context: Context): TripSyncManager {
            // The first caller's application context builds the kind-0 instance; later callers get
            // the same instance and their context is ignored.
            synchronized(lock) {
                var current = instance
                if (current == null) {
                    current = TripSyncManager(context.applicationContext, 0)
                    instance = current
                }
                return current
            }
        }
    }
}
