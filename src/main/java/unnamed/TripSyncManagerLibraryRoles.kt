/*
 * Keeps a kind tag and five untyped slots, first to fifth, set by the constructors; each method
 * casts those slots to the types its role expects. A kind 13 object holds a format source, factory
 * and format map with a concurrent cache; a kind 7 object holds a copy of a map, three empty maps
 * and a state saver built with this object. The other methods turn the slots into a session
 * object, a settings builder or a scheduled transport event.
 */
package unnamed

/**
 * Lines of TripSyncManager's library roles (R8 merged library code into that class) that need
 * library internals no served version has; moved here verbatim and kept out of the build
 * (build-excludes).
 */
class TripSyncManagerLibraryRoles {
    constructor(source: FormatSource, factory: FormatFactory, formats: HashMap<*, *>) {
        this.kind = 13
        this.first = ConcurrentHashMap<Any, Any>()
        this.third = source
        this.fourth = factory
        this.second = formats
        // An empty formats map fails this check, so at least one format must be given.
        ArgumentChecks.check(!formats.isEmpty())
        this.fifth = DefaultFormat.DEFAULT
    }

    constructor(values: Map<*, *>) {
        this.kind = 7
        // first gets its own copy of values, so later changes to the caller's map do not reach it.
        this.first = LinkedHashMap<Any?, Any?>(values)
        this.second = LinkedHashMap<Any?, Any?>()
        this.third = LinkedHashMap<Any?, Any?>()
        this.fourth = LinkedHashMap<Any?, Any?>()
        this.fifth = StateSaver(1, this)
    }

            /**
             * Each slot holds a provider, and the providers are resolved in slot order into the
             * five constructor arguments.
             */
            5 -> {
                val clock = (first as ScopedProvider).get() as SessionClock
                val config = (second as ScopedProvider).get() as SessionConfig
                val store = (third as ScopedProvider).get() as SessionStore
                val dispatcher = (fourth as ScopedProvider).get() as SessionDispatcher
                val binder = (fifth as ScopedProvider).get() as SessionBinder
                return SessionCoordinator(clock, config, store, dispatcher, binder)
            }
            else -> {
                // Unlike the other slots, first is a holder whose instance is used directly.
                val app = (first as InstanceHolder).instance as AppHandle
                val config = (second as ScopedProvider).get() as SessionConfig
                val installations = (third as ScopedProvider).get() as InstallationIds
                val logger = (fourth as ScopedProvider).get() as EventLogger
                val workContext = (fifth as ScopedProvider).get() as WorkContext
                return SessionPublisher(app, config, installations, logger, workContext)
            }

    fun newBuilder(): SettingsBuilder {
        val builder = SettingsBuilder(false)
        builder.tags = LinkedHashMap()
        builder.url = first as WebAddress
        builder.method = second as String
        val tags = fourth as Map<Any?, Any?>
        // An empty tag map gives a fresh map and a non-empty one is copied, so the builder never
        // shares the stored map.
        builder.tags = if (tags.isEmpty()) LinkedHashMap() else LinkedHashMap(tags)
        builder.headers = (third as HeaderList).toBuilder()
        return builder
    }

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
            // The payload is the transformer's output cast to a byte array, paired with the
            // encoding from third.
            builder.payload = EncodedPayload(encoding, transformer.apply(event.payload) as ByteArray)
            builder.code = null
            val built = builder.build()
            // The task runs on the scheduler's executor with the priority-adjusted context and the
            // caller's callback.
            scheduler.executor.execute(ScheduleTask(0, scheduler, prioritized, callback, built))
            return
        }
        Failures.raise("Null transformer")
    }

}
