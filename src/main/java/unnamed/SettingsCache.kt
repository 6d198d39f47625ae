package unnamed

import android.util.Log
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** Cache of Firebase Settings configs. */
class SettingsCache
internal constructor(
    backgroundContext: CoroutineContext,
    private val settings: Settings,
    private val fetcher: SettingsFetcher
) {
    /** Atomic reference to a cached copy of the session configs. */
    private val cachedSettings = AtomicReference<SessionConfig?>()

    init {
        // Keeps the cache in step with every value the fetcher emits, for as long as the
        // background context runs.
        CoroutineScope(backgroundContext).launch {
            fetcher.data.collect { cachedSettings.set(it) }
        }
    }

    /** Returns the cached Firebase Settings configs. */
    val sessionConfigs: SessionConfig
        get() {
            if (cachedSettings.get() == null) {
                // A read before the collector's first emission blocks the calling thread until the
                // fetcher yields a value.
                val loaded = runBlocking(EmptyCoroutineContext) { fetcher.data.first() }
                // compareAndSet keeps a value the collector stored meanwhile rather than
                // overwriting it.
                cachedSettings.compareAndSet(null, loaded)
            }
            return cachedSettings.get()!!
        }

    /**
     * True when the configs lack a fetch time or a cache duration, or when they are
     * older than the cache duration.
     */
    val isCacheValid: Boolean
        get() {
            val lastFetchTimeMs = sessionConfigs.lastFetchTimeMs
            val cacheDurationSec = sessionConfigs.cacheDurationSec
            if (lastFetchTimeMs != null && cacheDurationSec != null) {
                if (settings.current().millis - lastFetchTimeMs < cacheDurationSec * 1000L) {
                    return false
                }
            }
            return true
        }

    /** Updates the stored settings configs with the given config. */
    suspend fun updateConfigValues(config: SessionConfig) {
        try {
            fetcher.update { config }
        } catch (ex: IOException) {
            Log.w("FirebaseSessions", "Failed to update config values: $ex")
        }
    }
}
