package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.preference.PreferenceManager
import androidx.room.util.getColumnIndex
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import com.google.common.base.Supplier
import com.google.common.base.Suppliers
import android.database.Cursor
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.reflect.KClass
import quanovex.biz.gpstrack.onboarding.OnBoardingActivity

object MiscUtils {

    /**
     * Only Long and Double keep their type under the key "value". Any other value, including Int
     * or Boolean, is stored as its toString(), so an Int 5 is read back as the String "5".
     */
    fun putValue(bundle: Bundle, value: Any) {
        when (value) {
            is Long   -> bundle.putLong  ("value", value)
            is Double -> bundle.putDouble("value", value)
            else      -> bundle.putString("value", value.toString())
        }
    }

    // A plain field: a generated getter would clash with getDynamiteClassLoader() below.
    @JvmField
    var dynamiteClassLoader: ClassLoader? = null
    /**
     * Set together with dynamiteClassLoader inside getDynamiteClassLoader under the object's lock.
     * Once non-null, that method reuses it instead of searching the thread groups again.
     */
    var loaderThread: Thread? = null

    val userPropertyNames: Array<String> = arrayOf(
        "firebase_last_notification", "first_open_time", "first_visit_time",
        "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install",
        "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number",
        "ga_session_id", "last_gclid", "session_number", "session_id"
    )

    val userPropertyShortNames: Array<String> = arrayOf(
        "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa",
        "_sno", "_sid", "_lgclid", "_sno", "_sid"
    )

    /**
     * Throws only when value is null, using name in the message. A non-null value of any type
     * passes.
     */
    fun requireNonNull(name: String, value: Any?) {
        if (value == null) {
            throw NullPointerException("$name must not be null")
        }
    }

    /**
     * A missing key and a key mapped to null both give defaultValue. A value of a subclass of type
     * passes through unchanged. On a type mismatch the mismatch goes to Logger2.fail, and if that
     * call returns, the result is null rather than the default.
     */
    fun getConditionalUserPropertyField(bundle: Bundle, key: String, type: Class<*>, defaultValue: Any?): Any? {
        val value = bundle.get(key) ?: return defaultValue
        if (type.isAssignableFrom(value.javaClass)) {
            return value
        }
        val expected = type.canonicalName
        val actual = value.javaClass.canonicalName
        Logger2.fail("Invalid conditional user property field type. '$key' expected [$expected] but was [$actual]")
        return null
    }

    /**
     * Suspends until the producer's channel is closed, then runs [block].
     */
    suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
        // The identity check requires the caller's own Job to be the producer scope, which holds
        // only when awaitClose is called directly inside the producer block. Otherwise the
        // mismatch is reported and block is never run.
        if (coroutineContext[Job] !== scope) {
            Logger2.fail("awaitClose() can only be invoked from the producer context")
            return
        }
        // The continuation resumes from the channel's close callback. The finally clause runs
        // block both after a normal close and when the waiting coroutine is cancelled.
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                scope.channel.invokeOnClose { cont.resume(Unit) }
            }
        } finally {
            block.invoke()
        }
    }

    /**
     * Counts the work requests in continuation whose constraints carry content URI triggers and
     * adds the count of unfinished triggered workers already stored. The total is checked against
     * the configured limit. With a limit of 50 and 48 already enqueued, enqueuing 2 passes because
     * 50 is not above 50, but enqueuing 3 is reported.
     */
    fun checkContentUriTriggerWorkersLimits(
        database: WorkDatabase,
        configuration: Configuration,
        continuation: WorkContinuationImpl
    ) {
        // Works as a stack: each pass pops the last continuation and counts its requests. Only the
        // continuation passed in is ever pushed.
        val pending = arrayListOf(continuation)
        var count = 0
        while (pending.isNotEmpty()) {
            val requests = pending.removeAt(pending.size - 1).work
            count += requests.count { it.workSpec.constraints.contentUriTriggers.isNotEmpty() }
        }
        // The database is queried only when this operation adds at least one triggered worker.
        if (count != 0) {
            val alreadyEnqueued =
                database.workSpecDao().countNonFinishedContentUriTriggerWorkers()
            val limit = configuration.contentUriTriggerWorkersLimit
            if (alreadyEnqueued + count > limit) {
                Logger2.failRequirement(
                    "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: " +
                            "$limit;\nalready enqueued count: $alreadyEnqueued;\ncurrent enqueue operation count: $count" +
                            ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
                )
            }
        }
    }

    /**
     * Splits an ARGB int into bytes with shifts and 0xff masks and formats alpha as a fraction
     * with at most three decimals. Example: 0x80FF0000 gives alpha 128/255 = 0.50196, so the
     * result is "rgba(255, 0, 0, 0.502)". Alpha 0xFF prints as 1.
     */
    fun toCssRgba(color: Int): String {
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        val format = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        format.applyPattern("#.###")
        return "rgba(" + (color shr 16 and 0xff) + ", " + (color shr 8 and 0xff) + ", " + (color and 0xff) + ", " +
                format.format(((color shr 24 and 0xff) / 255.0f).toDouble()) + ")"
    }

    fun createOnBoardingIntent(context: Context, mode: OnBoardingStep): Intent {
        val intent = Intent(context, OnBoardingActivity::class.java)
        // Stores the enum ordinal, so reordering OnBoardingStep changes what existing intents
        // mean.
        intent.putExtra("com.sylevel.gpstrack.onboarding.for", mode.ordinal)
        return intent
    }

    /**
     * The view-model lazy of a fragment (viewModels()/activityViewModels()): the store and factory
     * come from the producers, the creation extras from the fragment.
     */
    @JvmStatic
    fun createLaunchFlow(
        fragment: Fragment,
        mq: KClass<out ViewModel>,
        ym: () -> ViewModelStore,
        ym1: () -> ViewModelProvider.Factory,
    ): Lazy<ViewModel> {
        // ViewModelLazy calls the store and factory producers only on the first access to value,
        // and later accesses return the same instance.
        val result: Lazy<ViewModel> =
            ViewModelLazy(mq, ym, ym1, { fragment.defaultViewModelCreationExtras })
        return result
    }

    /**
     * Returns the attribute's boolean only when it resolves to a boolean-typed value. An
     * unresolved attribute, or one of any other type such as an integer, gives defaultValue.
     */
    fun getThemeBoolean(
        theme: Resources.Theme,
        attributeResId: Int,
        defaultValue: Boolean
    ): Boolean {
        val v: TypedValue = resolveThemeAttr(theme, attributeResId) ?: return defaultValue

        val result =
            if (v.type == TypedValue.TYPE_INT_BOOLEAN) v.data != 0
            else defaultValue

        return result
    }

    @JvmStatic
    fun getBooleanAttr(context: Context, attributeResId: Int, defaultValue: Boolean): Boolean {
        return getThemeBoolean(context.theme, attributeResId, defaultValue)
    }

    /**
     * Synchronized on the object, so the search and thread creation run at most one at a time. A
     * null loader is not cached, so a later call reads the holder thread's context class loader
     * again.
     */
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
        if (dynamiteClassLoader == null) {
            var thread: Thread? = loaderThread
            var loader: ClassLoader? = null
            if (thread == null) {
                // The search starts from the main looper thread's group. A null group leaves no
                // thread, and the loader stays null.
                val mainGroup = Looper.getMainLooper().thread.threadGroup

                if (mainGroup != null) {
                    // Locks on the Void class object, which any other code in the process can also
                    // lock on.
                    synchronized(Void::class.java) {
                        try {
                            val groupCount: Int = mainGroup.activeGroupCount()
                            val groups: Array<ThreadGroup?> = arrayOfNulls<ThreadGroup>(groupCount)
                            mainGroup.enumerate(groups)
                            var loaderGroup: ThreadGroup? = null

                            for (group in groups) {
                                if ("dynamiteLoader" == group!!.name) {
                                    loaderGroup = group
                                    break
                                }
                            }

                            // Reuses a child group named dynamiteLoader if one exists, otherwise
                            // creates it under the main group.
                            val dynamiteGroup: ThreadGroup = loaderGroup ?: ThreadGroup(mainGroup, "dynamiteLoader")

                            val threadCount: Int = dynamiteGroup.activeCount()
                            val threads: Array<Thread?> = arrayOfNulls<Thread>(threadCount)
                            dynamiteGroup.enumerate(threads)

                            for (candidate in threads) {
                                if ("GmsDynamite" == candidate!!.name) {
                                    thread = candidate
                                    break
                                }
                            }

                            // A holder thread is started only when no thread of that name exists
                            // in the group.
                            if (thread == null) {
                                val newThread = object : Thread(dynamiteGroup, "GmsDynamite") {
                                    // The thread only keeps the class loader alive: it waits forever.
                                    override fun run() {
                                        synchronized(this) {
                                            while (true) {
                                                (this as Object).wait()
                                            }
                                        }
                                    }
                                }
                                thread = newThread
                                newThread.contextClassLoader = null
                                newThread.start()
                            }
                        } catch (e: SecurityException) {
                            Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
                        }
                    }
                }

                loaderThread = thread
            }

            val current = thread
            if (current != null) {
                // The loader is read while holding the holder thread's monitor, which is the same
                // monitor its run method waits on.
                synchronized(current) {
                    try {
                        loader = loaderThread!!.contextClassLoader
                    } catch (e: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${e.message}")
                    }
                }
            }

            dynamiteClassLoader = loader
        }

        return dynamiteClassLoader
    }

    val fieldSetIds: IntArray = intArrayOf(13, 15, 14)

    @JvmStatic
    fun getFieldKey(activityType: ActivityType, key: String): String
    {
        // Builds the lowercased enum name, an underscore, then key inside literal braces. For an
        // enum named X and the key k, the result is "x_{k}".
        var typeName: String = activityType.name.lowercase(Locale.ROOT)
        var key2: String = "${typeName}_{${key}}"
        return key2
    }

    @JvmStatic
    fun loadFieldPref(context: Context, key: String, default: FieldType): FieldType {
        var preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        val temp : Int = default.id;
        var intId: Int = preferences.getInt(key, temp)
        return FieldType.fromId(intId)
    }

    /**
     * Throws NoSuchElementException on an empty list instead of returning null.
     */
    fun lastElement(list: ArrayList<*>): Any? {
        if (list.isNotEmpty()) {
            return list[list.size - 1]
        }
        throw NoSuchElementException("List is empty.")
    }

    @JvmStatic
    fun getFirstField(context: Context, activityType: ActivityType): FieldType
    {
        val fieldFirst : String = getFieldKey(activityType, "ware_field_first")
        val thirdFor : ArrayList<FieldType> = ArrayList<FieldType>()

        for (value in activityType.defaultDisplayFieldSet) {
            if (value !== FieldType.UNKNOWN) {
                thirdFor.add(value)
            }
        }

        val tmp: FieldType = thirdFor[0]

        val firstField: FieldType = loadFieldPref(context, key = fieldFirst, default = tmp)

        return firstField
    }

    @JvmStatic
    fun getSecondField(context: Context, activityType: ActivityType): FieldType
    {
        val fieldThird : String = getFieldKey(activityType, "ware_field_second")

        val secondFor : ArrayList<FieldType> = ArrayList<FieldType>()

        for (value in activityType.defaultDisplayFieldSet) {
            if (value !== FieldType.UNKNOWN) {
                secondFor.add(value)
            }
        }

        val tmp: FieldType = secondFor[1]

        return loadFieldPref(context, key = fieldThird, default = tmp)
    }

    @JvmStatic
    fun getThirdField(context: Context, activityType: ActivityType): FieldType
    {
        val fieldThird: String = getFieldKey(activityType, "ware_field_third")

        val defaultList : ArrayList<FieldType> = ArrayList<FieldType>()

        for (value in activityType.defaultDisplayFieldSet) {
            if (value !== FieldType.UNKNOWN) {
                defaultList.add(value)
            }
        }

        val tmp: FieldType = defaultList[2]

        return loadFieldPref(context, key = fieldThird, default = tmp)
    }

    /**
     * date is in epoch milliseconds. The ICU skeleton "yMMMd" lets the default locale choose field
     * order and separators for year, abbreviated month and day.
     */
    fun formatDate(date: Long): String {
        val millisTimestamp = date
        val locale = Locale.getDefault()
        val formatter = android.icu.text.DateFormat.getInstanceForSkeleton("yMMMd", locale)
        return formatter.format(Date(millisTimestamp))
    }

    /**
     * Starts true and is set false after the first NoSuchMethodError in setSuppressLayoutCompat,
     * so older devices attempt the call only once per process.
     */
    var suppressLayoutEnabled : Boolean = true

    fun wrapSerializable(tf: Supplier<*>): Supplier<*> {
        // Guava's memoize does exactly this: an already memoizing supplier is returned as it is,
        // a Serializable one gets the serializable wrapper, anything else the plain one.
        return Suppliers.memoize(tf)
    }


    /**
     * Pads the set with a ValueAnimator that animates from 0 to 0 over the longest start delay
     * plus duration, so the set lasts at least until its latest child ends. Example: delay 100
     * with duration 300, and delay 0 with duration 500, give a 500 ms pad.
     */
    fun playAnimatorsTogether(set: AnimatorSet, animations: ArrayList<Animator>) {

        var duration: Long = 0
        val length = animations.size
        for (item in 0 until length) {
            val anim: Animator = animations[item]
            duration = maxOf(duration, anim.startDelay + anim.duration)
        }
        val timing = ValueAnimator.ofInt(0, 0)
        timing.duration = duration
        // Mutates the caller's list: the pad is inserted at index 0 and stays there after the
        // call.
        animations.add(0, timing)
        set.playTogether(animations)
    }

    /**
     * The initial buffer capacity is the larger of 8192 and the stream's available() estimate, so
     * the buffer needs less regrowth. The stream is not closed here.
     */
    fun readAllBytes(stream: FileInputStream): ByteArray {

        var magic: Int = 8192
        var initialSize2 = maxOf(magic, stream.available())
        var result = ByteArrayOutputStream(initialSize2)

        copyStream(stream, result, 8192)
        return result.toByteArray()
    }

    /**
     * Copies until read returns -1 and returns the total number of bytes written. Neither stream
     * is closed or flushed here.
     */
    fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {

        val buffer = ByteArray(bufferSize)
        var n: Int = input.read(buffer)
        var r : Long = 0L
        while (n >= 0)
        {
            output.write(buffer, 0, n)
            r += n
            n  = input.read(buffer)
        }

        return r
    }


    /**
     * One row of PRAGMA foreign_key_list: constraint id, position in it, and the column pair
     * (Room's own row type is internal to Room). Sorted by id, then position.
     */
    data class ForeignKeyPart(val id: Int, val sequence: Int, val from: String, val to: String) :
        Comparable<ForeignKeyPart> {
        /**
         * Orders by id first and then by sequence, so the parts of one multi-column key sit next
         * to each other in column order.
         */
        override fun compareTo(other: ForeignKeyPart): Int {
            val byId = id - other.id
            return if (byId == 0) sequence - other.sequence else byId
        }
    }

    /**
     * Reads from the cursor's current position to its end and leaves the cursor open. It returns
     * the rows sorted by foreign-key id and then seq, whatever order SQLite returned them in.
     */
    fun readWorkDependencies(cursor: Cursor): List<Any?> {
        val columnId: Int = getColumnIndex(cursor, "id")
        val seq: Int = getColumnIndex(cursor, "seq")
        val from: Int = getColumnIndex(cursor, "from")
        val idTo: Int = getColumnIndex(cursor, "to")
        val entries: List<ForeignKeyPart> = buildList(10) {
            while (cursor.moveToNext())
            {
                add(ForeignKeyPart(
                        cursor.getLong(columnId).toInt(),
                        cursor.getLong(seq).toInt(),
                        cursor.getString(from),
                        cursor.getString(idTo)))
            }
        }

        var f1 : List<Any?> = entries.sorted()

        return f1
    }


    /**
     * Returns null when any of the four expected columns is absent. Otherwise it returns the index
     * columns and their ASC or DESC orders, both lists ordered by seqno. The cursor is closed on
     * both the normal and the failing path.
     */
    fun readIndexInfo(connection: SupportSQLiteDatabase, name: String, unique: Boolean): TableInfo.Index? {

        val statement: Cursor = connection.query("PRAGMA index_xinfo(`$name`)")
        var v: TableInfo.Index? = null
        try
        {
            val seqnoIndex = getColumnIndex(statement, "seqno")
            val cidIndex = getColumnIndex(statement, "cid")
            val nameIndex = getColumnIndex(statement, "name")
            val descIndex = getColumnIndex(statement, "desc")
            if (seqnoIndex != -1 && cidIndex != -1 && nameIndex != -1 && descIndex != -1) {
                val columnsMap: MutableMap<Int, String> = mutableMapOf<Int, String>()
                val ordersMap: MutableMap<Int, String> = mutableMapOf<Int, String>()
                while (statement.moveToNext()) {
                    // SQLite reports a negative cid for rowid and expression entries, which have
                    // no table column name, so they are skipped.
                    if (statement.getLong(cidIndex).toInt() < 0) {
                        continue
                    }

                    val seqno: Int = statement.getLong(seqnoIndex).toInt()
                    val columnName: String = statement.getString(nameIndex)
                    val order : Long = statement.getLong(descIndex)
                    val order2 : String
                    // SQLite's desc column is 1 for a descending key column, so any positive value
                    // maps to DESC.
                    if ( order > 0L)
                    {
                        order2 = "DESC"
                    }
                    else
                    {
                        order2 = "ASC"
                    }

                    // Both maps use the same seqno key, so after sorting, the two lists stay
                    // aligned entry by entry.
                    columnsMap[seqno] = columnName
                    ordersMap[seqno] = order2
                }
                val columns : MutableList<String> = ArrayList()

                val columns2 : kotlin.collections.MutableCollection<String> = columns   //destination

                val set : Set<kotlin.collections.Map.Entry<Int, String>> =
                    columnsMap.entries

                val set2 : List<kotlin.collections.Map.Entry<Int, String>> =
                    set.sortedBy { it.key }

                for (item in set2) {
                    // Process each element in the map
                    var btm : String = item.component2()
                    columns2.add(btm)
                }

                var c3 : List<String> = columns2.toList()
                val orders = ArrayList<String>()

                val orders2 : kotlin.collections.MutableCollection<String> = orders // destination

                val set3 : Set<kotlin.collections.Map.Entry<Int, String>> =
                    ordersMap.entries

                val set4 : List<kotlin.collections.Map.Entry<Int, String>> =
                    set3.sortedBy { it.key }

                for (item in set4) {
                    // Process each element in the map
                    var btm : String = item.component2()
                    orders2.add(btm)
                }
                var o3 : List<String> = orders2.toList()

                v = TableInfo.Index(name, unique, c3, o3)
            }
        }
        catch (e : Throwable)
        {
            statement.close()
            throw e
        }
        statement.close()
        return v
    }

    /**
     * Passes resolveRefs as true, so references are followed down to a final value. Returns null
     * when the theme does not define the attribute.
     */
    fun resolveThemeAttr(theme: Resources.Theme, attrRes: Int): TypedValue? {
        val typedValue : TypedValue = TypedValue()

        return if (theme.resolveAttribute(attrRes, typedValue, true)) {
            typedValue
        } else {
            null
        }
    }

    /**
     * Like resolveThemeAttr, but an unset attribute throws IllegalArgumentException. The message
     * names callingClass and the attribute's resource name, and the resource name lookup itself
     * fails for an unknown id.
     */
    fun requireThemeAttr(
        attributeResId: Int,
        context: Context,
        callingClass: String?
    ): TypedValue {

        val resolved: TypedValue? = resolveThemeAttr(theme = context.getTheme(), attrRes = attributeResId)

        if (resolved == null) {
            throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set in your app theme." +
                            " You can either set the attribute in your theme or update your theme to" +
                            " inherit from Theme.MaterialComponents (or a descendant).",
                    callingClass,
                    context.resources.getResourceName(attributeResId)
                )
            )
        }

        return resolved
    }

    /**
     * Reports the view's runtime class as the caller in the error message.
     */
    fun requireViewThemeAttr(
        view: View,
        attributeResId: Int
    ): TypedValue {

        return requireThemeAttr(
            attributeResId,
            view.context,
            view.javaClass.canonicalName
        )
    }

    /**
     * Stores default.id under key in the same int format that loadFieldPref reads back. apply()
     * updates the in-memory preferences at once and writes to disk asynchronously.
     */
    @JvmStatic
    fun saveFieldPref(
        context: Context,
        key: String,
        default: FieldType
    )
    {
        var preferences  : SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        var editor : SharedPreferences.Editor = preferences.edit()
        editor.putInt(key, default.id)
        editor.apply()
    }

    /**
     * On API 29 and up, the public suppressLayout method is called directly. On older versions, it
     * is attempted only while suppressLayoutEnabled is true.
     */
    fun setSuppressLayoutCompat(group: ViewGroup, suppressed: Boolean) {
        if (Build.VERSION.SDK_INT >= 29) {
            group.suppressLayout(suppressed)
        }
        else
        {
            if  (suppressLayoutEnabled)
            {
                try {
                    group.suppressLayout(
                        suppressed
                        )
                }
                catch  (e : NoSuchMethodError)
                {
                    suppressLayoutEnabled  = false
                }
            }
        }
    }


}
