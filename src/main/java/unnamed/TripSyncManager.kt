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
import quanovex.biz.gpstrack.db.types.TripRecord
import quanovex.biz.gpstrack.trip.model.repository.data.DateRangeFilter
import quanovex.biz.gpstrack.wear.middle.utils.GeoHash

/**
 * One class plays several unrelated roles, picked by kind. Each constructor fixes what the five
 * slots hold, and each method casts the slots to the types its kind stores, so calling a method on
 * an instance of another kind throws ClassCastException.
 */
class TripSyncManager : ActivityLinkRemote, TripRemote, InstanceProvider, LazyValue {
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
     * Kind 9 builds a sound player. Any other kind builds two maps, a list and a
     * CallbackDispatcher bound to the main looper; getInstance uses kind 0 for this.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                this.first = context
                // With one stream, only one sound plays at a time; SoundPool stops a playing
                // stream to make room for a new one.
                this.second = SoundPool.Builder().setMaxStreams(1)
                    .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                    .build()
                val soundEffectsThread = SoundEffectsThread(this)
                soundEffectsThread.start()
                this.third = soundEffectsThread
                // Keyed by raw resource id; loadSound fills it with SoundEntry values.
                this.fourth = SparseArray<Any>()
                this.fifth = LinkedList<Any>()
            }
            else -> {
                this.second = HashMap<Any?, Any?>()
                this.third = HashMap<Any?, Any?>()
                this.fourth = ArrayList<Any?>()
                this.first = context
                this.fifth = CallbackDispatcher(this, context.mainLooper, 0)
            }
        }
    }

    /**
     * Kind 13. formats must not be empty or the check fails. The map in first is concurrent so it
     * can be shared across threads.
     */
    constructor(source: FormatSource, factory: FormatFactory, formats: HashMap<*, *>) {
        this.kind = 13
        this.first = ConcurrentHashMap<Any, Any>()
        this.third = source
        this.fourth = factory
        this.second = formats
        ArgumentChecks.check(!formats.isEmpty())
        this.fifth = DefaultFormat.DEFAULT
    }

    /**
     * Kind 4. savePlace reads the database from the AppContainer in third.
     */
    constructor(container: AppContainer, api: ApiClient, places: AppContainer, lookup: PlaceLookup, geocoder: Geocoder) {
        this.kind = 4
        this.first = container
        this.second = api
        this.third = places
        this.fourth = lookup
        this.fifth = geocoder
    }

    /**
     * Kind 1. fifth holds sync state, starting at SyncStatus.INITIAL.
     */
    constructor(context: Context, storage: AppStorage, api: ApiClient, settings: UserSettings) {
        this.kind = 1
        this.first = context
        this.second = storage
        this.third = api
        this.fourth = settings
        this.fifth = StateFactory.create(SyncStatus.INITIAL)
    }

    /**
     * Kind 11, the layout the link and trip methods expect: API client in first, container in
     * second, storage in third, the session used for the login check in fourth, trip store in
     * fifth.
     */
    constructor(api: ApiClient, container: AppContainer, storage: AppStorage, session: ApiClient, trips: TripStore) {
        this.kind = 11
        this.first = api
        this.second = container
        this.third = storage
        this.fourth = session
        this.fifth = trips
    }

    /**
     * Kind 2, the layout exportActivities expects: trip store in third, storage in fifth.
     */
    constructor(context: Context, container: AppContainer, trips: TripStore, share: ShareHelper, storage: AppStorage) {
        this.kind = 2
        this.first = context
        this.second = container
        this.third = trips
        this.fourth = share
        this.fifth = storage
    }

    /**
     * Kind 7. first is a copy of values, so later set calls do not write into the caller's map.
     */
    constructor(values: Map<*, *>) {
        this.kind = 7
        this.first = LinkedHashMap<Any?, Any?>(values)
        this.second = LinkedHashMap<Any?, Any?>()
        this.third = LinkedHashMap<Any?, Any?>()
        this.fourth = LinkedHashMap<Any?, Any?>()
        this.fifth = StateSaver(1, this)
    }

    /**
     * Kind 6, a request read by newBuilder and toString. fifth stays null.
     */
    constructor(url: WebAddress, method: String, headers: HeaderList, body: BodyContent?, tags: Map<*, *>) {
        this.kind = 6
        this.first = url
        this.second = method
        this.third = headers
        this.fourth = tags
    }

    /**
     * Kind 12. fifth caches the view model that getValue creates.
     */
    constructor(modelClass: ClassRef, storeProducer: Producer, factoryProducer: Producer, owner: OwnerHolder) {
        this.kind = 12
        this.first = modelClass
        this.second = storeProducer
        this.third = factoryProducer
        this.fourth = owner
    }

    /**
     * Caller chooses kind and slot contents. get and send read slots through this layout.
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
     * An empty link logs an error and returns null without sending anything. The request body is
     * {"link": link}.
     */
    override fun deleteActivityLink(link: String, continuation: ResultContinuation): Any? {
        if (link.length != 0) {
            val json = JsonObject()
            json.addProperty("link", link)
            val body = json.toString()
            // The caller's continuation is wrapped so the request callback can complete it.
            // getResult is what the caller receives.
            val pending = PendingResult(1, ContinuationTools.unwrap(continuation))
            pending.initCancellation()
            (first as ApiClient).send(ApiMethod.POST, "delete_activity_link", body, LinkDeleteCallback(pending))
            return pending.getResult()
        }
        Logger2.error("Activity link cannot be empty!")
        return null
    }

    /**
     * Uploads a multipart request with the trip as JSON, the bitmap as JPEG and, optionally, the
     * track file. The two cache files are handed to the callback along with the pending result.
     */
    override fun createActivityLink(units: UnitSystem, record: TripRecord, bitmap: Bitmap, includeTrack: Boolean, continuation: UploadContinuation): Any? {
        val parts = ArrayList<FilePart>()
        val recordJson = (second as AppContainer).jsonConverter().writer.toJson(record)
        val storage = third as AppStorage
        // Elapsed-realtime milliseconds in the name keep repeated calls from reusing one cache
        // file.
        val dataFile = storage.cacheFile("activity_data_" + SystemClock.elapsedRealtime() + ".json")
        FileTools.writeText(dataFile, recordJson)
        parts.add(FilePart("activity_data", dataFile))
        val imageFile = storage.cacheFile("activity_image_" + SystemClock.elapsedRealtime() + ".jpg")
        FileOutputStream(imageFile).use { stream ->
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                throw IOException("Failed to write share image")
            }
        }
        parts.add(FilePart("share_image", imageFile))
        if (includeTrack) {
            val trackName = record.trackFileName
            // A track is attached only for a non-empty file name and more than one point. If that
            // file is missing, no request is sent and null is returned.
            if (trackName.length != 0 && record.pointCount > 1L) {
                val trackPath = StoragePaths.trackFilePath(storage, record.trackFileName, false)
                val trackFile = File(trackPath)
                if (!trackFile.exists()) {
                    Logger2.error("Invalid track file!")
                    return null
                }
                parts.add(FilePart("track_data", trackFile))
            }
        }
        val params = HashMap<String, String>()
        // The unit system is sent as its index, as a decimal string.
        params["measurement_units"] = units.index.toString()
        val pending = PendingResult(1, ContinuationTools.unwrap(continuation))
        pending.initCancellation()
        (first as ApiClient).sendMultipart(ApiMethod.POST, "activity_link", parts, params, GeocoderHelper(7, pending, dataFile, imageFile))
        return pending.getResult()
    }

    /**
     * Both failures are reported to the callback and send no request. The login check runs first,
     * so a logged-out user gets that message even for an invalid id.
     */
    override fun deleteTrip(tripId: Long, callback: ActivityNamer) {
        if (!(fourth as ApiClient).isLoggedIn()) {
            val error = ErrorResponse(0)
            error.setFailed()
            error.setMessage("User not logged!")
            callback.onError(error)
            return
        }
        if (tripId <= 0L) {
            val error = ErrorResponse(0)
            error.setFailed()
            error.setMessage("Invalid trip")
            callback.onError(error)
            return
        }
        val converter = (second as AppContainer).jsonConverter()
        val json = JsonObject()
        json.addProperty("trip_id", tripId)
        val body = json.toString()
        (first as ApiClient).send(ApiMethod.POST, "delete_trip", body, ResultCallback(12, callback, converter, false))
    }

    /**
     * A logged-out user with a listener is reported success without any upload. With a null
     * listener, every failure path returns silently.
     */
    override fun uploadTrip(tripId: Long, listener: Wrapper?) {
        if (!(fourth as ApiClient).isLoggedIn()) {
            if (listener != null) {
                // The listener's delegate must be a ResultCallback holding a StateHolder, or this
                // cast throws.
                val state = (listener.delegate as ResultCallback).state as StateHolder
                val result = SuccessResult(true)
                state.update(null, result)
                return
            }
        } else {
            val record = (fifth as TripStore).findTrip(tripId)
            if (record == null) {
                if (listener != null) {
                    val message = StringConcat.prefixed(tripId, "Failed to load trip with 'id': ")
                    val error = ErrorResponse(0)
                    error.setFailed()
                    error.setMessage(message)
                    listener.onError(error)
                    return
                }
            } else {
                val converter = (second as AppContainer).jsonConverter()
                val recordJson = converter.writer.toJson(record)
                // An empty JSON string counts as a conversion failure.
                if (recordJson.length != 0) {
                    (first as ApiClient).send(ApiMethod.POST, "upload_trip", recordJson, UploadRequest(converter, record, listener, this, tripId))
                    return
                }
                if (listener != null) {
                    val error = ErrorResponse(0)
                    error.setFailed()
                    error.setMessage("Failed to convert trip to json.")
                    listener.onError(error)
                }
            }
        }
    }

    /**
     * Stores the sound's duration next to its pool id. Loading the same resource again replaces
     * its entry.
     */
    fun loadSound(resId: Int) {
        val context = first as Context
        val descriptor = context.resources.openRawResourceFd(resId)
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // Falls back to 2.1 s when the duration cannot be read
        val durationMs = (duration ?: "2100").toLong()
        // The descriptor is only needed for the metadata read. SoundPool loads the resource by id.
        descriptor.close()
        val soundId = (second as SoundPool).load(context, resId, 1)
        (fourth as SparseArray<Any>).put(resId, SoundEntry(durationMs, resId, soundId))
    }

    /**
     * Builds a new object on every call; nothing is cached. Kind 3 gives an EventScheduler, kind 5
     * a SessionCoordinator, and any other kind a SessionPublisher.
     */
    override fun get(): Any? {
        when (kind) {
            3 -> {
                val executor = (first as ValueProvider).get() as Executor
                val registry = (second as ValueProvider).get() as TransportRegistry
                val planner = (third as GeocoderHelper).get() as TaskPlanner
                val store = (fourth as ValueProvider).get() as EventRepository
                val guard = (fifth as ValueProvider).get() as EventRepository
                return EventScheduler(executor, registry, planner, store, guard)
            }
            5 -> {
                val clock = (first as ScopedProvider).get() as SessionClock
                val config = (second as ScopedProvider).get() as SessionConfig
                val store = (third as ScopedProvider).get() as SessionStore
                val dispatcher = (fourth as ScopedProvider).get() as SessionDispatcher
                val binder = (fifth as ScopedProvider).get() as SessionBinder
                return SessionCoordinator(clock, config, store, dispatcher, binder)
            }
            else -> {
                val app = (first as InstanceHolder).instance as AppHandle
                val config = (second as ScopedProvider).get() as SessionConfig
                val installations = (third as ScopedProvider).get() as InstallationIds
                val logger = (fourth as ScopedProvider).get() as EventLogger
                val workContext = (fifth as ScopedProvider).get() as WorkContext
                return SessionPublisher(app, config, installations, logger, workContext)
            }
        }
    }

    /**
     * Creates the view model on first use and caches it in fifth. Later calls return the cached
     * one without touching the producers.
     */
    override fun getValue(): ViewModelBase? {
        val cached = fifth as ViewModelBase?
        if (cached == null) {
            val store = (second as Producer).produce() as ModelStore
            val factory = (third as Producer).produce() as ModelFactory
            val extras = ((fourth as OwnerHolder).owner as androidx.fragment.app.b).f()
            val provider = SettingsBuilder(store, factory, extras)
            val modelClass = first as ClassRef
            val className = modelClass.qualifiedName()
            if (className != null) {
                // This key has the same form as the default key of ViewModelProvider, so requests
                // by class resolve to the same stored instance.
                val model = provider.create(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className)
                fifth = model
                return model
            }
            // A class without a qualified name caches nothing, so each call tries again.
            Logger2.critical("Local and anonymous classes can not be ViewModels")
            return null
        }
        return cached
    }

    /**
     * Tags are copied into a fresh map, so editing the builder leaves this request unchanged.
     */
    fun newBuilder(): SettingsBuilder {
        val builder = SettingsBuilder(false)
        builder.tags = LinkedHashMap()
        builder.url = first as WebAddress
        builder.method = second as String
        val tags = fourth as Map<Any?, Any?>
        builder.tags = if (tags.isEmpty()) LinkedHashMap() else LinkedHashMap(tags)
        builder.headers = (third as HeaderList).toBuilder()
        return builder
    }

    /**
     * Builds the event with both clock readings and the transformed payload, then schedules it on
     * the scheduler's executor, so the callback runs later. A null transformer raises a failure
     * before anything is scheduled.
     */
    fun send(event: TransportEvent, callback: ScheduleCallback) {
        val runtime = fifth as DeliveryRuntime
        val context = first as DeliveryContext
        val eventName = second as String
        val transformer = fourth as PayloadTransformer?
        if (transformer != null) {
            val encoding = third as PayloadEncoding
            val scheduler = runtime.scheduler
            val prioritized = context.withPriority(event.priority)
            val builder = EventBuilder(0)
            builder.metadata = HashMap()
            builder.eventMillis = runtime.eventClock.getTime()
            builder.uptimeMillis = runtime.uptimeClock.getTime()
            builder.name = eventName
            builder.payload = EncodedPayload(encoding, transformer.apply(event.payload) as ByteArray)
            builder.code = null
            val built = builder.build()
            scheduler.executor.execute(ScheduleTask(0, scheduler, prioritized, callback, built))
            return
        }
        Failures.raise("Null transformer")
    }

    /**
     * Always writes first. Any StateHolder registered for key in third or fourth also receives the
     * value; keys without one only update first.
     */
    fun set(key: String, value: Any?) {
        (first as LinkedHashMap<String, Any?>)[key] = value
        val state = (third as Map<String, Any?>)[key] as StateHolder?
        if (state != null) {
            state.setValue(value)
        }
        val otherState = (fourth as Map<String, Any?>)[key] as StateHolder?
        if (otherState != null) {
            otherState.setValue(value)
        }
    }

    /**
     * Kind 6 example: method GET with one header Accept:text/plain and no tags prints
     * "Request{method=GET, url=<url>, headers=[Accept:text/plain]}". The headers and tags sections
     * are left out when empty.
     */
    override fun toString(): String {
        when (kind) {
            6 -> {
                val tags = fourth as Map<*, *>
                val builder = StringBuilder("Request{method=")
                builder.append(second as String)
                builder.append(", url=")
                builder.append(first as WebAddress)
                val headers = third as HeaderList
                if (headers.size() != 0) {
                    builder.append(", headers=[")
                    for ((index, header) in headers.withIndex()) {
                        val pair = header as FilePart
                        val name = pair.name as String
                        val value = pair.value as String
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
        @JvmField
        var instance: TripSyncManager? = null

        @JvmField
        val lock = Any()

        /**
         * An empty name writes nothing. Places are keyed by the geohash of the coordinates.
         * SQLiteDatabase.insert returns -1 instead of throwing on failure.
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

        /**
         * Writes one JSON file per trip plus copies of its track and speed files, and records each
         * name in the manifest lists that are present. An empty directory throws. Returns true
         * once a page comes back empty.
         */
        @JvmStatic
        suspend fun exportActivities(manager: TripSyncManager, converter: JsonConverter, directory: String, manifest: ExportManifest): Boolean {
            val trips = manager.third as TripStore
            val storage = manager.fifth as AppStorage
            if (directory.length == 0) {
                throw ExportException(ExportError.ActivityDataError)
            }
            // Trips are read in pages of 20, each page continuing from the last key of the previous one
            var offset = 0L
            while (true) {
                val type = ActivityType.UNKNOWN
                val filter = DateRangeFilter()
                filter.type = DateRangeFilter.RangeType.ALL
                val page = trips.loadPage(type, filter, offset, 20)
                if (page.isEmpty()) {
                    return true
                }
                // Taken before filtering, so pages made up only of skipped trips still advance.
                val nextOffset = (page[page.size - 1] as TripRecord).pagingKey
                for (item in page) {
                    val record = item as TripRecord
                    val trackName = record.trackFileName
                    // A trip that has a track but no track file on disk is left out entirely. A
                    // trip without a track is exported as JSON only.
                    if (trackName != null && trackName.length != 0 && record.pointCount > 1L) {
                        // Trips whose track file is missing are skipped
                        if (!File(StoragePaths.trackFilePath(storage, record.trackFileName, false)).exists()) {
                            continue
                        }
                    }
                    // Segments are attached just before serializing so the JSON includes them.
                    record.setSegments(trips.loadSegments(record.id))
                    val recordJson = converter.writer.toJson(record)
                    val fileName = StringConcat.concat("activity_", StoragePaths.newFileId(), ".json")
                    FileTools.writeText(File(directory, fileName), recordJson)
                    val activityFiles = manifest.activityFiles()
                    if (activityFiles != null) {
                        activityFiles.add(fileName)
                    }
                    val copiedTrack = record.trackFileName
                    if (copiedTrack != null && copiedTrack.length != 0 && record.pointCount > 1L) {
                        FileTools.copyTo(File(StoragePaths.trackFilePath(storage, record.trackFileName, false)), File(directory, record.trackFileName), false, 8192)
                        val trackFiles = manifest.trackFiles()
                        if (trackFiles != null) {
                            trackFiles.add(record.trackFileName)
                        }
                        val speedName = record.trackFileName
                        val speedFile: File?
                        if (speedName.length != 0) {
                            // Drops the first 11 characters of the track name, so a 20-character
                            // name keeps its last 9. Names shorter than 11 characters throw
                            // StringIndexOutOfBoundsException.
                            val candidate = File(StoragePaths.speedDirectory(storage), "speed_" + speedName.substring(11))
                            speedFile = if (candidate.exists()) candidate else null
                        } else {
                            speedFile = null
                        }
                        if (speedFile != null) {
                            FileTools.copyTo(speedFile, File(directory, speedFile.name), false, 8192)
                            val speedFiles = manifest.speedFiles()
                            if (speedFiles != null) {
                                speedFiles.add(speedFile.name)
                            }
                        }
                    }
                }
                offset = nextOffset
            }
        }

        /**
         * The lock keeps concurrent first calls from creating two instances. The application
         * context is stored so the singleton never holds an Activity.
         */
        @JvmStatic
        fun getInstance(context: Context): TripSyncManager {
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
