package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sylevel.vmfit.R
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

// The roles that R8 merged into Wrapper from library internals: AppCompat (panel menu presenter
// callback, cascading-menu hover listener, ActionMenuView/Toolbar menu callbacks), androidx.fragment
// (the activity-result registry lookup of registerForActivityResult), Material (AppBarLayout and
// BottomSheetDialog insets listeners), Firebase Crashlytics (crash-time report send, settings-JSON
// parsing), kotlinx.coroutines (ReadonlySharedFlow.collect), DataStore's protobuf runtime (message
// info factories), the accessibility CollectionInfo compat and a request builder. They need internal
// types that no served library version has, and nothing in the app creates these kinds (the app
// builds Wrapper 15, 23, 25 and 29 only). executeRequest (an HTTP helper of unknown origin) is here
// too: nothing calls it and its target type exists nowhere. This file stays out of the build
// (README). Its lines are the first commit's Wrapper.kt lines, moved unchanged.
class WrapperLibraryRoles(
    private val kind: Int,
    private val target: Any?,
) : MenuPresenter,
    MenuCallback,
    ActionListener,
    MenuEventListener,
    InsetsListener,
    Provider2,
    LoggerSink,
    Lifecycle2,
    Task2 {

    // ---- moved from Wrapper.kt lines 53-71 (first commit numbering)
    /**
     * The byte only tells this overload apart from the (Int) one; the target is built from `kind`
     * by initialTarget.
     */
    constructor(kind: Int, ignored: Byte) : this(kind, initialTarget(kind))

    constructor(target: Holder) : this(26, target)

    constructor(target: CrashReport, ignored: String) : this(10, target)

    constructor(size: Int) : this(21, IntBuffers.wrap(IntArray(size)))

    /**
     * The return type Nothing means this never returns normally; it suspends in collectTo or ends
     * by throwing.
     */
    suspend fun runSuspend(task: ResultDispatcher): Nothing {
        (target as StateStream).collectTo(task)
    }

    // ---- moved from Wrapper.kt lines 73-81 (first commit numbering)
    override fun apply(input: Any?): Any {
        val fragment: androidx.fragment.app.b = target as BaseFragment
        val host = fragment.F
        if (host != null) {
            return host.activity.registry
        }
        // When F is null, the registry comes from Z() instead.
        return fragment.Z().registry
    }

    // ---- moved from Wrapper.kt lines 83-115 (first commit numbering)
    override fun dismissMenuPanel(
        we: ActionMenu,
        asyncInit: Boolean,
    ) {
        val handler = target as PanelHost
        val actionMenu = we
        val newMenu = actionMenu.rootMenu()
        // A different root means `we` is a submenu, and its panel is found through the root menu.
        val isSubMenu = newMenu !== actionMenu

        var w: MenuPanel? = null
        val panels = handler.panels
        // A null panel list counts as no panels, so nothing closes.
        val numPanels = panels?.size ?: 0
        for (i in 0 until numPanels) {
            val managePanelsExited = panels?.get(i)
            if (managePanelsExited != null && managePanelsExited.menu === newMenu) {
                w = managePanelsExited
                break
            }
        }

        if (w != null) {
            // For a submenu, listeners hear of the close before the panel closes, and the close
            // always passes true instead of asyncInit.
            if (isSubMenu) {
                handler.onPanelClosed(w.featureId, w, newMenu)
                handler.closePanel(w, true)
            } else {
                handler.closePanel(w, asyncInit)
            }
        }
    }

    // ---- moved from Wrapper.kt lines 117-118 (first commit numbering)
    override fun createRequest(path: String): QueryRequest =
        DefaultRequest((target as Holder).unwrap())

    // ---- moved from Wrapper.kt lines 120-125 (first commit numbering)
    override fun cancelPending(
        we: ActionMenu,
        item: MenuItem,
    ) {
        (target as ScrollListenerHolder).hoverHandler.removeCallbacksAndMessages(we)
    }

    // ---- moved from Wrapper.kt lines 127-143 (first commit numbering)
    override fun isMenuItemPending(
        we: ActionMenu,
        item: MenuItem,
    ): Boolean {
        val f = (target as ActionMenuView).L ?: return false
        val toolbar = (f as Wrapper).target as Toolbar
        // The providers are asked first and the first true wins. Only then does the toolbar's own
        // click listener get the item; with none set, the result is false.
        val iterator = (toolbar.R.providers as CopyOnWriteArrayList<*>).iterator()
        while (iterator.hasNext()) {
            if ((iterator.next() as Listener).host.dispatchItemSelected()) {
                return true
            }
        }
        val listener = toolbar.T
        return listener?.onMenuItemClick(item) ?: false
    }

    // ---- moved from Wrapper.kt lines 145-148 (first commit numbering)
    override fun get(): Any {
        val config = (target as Holder2).config as Config
        return Holder3(config)
    }

    // ---- moved from Wrapper.kt lines 150-194 (first commit numbering)
    override fun onApplyWindowInsets(
        view: View,
        insets: Insets,
    ): Insets {
        return when (kind) {
            4 -> {
                val appBarLayout = target as AppBarLayout
                // Insets are kept only when the layout fits system windows; otherwise null is
                // stored.
                val newInsets = if (appBarLayout.getFitsSystemWindows()) insets else null
                // Layout and drawing are redone only when the stored insets really change.
                if (!Objects.equals(appBarLayout.r, newInsets)) {
                    appBarLayout.r = newInsets
                    appBarLayout.setWillNotDraw(!(appBarLayout.H != null && appBarLayout.topInset > 0))
                    appBarLayout.requestLayout()
                }
                insets
            }
            else -> {
                val sheetDialog = target as SheetDialog

                val oldCallback = sheetDialog.edgeToEdgeCallback
                // The old callback is removed before the new one is added, so repeated inset
                // passes leave just one callback on the behavior.
                if (oldCallback != null) {
                    sheetDialog.behavior.a0.remove(oldCallback)
                }
                val newCallback =
                    SheetInsetsCallback(
                        sheetDialog.bottomSheet,
                        insets,
                    )
                sheetDialog.edgeToEdgeCallback = newCallback
                newCallback.attachWindow(sheetDialog.getWindow())

                val behavior: BottomSheetBehavior<*> = sheetDialog.behavior
                val callbacks = behavior.a0
                if (!callbacks.contains(newCallback)) {
                    callbacks.add(newCallback)
                }

                insets
            }
        }
    }

    // ---- moved from Wrapper.kt lines 196-240 (first commit numbering)
    override fun scheduleItemUpdate(
        we: ActionMenu,
        item: MenuItemData,
    ) {
        val holder = target as ScrollListenerHolder
        val handler: Handler = holder.hoverHandler
        // This clears every pending callback on the handler, not only those posted for `we`, so at
        // most one hover task is queued at a time.
        handler.removeCallbacksAndMessages(null)
        val allItems = holder.showingMenus
        var itemIndex = -1
        val numItems = allItems.size
        var i = 0
        while (true) {
            if (i >= numItems) {
                break
            }
            if (we === (allItems[i] as MenuItemIconInfo).menu) {
                itemIndex = i
                break
            }
            i++
        }

        // If the menu is not among the showing menus, nothing is posted, but earlier callbacks are
        // still cleared.
        if (itemIndex != -1) {
            val nextInfo =
                if (itemIndex + 1 < allItems.size) {
                    allItems[itemIndex + 1] as MenuItemIconInfo
                } else {
                    null
                }

            val hoverTask = LogRecord(0, this, nextInfo, item, we)
            // The menu is the token, so cancelPending for the same menu can drop this task. The
            // 200 ms delay runs on uptime, which does not advance while the device is in deep
            // sleep.
            handler.postAtTime(
                hoverTask,
                we,
                SystemClock.uptimeMillis() + 200L,
            )
        }
    }

    // ---- moved from Wrapper.kt lines 242-246 (first commit numbering)
    override fun notifyMenuChanged(we: ActionMenu) {
        val handler = target as ActionMenuView
        val handler2 = handler.G
        handler2?.notifyMenuChanged(we)
    }

    // ---- moved from Wrapper.kt lines 248-270 (first commit numbering)
    suspend fun executeRequest(
        url: String,
        spec: RequestSpec,
        params: HashMap<*, *>,
    ): Any? {
        // The offline check runs before the URL check, so an offline call with an empty URL
        // reports -1000, not -999.
        if (!(target as ConnectivityChecker).isOnline()) {
            return ResultFailure(ApiError(-1000, "You are offline!"))
        }
        if (url.length == 0) {
            return ResultFailure(ApiError(-999, "Empty request url!", null))
        }
        // Only IOException becomes a failure result; any other exception reaches the caller.
        return try {
            val result = CoroutineRunner.withContextOn(IoContext.DEFAULT, RequestTask(url, spec, params, this, null))
            (result as ResultBox).value
        } catch (e: IOException) {
            // localizedMessage may be null, so a fixed message stands in.
            val message = e.localizedMessage ?: "Something went wrong!"
            ResultFailure(ApiError(-999, message, e))
        }
    }

    // ---- moved from Wrapper.kt lines 287-298 (first commit numbering)
    override fun openSubMenu(we: ActionMenu): Boolean {
        val handler = target as PanelHost
        // Only the root menu, and only with an action bar, notifies the window callback; the call
        // still returns true otherwise.
        if (we === we.rootMenu() && handler.hasActionBar) {
            val callback: Window.Callback? = handler.window.callback
            if (callback != null && !handler.isDestroyed) {
                callback.onMenuOpened(108, we)
            }
        }
        return true
    }

    // ---- moved from Wrapper.kt lines 311-333 (first commit numbering)
    override fun then(appSettingsData: Any?): ResultTask {
        val appSettingsData2 = appSettingsData as AppSettings?
        val report = target as CrashReport
        // Without settings, no report is sent and the task completes with null.
        if (appSettingsData2 == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return RetryStrategy.completed(null)
        }
        val throwable = report.throwable
        val controller = report.controller
        // OOM reports are left for the next launch; sending now would need more memory.
        if (throwable is OutOfMemoryError) {
            Log.i("FirebaseCrashlytics", "OOMs will be sent on restart", null)
            return RetryStrategy.completed(null)
        }
        // The returned task waits for both the report send and the worker task.
        return RetryStrategy.allOf(
            Arrays.asList(
                ReportController.sendReports(controller),
                controller.worker.submit(null, controller.executors.common as WorkerExecutor),
            ),
        )
    }

    // ---- moved from Wrapper.kt lines 335-352 (first commit numbering)
    @Throws(JSONException::class)
    fun parseSettings(obj: JSONObject): AppSettings {
        // getInt throws JSONException when the key is missing or not a number.
        val settingsVersion = obj.getInt("settings_version")
        val settingsJsonTransform: SettingsTransform =
            if (settingsVersion != 3) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.",
                    null,
                )
                SettingsV4(4)
            } else {
                SettingsV3(3)
            }

        return settingsJsonTransform.transform(target as SettingsV3, obj)
    }

    // ---- moved from Wrapper.kt lines 478-525 (first commit numbering)
    companion object {
        @Volatile
        @JvmField
        var instance: Wrapper? = null

        @JvmField
        val EMPTY = CoroutineLauncherHolder(1)

        @JvmStatic
        fun ofCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int,
        ): Wrapper {
            return Wrapper(
                2,
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    rowCount, columnCount, false,
                    selectionMode,
                ),
            )
        }

        private fun initialTarget(i: Int): Any =
            when (i) {
                1 -> {
                    // The descriptor-based factory is optional; fall back to the empty one when it is absent
                    val infoFactory: InfoFactory =
                        try {
                            Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                                .getDeclaredMethod("getInstance").invoke(null) as InfoFactory
                        } catch (e: Exception) {
                            EMPTY
                        }
                    // The primary factory comes first; the optional one, or EMPTY when it could
                    // not be loaded, comes second.
                    val factories = arrayOf<InfoFactory>(CoroutineLauncherHolder.primary, infoFactory)
                    val composite = CompositeInfoFactory()
                    composite.factories = factories
                    composite
                }
                6 -> AtomicReference<Any>(null)
                // Access order is on, so iteration runs from least to most recently accessed, and
                // a get counts as an access.
                18 -> LinkedHashMap<Any, Any>(0, 0.75f, true)
                else -> HashSet<Any>()
            }
    }
}
