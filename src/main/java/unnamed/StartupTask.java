package unnamed;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

import org.maplibre.android.camera.CameraPosition;

import quanovex.biz.gpstrack.controls.MapLibreMapView;
import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * Runs one deferred action chosen by kind against target. The target's type must match what that
 * kind casts to, or run() throws ClassCastException.
 */
public final class StartupTask implements Runnable {
    public final int kind;
    public final Object target;

    public StartupTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public StartupTask(ConnectionCallback connectionCallback) {
        this.kind = 26;
        // Fails at construction with a NullPointerException instead of later inside run().
        Objects.requireNonNull(connectionCallback);
        this.target = connectionCallback;
    }

    // The kind selects which deferred action runs against the target.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppContainer appContainer = (AppContainer) this.target;
                TripSyncManager tripSyncManager = appContainer.tripSyncManager = new TripSyncManager(appContainer.app, 9);
                tripSyncManager.loadSound(R.raw.activity_paused_en);
                TripSyncManager tripSyncManager2 = appContainer.tripSyncManager;
                // The second sound is loaded only if the field still holds a manager after the
                // first load.
                if (tripSyncManager2 != null) {
                    tripSyncManager2.loadSound(R.raw.activity_resumed_en);
                    return;
                }
                return;
            case 1:
                FlingAnimator flingAnimator = (FlingAnimator) this.target;
                ScrollableView scrollableView = flingAnimator.view;
                AlphaAnimator alphaAnimator = flingAnimator.alphaAnimator;
                if (flingAnimator.animating) {
                    if (flingAnimator.needsStart) {
                        flingAnimator.needsStart = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        alphaAnimator.startTime = currentAnimationTimeMillis;
                        // -1 marks that no fade-out has begun; the fadeOutStartTime > 0 test below
                        // skips the timeout check until a real time is set.
                        alphaAnimator.fadeOutStartTime = -1L;
                        alphaAnimator.lastUpdateTime = currentAnimationTimeMillis;
                        alphaAnimator.fadeOutAlpha = 0.5f;
                    }
                    long fadeOutStartTime = alphaAnimator.fadeOutStartTime;
                    // Stop once the fade-out has outlived fadeOutDuration or shouldContinue() says
                    // no. Clearing animating makes any later post of this runnable exit at once.
                    if ((fadeOutStartTime > 0 && AnimationUtils.currentAnimationTimeMillis() > alphaAnimator.fadeOutDuration + fadeOutStartTime) || !flingAnimator.shouldContinue()) {
                        flingAnimator.animating = false;
                        return;
                    }
                    if (flingAnimator.needsCancel) {
                        flingAnimator.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // Action 3 is ACTION_CANCEL. It is sent once so the view abandons any
                        // touch gesture in progress before scrolling is driven from here. The
                        // event is recycled at once and must not be used afterwards.
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        scrollableView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    long lastUpdateTime = alphaAnimator.lastUpdateTime;
                    // A zero lastUpdateTime means the start block above never ran, so there is no
                    // base time to measure the elapsed delta from.
                    if (lastUpdateTime == 0) {
                        SessionEventTransformer.throwRuntimeMessage("Cannot compute scroll delta before calling start()");
                        return;
                    }
                    long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                    float alphaAt = alphaAnimator.alphaAt(currentAnimationTimeMillis2);
                    long elapsed = currentAnimationTimeMillis2 - lastUpdateTime;
                    alphaAnimator.lastUpdateTime = currentAnimationTimeMillis2;
                    // The factor 4a(1 - a) is 0 at alpha 0 and 1 and peaks at 1 when alpha is 0.5,
                    // so scrolling is fastest mid-fade. For example, 16 ms at alpha 0.5 with
                    // toAlpha 2 scrolls 16 * 1 * 2 = 32 px, and the int cast truncates toward
                    // zero.
                    flingAnimator.scrollTarget.scrollListBy((int) (elapsed * ((4.0f * alphaAt) + ((-4.0f) * alphaAt * alphaAt)) * alphaAnimator.toAlpha));
                    WeakHashMap weakHashMap = ViewCompatCache.tags;
                    // Reposting every animation frame keeps the scroll going until animating is
                    // cleared.
                    scrollableView.postOnAnimation(this);
                    return;
                }
                return;
            case 2:
                BottomSheetHelper bottomSheetHelper = (BottomSheetHelper) this.target;
                // Clearing pending first lets a new request be scheduled while this one is being
                // handled.
                bottomSheetHelper.pending = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) bottomSheetHelper.sheetView;
                SheetState sheetState = bottomSheetBehavior.Q;
                if (sheetState != null && sheetState.isSettling()) {
                    bottomSheetHelper.applyState(bottomSheetHelper.state);
                    return;
                } else {
                    if (bottomSheetBehavior.P == 2) {
                        bottomSheetBehavior.M(bottomSheetHelper.state);
                        return;
                    }
                    return;
                }
            case 3:
                try {
                    FragmentCommitHelper.executePending((FragmentCommitHelper) this.target);
                    return;
                } catch (IllegalStateException e) {
                    // Only these two exact messages are swallowed; any other IllegalStateException
                    // or NullPointerException is rethrown unchanged.
                    if (TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    } else {
                        throw e;
                    }
                } catch (NullPointerException e2) {
                    if (TextUtils.equals(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    } else {
                        throw e2;
                    }
                }
            case 4:
                DismissibleFragment dismissibleFragment = (DismissibleFragment) this.target;
                dismissibleFragment.dismissListener.onDismiss(dismissibleFragment.dialog);
                return;
            case 5:
                ScrollableView scrollableView2 = (ScrollableView) this.target;
                scrollableView2.pendingBackground = null;
                // The pending background is cleared before the state refresh so it is not drawn
                // again.
                scrollableView2.drawableStateChanged();
                return;
            case 6:
                ((ViewPresenter) this.target).refresh();
                return;
            case 7:
                AnimatorController animatorController = (AnimatorController) this.target;
                ValueAnimator valueAnimator = animatorController.animator;
                int state = animatorController.state;
                // State 1 cancels the running animator before reversing; state 2 reverses from
                // where it is without cancelling; any other state leaves it alone.
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                animatorController.state = 3;
                // Animates from the current value down to 0 over 500 ms. The cast requires the
                // animator to hold float values.
                valueAnimator.setFloatValues((Float) valueAnimator.getAnimatedValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 8:
                androidx.fragment.app.b fragment = (androidx.fragment.app.b) this.target;
                if (fragment.U != null) {
                    fragment.p().getClass();
                    return;
                }
                return;
            case 9:
                ((androidx.fragment.app.d) this.target).z(true);
                return;
            case 10:
                DeferredRefresher deferredRefresher = (DeferredRefresher) this.target;
                deferredRefresher.refreshPending = false;
                deferredRefresher.refreshNow();
                return;
            case 11:
                LockedHolder lockedHolder = (LockedHolder) this.target;
                Object pendingValue;
                // Take the value and reset it to NOT_SET in one locked step. Dispatching outside
                // the lock means a value set meanwhile is kept for the next run rather than lost.
                synchronized (lockedHolder.lock) {
                    pendingValue = lockedHolder.pendingValue;
                    lockedHolder.pendingValue = LockedHolder.NOT_SET;
                }
                lockedHolder.dispatchValue(pendingValue);
                return;
            case 12:
                ((Stoppable) this.target).stop();
                return;
            case 13:
                ViewHolderFragment viewHolderFragment = (ViewHolderFragment) this.target;
                viewHolderFragment.container.focusableViewAvailable(viewHolderFragment.container);
                return;
            case 14:
                ((Refreshable2) this.target).refresh();
                return;
            case 15:
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.target;
                if (searchAutoComplete.q) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.q = false;
                    return;
                }
                return;
            case 16:
                ((StaggeredGridLayoutManager) this.target).E0();
                return;
            case 17:
                // Drains the queue until dequeue() returns null. Only the dequeue holds the
                // dispatcher's monitor; each task runs outside it.
                while (true) {
                    EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                    ScheduledEvent task;
                    synchronized (eventDispatcher) {
                        task = eventDispatcher.dequeue();
                    }
                    if (task != null) {
                        EventChannel eventChannel = task.owner;
                        eventChannel.getClass();
                        EventDispatcher eventDispatcher2 = (EventDispatcher) this.target;
                        boolean isLoggable = EventDispatcher.logger.isLoggable(Level.FINE);
                        // nanoTime is read only when FINE logging is on; the -1 placeholder is
                        // never used for timing otherwise.
                        long nanoTime = isLoggable ? System.nanoTime() : -1L;
                        if (isLoggable) {
                            ThemeUtils.log(task, eventChannel, "starting");
                        }
                        try {
                            EventDispatcher.runTask(eventDispatcher2, task);
                        } catch (Throwable e) {
                            try {
                                ((ThreadPoolExecutor) eventDispatcher2.holder.target).execute(this);
                                throw e;
                            } finally {
                                if (isLoggable) {
                                    ThemeUtils.log(task, eventChannel, "failed a run in " + ThemeUtils.formatDuration(System.nanoTime() - nanoTime));
                                }
                            }
                        }
                        if (isLoggable) {
                            ThemeUtils.log(task, eventChannel, "finished run in " + ThemeUtils.formatDuration(System.nanoTime() - nanoTime));
                        }
                    } else {
                        return;
                    }
                }
            case 18:
                View view = ((TextInputLayout) this.target).n.r;
                view.performClick();
                // Skips the drawable state transition animation that the click would otherwise
                // start.
                view.jumpDrawablesToCurrentState();
                return;
            case 19:
                ((Toolbar) this.target).v();
                return;
            case 20:
                MenuHelper menuHelper = (MenuHelper) this.target;
                Window.Callback callback = menuHelper.callback;
                Menu menu = menuHelper.createMenu();
                ActionMenu actionMenu = menu instanceof ActionMenu ? (ActionMenu) menu : null;
                if (actionMenu != null) {
                    actionMenu.beginUpdate();
                }
                try {
                    menu.clear();
                    // Panel 0 is the options panel. If either callback declines, the menu is
                    // cleared so no half-built menu is shown.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (actionMenu != null) {
                        actionMenu.endUpdate();
                    }
                }
            case 21:
                MapCameraFragment mapCameraFragment = (MapCameraFragment) this.target;
                // The animating flag is set only at the end, so this setup runs once. An early
                // return before that point leaves it unset and lets a later run try again.
                if (mapCameraFragment.animating || !mapCameraFragment.canUpdate()) {
                    return;
                }
                if (mapCameraFragment.mapLibreMap != null) {
                    View view2 = mapCameraFragment.mapView;
                    if (view2 == null) {
                        SpeedUtils.throwUninitialized("mapView");
                        // The helper reports the uninitialized field; throw null keeps execution
                        // from continuing with a missing view.
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                    layoutParams.getClass();
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
                    // Shifts the map up under the action bar and grows it by the same amount. For
                    // example, topMargin 56 with actionBarHeight 56 gives 0, and screen height
                    // 2000 gives 2056. Applying this a second time would shift it again.
                    layoutParams2.topMargin -= mapCameraFragment.actionBarHeight;
                    Point point = mapCameraFragment.screenSize;
                    if (point == null) {
                        SpeedUtils.throwUninitialized("usableScreenSize");
                        throw null;
                    }
                    layoutParams2.height = point.y + mapCameraFragment.actionBarHeight;
                    View view3 = mapCameraFragment.mapView;
                    if (view3 == null) {
                        SpeedUtils.throwUninitialized("mapView");
                        throw null;
                    }
                    view3.setLayoutParams(layoutParams2);
                    MapViewModel mapViewModel = (MapViewModel) mapCameraFragment.mapViewModelLazy.getValue();
                    // The ready event is dispatched only on API 35 and above.
                    if (Build.VERSION.SDK_INT >= 35) {
                        LockedHolder readyEvent = mapViewModel.readyEvent;
                        if (readyEvent != null) {
                            readyEvent.dispatchValue(new Event(Boolean.TRUE));
                        }
                    }
                    boolean isGpsEnabled = mapCameraFragment.getViewModel().isGpsEnabled();
                    View view4 = mapCameraFragment.fabMyLocation;
                    if (view4 == null) {
                        SpeedUtils.throwUninitialized("fabMyLocation");
                        throw null;
                    }
                    view4.setEnabled(isGpsEnabled);
                    View view5 = mapCameraFragment.textViewGpsQuality;
                    if (view5 == null) {
                        SpeedUtils.throwUninitialized("textViewGpsQuality");
                        throw null;
                    }
                    view5.setVisibility(isGpsEnabled ? 0 : 8);
                    org.maplibre.android.maps.f map1 = mapCameraFragment.mapLibreMap;
                    if (map1 == null) {
                        SpeedUtils.throwUninitialized("mapLibreMap");
                        throw null;
                    }
                    MapGestureListener mapGestureListener = mapCameraFragment.cameraListener;
                    ((MapLibreMapView) map1.f.m).listeners.gestureListeners.add(mapGestureListener);
                    org.maplibre.android.maps.f map2 = mapCameraFragment.mapLibreMap;
                    if (map2 == null) {
                        SpeedUtils.throwUninitialized("mapLibreMap");
                        throw null;
                    }
                    map2.d.h(20.0d);
                    TripRecord.RecordState recordState = (TripRecord.RecordState) mapCameraFragment.getViewModel().recordStateData.getValue();
                    // A record state that is not yet set is treated as STOPPED.
                    if (recordState == null) {
                        recordState = TripRecord.RecordState.STOPPED;
                    }
                    Number zoom;
                    // Only a started recording restores the saved zoom level; otherwise the camera
                    // opens at zoom 1.0.
                    if (recordState == TripRecord.RecordState.STARTED) {
                        zoom = Float.valueOf(mapCameraFragment.getViewModel().getZoomLevel());
                    } else {
                        zoom = Double.valueOf(1.0d);
                    }
                    float bottomPadding = ((LayoutMetrics) mapCameraFragment.layoutMetricsLazy.getValue()).altitude + mapCameraFragment.buttonMinHeight;
                    // The array is left, top, right, bottom padding. The top clears mapViewHeight
                    // and the bottom clears the altitude plus the minimum button height.
                    double[] padding = {0.0d, mapCameraFragment.mapViewHeight, 0.0d, bottomPadding};
                    org.maplibre.android.maps.f map3 = mapCameraFragment.mapLibreMap;
                    if (map3 == null) {
                        SpeedUtils.throwUninitialized("mapLibreMap");
                        throw null;
                    }
                    map3.e(AbstractBase.toCameraUpdate(new CameraPosition(null, zoom.doubleValue(), -1.0d, -1.0d, padding)));
                    org.maplibre.android.maps.f map4 = mapCameraFragment.mapLibreMap;
                    if (map4 == null) {
                        SpeedUtils.throwUninitialized("mapLibreMap");
                        throw null;
                    }
                    CameraListener cameraListener = mapCameraFragment.gpsStateListener;
                    ((MapLibreMapView) map4.f.m).listeners.cameraListeners.add(cameraListener);
                }
                String value = mapCameraFragment.getViewModel().labelData.getValue();
                if (mapCameraFragment.mapLibreMap != null) {
                    org.maplibre.android.maps.j libreMapView = mapCameraFragment.mapView;
                    if (libreMapView == null) {
                        SpeedUtils.throwUninitialized("mapView");
                        throw null;
                    }
                    libreMapView.a(new MapSetupTask(mapCameraFragment, 1));
                    org.maplibre.android.maps.f map5 = mapCameraFragment.mapLibreMap;
                    if (map5 == null) {
                        SpeedUtils.throwUninitialized("mapLibreMap");
                        throw null;
                    }
                    AuthContext authContext = new AuthContext(17);
                    authContext.text = value;
                    Resources resources = mapCameraFragment.getResourcesSafe();
                    ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
                    Drawable drawable = resources.getDrawable(R.drawable.ic_user_bearing, null);
                    drawable.getClass();
                    Bitmap bitmap = DrawableConverter.toBitmap(drawable);
                    // Without a bitmap the marker image is not added, the map is not given
                    // authContext, and animating stays false.
                    if (bitmap == null) {
                        Logger2.warn("Provided drawable couldn't be converted to a Bitmap.");
                        return;
                    }
                    ((ArrayList) authContext.images).add(new BitmapIcon(bitmap));
                    map5.g(authContext);
                }
                mapCameraFragment.animating = true;
                return;
            case 22:
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long elapsedMillis;
                if (((TrackingManager) this.target).paused) {
                    elapsedMillis = 0;
                } else {
                    TrackingManager trackingManager = (TrackingManager) this.target;
                    elapsedMillis = elapsedRealtime - trackingManager.segmentStartMillis;
                    // Clamped to 0 so a start time later than the current clock cannot subtract
                    // from the accumulated total.
                    if (elapsedMillis < 0) {
                        elapsedMillis = 0;
                    }
                }
                TrackingManager trackingManager2 = (TrackingManager) this.target;
                long totalMillis = trackingManager2.accumulatedMillis + elapsedMillis;
                // Integer division floors to whole seconds. For example, 59500 ms accumulated plus
                // 1700 ms elapsed gives 61200 ms, which is 61 s.
                long durationSeconds = totalMillis / 1000;
                TripRecord tripRecord = trackingManager2.currentRecord;
                if (tripRecord != null) {
                    trackingManager2.lastDurationSeconds = Long.valueOf(durationSeconds);
                    tripRecord.setDurationSeconds(durationSeconds);
                    if (tripRecord.sport.getCalculateHydration()) {
                        // 0.108333334 ml per second is 6.5 ml per minute, or 390 ml per hour. For
                        // example, 61 s gives about 6.6 ml.
                        tripRecord.setHydrationMilliliters(((float) durationSeconds) * 0.108333334f);
                    } else {
                        tripRecord.setHydrationMilliliters(0.0f);
                    }
                    if (tripRecord.sport.getCalculateCalories()) {
                        // The per-minute rate at the current speed is spread over the whole
                        // duration. For example, 10 kcal/min over 61 s gives about 10.17 kcal.
                        tripRecord.setCaloriesBurned((ActivityType.Companion.calculateCaloriesPerMinute(tripRecord.sport, ((TrackingManager) this.target).speedSource.currentSpeed()) / 60.0f) * ((float) durationSeconds));
                    } else {
                        tripRecord.setCaloriesBurned(0.0f);
                    }
                    ((TrackingManager) this.target).caloriesData.updateState(null, tripRecord.getCaloriesBurned());
                    ((TrackingManager) this.target).hydrationData.updateState(null, tripRecord.getHydrationMilliliters());
                    StateValue durationData = ((TrackingManager) this.target).durationData;
                    Long lastDuration = ((TrackingManager) this.target).lastDurationSeconds;
                    // This publishes lastDurationSeconds, which was set above to the same
                    // durationSeconds stored on the record.
                    durationData.updateState(null, lastDuration);
                    // Sports without GPS save the active trip on every tick.
                    if (!tripRecord.sport.getGpsEnabled()) {
                        ((TrackingManager) this.target).saveActiveTrip(tripRecord);
                    }
                    // The next tick is posted after 1000 ms only while tickScheduled is set and a
                    // handler exists; otherwise ticking stops here.
                    if (((TrackingManager) this.target).tickScheduled) {
                        Handler handler = ((TrackingManager) this.target).tickHandler;
                        if (handler != null) {
                            handler.postDelayed(((TrackingManager) this.target).tickRunnable, 1000L);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 23:
                ((SheetState) this.target).setState(0);
                return;
            case 24:
                ((Connection2) this.target).connect();
                return;
            case 25:
                Connection2 connection2 = (Connection2) ((DispatchingWrapper) this.target).target;
                String name = connection2.client.getClass().getName();
                Client client = connection2.client;
                ((LogSink2) client).write(name.concat(" disconnecting because it was signed out."));
                return;
            case 26:
                ((ConnectionCallback) this.target).failureListener.onConnectionFailed(new ConnectionResult(4, null, null));
                return;
            case 27:
                EventStore eventStore = (EventStore) this.target;
                try {
                    SQLiteDatabase database = eventStore.openDatabase();
                    ContentValues values = new ContentValues();
                    values.put("elapsed_time", Long.valueOf(0L));
                    // A null where clause resets elapsed_time on every row. A database failure is
                    // logged and not rethrown.
                    database.update("raw_events", values, null, null);
                    return;
                } catch (SQLiteException e) {
                    AnalyticsService analyticsService = (AnalyticsService) eventStore.service;
                    LoggerField loggerField = analyticsService.logger;
                    AnalyticsService.requireLogger(loggerField);
                    loggerField.logger.error("Failed to remove elapsed times from raw events table", e);
                    return;
                }
            case 28:
                ((Dispatcher) this.target).flush();
                return;
            // Any kind outside 0 to 28 lands here and requires an ActionHolder target.
            default:
                ActionHolder actionHolder = (ActionHolder) this.target;
                // perform() runs while the lock is held; a null action is skipped.
                synchronized (actionHolder.lock) {
                    PendingAction pendingAction = (PendingAction) actionHolder.action;
                    if (pendingAction != null) {
                        pendingAction.perform();
                    }
                }
                return;
        }
    }
}
