/*
 * Gives one object several unrelated roles, picked by kind where they differ. Session configs are
 * written as UTF-8 JSON and read back, with any parse failure becoming ConfigCorruptionException.
 * Executor creation and the map-entry methods branch on kind: 5 against the rest for executors,
 * and 9, 10 or other for entries. Cipher suite lookups and registerSuite share
 * CipherSuite.INSTANCES and lock on it. The current process is found among the running processes
 * that share the app's uid, or else is built from the pid alone. The log helpers check the level
 * before writing under one tag.
 */
package unnamed

// The roles that R8 merged into SessionConfigType from library internals (appcompat menu callback,
// Firebase sessions config serializer and process details, Firebase components executors, protobuf
// message-info lookup, Guava map entries, OkHttp cipher suites, the Crashlytics logger). They need
// internal types that no served library version has, and nothing in the app creates these kinds, so
// this file stays out of the build (README). Its lines are SessionConfigType.kt's, moved unchanged.
class SessionConfigTypeLibraryRoles(
    @JvmField val kind: Int,
) : MenuCallback, ExecutorComponentFactory, EntryHelper, ConfigSerializer<SessionConfig>, MessageInfoLookup,
    SharedHandler {

    // ── Menu ──────────────────────────────────────────────────────────────────

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {}

    /**
     * Returning false reports that the submenu open was not handled here.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean = false

    // ── Session configs ───────────────────────────────────────────────────────

    override val defaultValue: SessionConfig
        get() = DEFAULT_CONFIG

    /**
     * Writes only the encoded JSON bytes, with no length or terminator, so parseSession must read
     * the whole stream as one document; the stream is not closed here.
     */
    override fun writeSession(t: SessionConfig, output: SessionOutput) {
        val bytes = Json.encodeToString(SessionConfig.serializer(), t).toByteArray(Charsets.UTF_8)
        output.stream.write(bytes)
    }

    @Throws(ConfigCorruptionException::class)
    override fun parseSession(input: FileInputStream): SessionConfig {
        try {
            // readBytes reads to the end of the stream, so trailing bytes after the JSON make
            // decoding fail.
            val bytes = input.readBytes()
            val text = String(bytes, Charsets.UTF_8)
            return Json.decodeFromString(SessionConfig.serializer(), text)
        } catch (e: Exception) {
            // Any Exception, whether an I/O error or malformed or mismatched JSON, leaves as this
            // one type with the original as its cause; Errors are not caught.
            throw ConfigCorruptionException("Cannot parse session configs", e)
        }
    }

    // ── Executors ─────────────────────────────────────────────────────────────

    override fun create(container: DependencyContainer): Any =
        when (kind) {
            // Kind 5 takes the executor registered under BackgroundQualifier, and every other kind
            // the BlockingQualifier one; either is wrapped as a coroutine dispatcher, and a
            // non-Executor result fails the cast.
            5 -> {
                val executor = container.get(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
            else -> {
                val executor = container.get(QualifiedKey(BlockingQualifier::class.java, Executor::class.java))
                (executor as Executor).asCoroutineDispatcher()
            }
        }

    // ── Message info ──────────────────────────────────────────────────────────

    override fun isSupported(messageType: Class<*>): Boolean =
        LiteMessage::class.java.isAssignableFrom(messageType)

    /**
     * A LiteMessage subclass yields its default instance's dynamicMethod(3, null) result; if that
     * throws, the failure is logged and null is returned, and any other type is reported as
     * unsupported and also gives null.
     */
    override fun messageInfoFor(messageType: Class<*>): MessageInfoData? {
        if (LiteMessage::class.java.isAssignableFrom(messageType)) {
            try {
                return LiteMessage.defaultInstanceOf(messageType.asSubclass(LiteMessage::class.java))
                    .dynamicMethod(3, null) as MessageInfoData
            } catch (e: Exception) {
                Logger2.failWithCause("Unable to get message info for " + messageType.name, e)
                return null
            }
        }
        Logger2.unsupported("Unsupported message type: " + messageType.name)
        return null
    }

    // ── Map entries ───────────────────────────────────────────────────────────

    override fun keyStrength(): ReferenceStrength =
        when (kind) {
            // Kind 9 keeps keys and values strongly, kind 10 weak keys with strong values, and any
            // other kind weak keys and values; newSegment and newEntry choose matching types.
            9 -> ReferenceStrength.STRONG
            10 -> ReferenceStrength.WEAK
            else -> ReferenceStrength.WEAK
        }

    override fun valueStrength(): ReferenceStrength =
        when (kind) {
            9 -> ReferenceStrength.STRONG
            10 -> ReferenceStrength.STRONG
            else -> ReferenceStrength.WEAK
        }

    override fun newSegment(map: InternalMap, initialCapacity: Int): MapSegment =
        when (kind) {
            9 -> StrongSegment(map, initialCapacity)
            10 -> WeakKeySegment(map, initialCapacity)
            else -> WeakSegment(map, initialCapacity)
        }

    /**
     * With no next entry a plain head entry is made, otherwise the linked variant that chains to
     * next; the weak kinds also pass the segment's keyQueue.
     */
    override fun newEntry(segment: MapSegment, key: Any?, hash: Int, next: MapEntry?): MapEntry =
        when (kind) {
            9 -> {
                val strongNext = next as StrongEntry?
                if (strongNext == null) StrongEntry(hash, key) else LinkedStrongEntry(key, hash, strongNext)
            }
            10 -> {
                val weakKeySegment = segment as WeakKeySegment
                val weakKeyNext = next as WeakKeyEntry?
                if (weakKeyNext == null) {
                    WeakKeyEntry(weakKeySegment.keyQueue, key, hash)
                } else {
                    LinkedWeakKeyEntry(weakKeySegment.keyQueue, key, hash, weakKeyNext)
                }
            }
            else -> {
                val weakSegment = segment as WeakSegment
                val weakNext = next as WeakEntry?
                if (weakNext == null) {
                    WeakEntry(weakSegment.keyQueue, key, hash)
                } else {
                    LinkedWeakEntry(weakSegment.keyQueue, key, hash, weakNext)
                }
            }
        }

    /**
     * Rebuilds the entry with the same key and hash but chained to newNext; null is returned when
     * a weak key, or for the last kind a weak value, has already been collected.
     */
    override fun copy(segment: MapSegment, entry: MapEntry, newNext: MapEntry?): MapEntry? {
        when (kind) {
            9 -> {
                val original = entry as StrongEntry
                val next = newNext as StrongEntry?
                val key = original.key
                val hash = original.hash
                val copied: StrongEntry = if (next == null) {
                    StrongEntry(hash, key)
                } else {
                    LinkedStrongEntry(key, hash, next)
                }
                // A strong entry's value is carried over as the same reference.
                copied.value = original.value
                return copied
            }
            10 -> {
                val weakKeySegment = segment as WeakKeySegment
                val original = entry as WeakKeyEntry
                val next = newNext as WeakKeyEntry?
                val key = original.get() ?: return null
                val hash = original.hash
                return if (next == null) {
                    WeakKeyEntry(weakKeySegment.keyQueue, key, hash)
                } else {
                    LinkedWeakKeyEntry(weakKeySegment.keyQueue, key, hash, next)
                }
            }
            else -> {
                val weakSegment = segment as WeakSegment
                val original = entry as WeakEntry
                val next = newNext as WeakEntry?
                val key = original.get() ?: return null
                // A collected value makes the entry collected as well.
                if (original.valueReference.get() == null) return null
                val hash = original.hash
                val copied: WeakEntry = if (next == null) {
                    WeakEntry(weakSegment.keyQueue, key, hash)
                } else {
                    LinkedWeakEntry(weakSegment.keyQueue, key, hash, next)
                }
                // The value reference is re-created for the copy and the segment's valueQueue
                // instead of being shared with the old entry.
                copied.valueReference = original.valueReference.copyFor(weakSegment.valueQueue, copied)
                return copied
            }
        }
    }

    override fun setValue(segment: MapSegment, entry: MapEntry, value: Any?) {
        when (kind) {
            9 -> (entry as StrongEntry).value = value
            // Entries of this kind keep no value.
            10 -> {}
            else -> {
                val weakSegment = segment as WeakSegment
                val weakEntry = entry as WeakEntry
                // The new reference is installed before the old one is cleared, so the entry is
                // never left without a value reference.
                val previous = weakEntry.valueReference
                weakEntry.valueReference = WeakValueReferenceImpl(weakSegment.valueQueue, value, weakEntry)
                previous.clear()
            }
        }
    }

    // ── Cipher suites ─────────────────────────────────────────────────────────

    @Synchronized
    fun getSuite(name: String): CipherSuite {
        // Lookup order is the exact name, then the name with its TLS_ or SSL_ prefix swapped, then
        // a new suite; for example "TLS_X" is absent but "SSL_X" is cached, so the SSL_X object is
        // returned and also stored under "TLS_X".
        return synchronized(CipherSuite.INSTANCES) {
        val cached = CipherSuite.INSTANCES[name]
        if (cached != null) return cached

        // TLS_/SSL_ naming variants are the same suite; alias one to the other.
        val value = when {
            name.startsWith("TLS_") -> "SSL_${name.substring("TLS_".length)}"
            name.startsWith("SSL_") -> "TLS_${name.substring("SSL_".length)}"
            else -> name
        }

        // A newly made suite takes the requested name, not the swapped alias, and every result is
        // cached under the requested name.
        return (CipherSuite.INSTANCES[value] ?: CipherSuite(name))
            .also { CipherSuite.INSTANCES[name] = it }
        }
    }

    // ── Processes ─────────────────────────────────────────────────────────────

    fun getCurrentProcess(context: Context): ProcessInfo {
        val currentPId = android.os.Process.myPid()
        // The non-null assertion throws when the same-uid lookup returns null, which it does when
        // some process reports no name.
        val fastProcess = context.getSameUidProcesses()!!.find { it.pId == currentPId }
        if (fastProcess != null) return fastProcess

        // Above API 33 myProcessName is used, on API 28 to 33 Application.getProcessName (empty
        // when null), and below 28 the name stays empty.
        val processName = when {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> android.os.Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
            else -> ""
        }
        return ProcessInfoBuilder().apply {
            name = processName
            pId = currentPId
            // Without a running-process record, importance is 0 and the process is not marked
            // default.
            importance = 0
            isDefaultProcess = false
        }.build()
    }

    // ── Log ───────────────────────────────────────────────────────────────────

    fun isLoggable(level: Int): Boolean {
        // Log.INFO is 4, so INFO, WARN, ERROR and ASSERT always pass; DEBUG and VERBOSE pass only
        // when the platform enables them for this tag.
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    fun logDebug(message: String) {
        if (isLoggable(Log.DEBUG)) Log.d("FirebaseCrashlytics", message, null)
    }

    fun logVerbose(message: String) {
        if (isLoggable(Log.VERBOSE)) Log.v("FirebaseCrashlytics", message, null)
    }

    fun logWarning(message: String, throwable: Exception?) {
        if (isLoggable(Log.WARN)) Log.w("FirebaseCrashlytics", message, throwable)
    }

    companion object {
        @JvmField val LIST_STRONG: TaskStatus = TaskStatus(1)
        @JvmField val LIST_WEAK: TaskStatus = TaskStatus(0)
        /**
         * Every field is null; defaultValue hands back this shared instance.
         */
        @JvmField val DEFAULT_CONFIG: SessionConfig = SessionConfig(null, null, null, null, null)
        // ── Utils ──────────────────────────────────────────────────────────────────

        /**
         * Creates a [CipherSuite] for [javaName], registers it under that name and returns it.
         */
        @JvmStatic
        fun registerSuite(owner: SessionConfigType, javaName: String): CipherSuite {
            // Unlike getSuite, any suite already stored under javaName is replaced, not reused.
            val suite = CipherSuite(javaName)
            synchronized(CipherSuite.INSTANCES) { CipherSuite.INSTANCES[javaName] = suite }
            return suite
        }

        @JvmStatic
        fun Context.getSameUidProcesses(): List<ProcessInfo>? {
            val currentUid: Int = this.applicationInfo.uid
            val currentName: String? = this.applicationInfo.processName

            // A missing ActivityManager or a null process list gives an empty list, not null.
            val manager: ActivityManager? = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val processes: List<ActivityManager.RunningAppProcessInfo> =
                manager?.runningAppProcesses
                    .orEmpty()
                    .filterNotNull()
                    .filter { it.uid == currentUid }

            return processes
                .map { info ->
                    val processName: String = info.processName ?: run {
                        Preconditions.failNull("Null processName")
                        // This return leaves getSameUidProcesses itself with null, because map is
                        // inline, so all other processes are dropped as well.
                        return null
                    }
                    ProcessInfoBuilder().apply {
                        name = processName
                        pId = info.pid
                        importance = info.importance
                        // The default process is the one whose name equals the application's
                        // processName.
                        isDefaultProcess = processName == currentName
                    }.build()
                }
        }

    }
}
