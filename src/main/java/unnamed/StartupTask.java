/*
 * Runs one deferred action, chosen by an integer kind, against a target object given at
 * construction. Kind 0 creates the sync manager on an AppContainer and loads two sounds. Kind 21
 * finishes setting up a map fragment: it sizes the map view, sets up its listeners and camera, and
 * applies the style. Kind 22 is a timer tick that updates the current trip's duration, hydration
 * and calories, publishes them, and posts the next tick while the timer runs.
 */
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
import androidx.lifecycle.MutableLiveData;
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

import kotlinx.coroutines.flow.MutableStateFlow;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.MapView;
import org.maplibre.android.maps.Style;

import androidx.core.graphics.drawable.DrawableKt;

import quanovex.biz.gpstrack.controls.MapLibreMapView;
import quanovex.biz.gpstrack.db.types.TripRecord;

public final class StartupTask implements Runnable {
    /**
     * Only 0, 21 and 22 have a case; any other value leaves run() without doing anything.
     */
    public final int kind;
    /**
     * Cast according to kind: AppContainer for 0, MapCameraFragment for 21, TrackingManager for
     * 22; any other type throws ClassCastException.
     */
    public final Object target;

    public StartupTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // The kind selects which deferred action runs against the target.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppContainer appContainer = (AppContainer) this.target;
                // Creates a new manager on every run, replacing any earlier one stored in the
                // field.
                TripSyncManager tripSyncManager = appContainer.syncManager = new TripSyncManager(appContainer.app, 9);
                tripSyncManager.loadSound(R.raw.activity_paused_en);
                TripSyncManager tripSyncManager2 = appContainer.syncManager;
                // The field is read again and null-checked before the second sound is loaded; if
                // it is null, only the first sound was loaded.
                if (tripSyncManager2 != null) {
                    tripSyncManager2.loadSound(R.raw.activity_resumed_en);
                    return;
                }
                return;
            case 21:
                MapCameraFragment mapCameraFragment = (MapCameraFragment) this.target;
                // animating is set true at the end of a full pass, so later runs return here; a
                // false canUpdate() also skips everything.
                if (mapCameraFragment.animating || !mapCameraFragment.canUpdate()) {
                    return;
                }
                // The layout, listener and camera steps need the map; without it they are skipped.
                if (mapCameraFragment.mapLibreMap != null) {
                    View view2 = mapCameraFragment.mapView;
                    if (view2 == null) {
                        // throw null throws a NullPointerException, so control never continues
                        // with a null view even if the helper returns.
                        SpeedUtils.throwUninitialized("mapView");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                    // Calling getClass() throws a NullPointerException here if the view has no
                    // layout params.
                    layoutParams.getClass();
                    // The params must be FrameLayout.LayoutParams, or the cast throws
                    // ClassCastException.
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
                    // Moves the top up by actionBarHeight and grows the height by the same amount,
                    // so the bottom lands at screen y. Example: topMargin 0, bar 56, y 1800 gives
                    // top -56 and height 1856, so the bottom is at 1800.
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
                    MapViewModel mapViewModel = (MapViewModel) mapCameraFragment.sportViewModelProvider.getValue();
                    // Only on API level 35 and above is a TRUE Event posted, and only if
                    // readyEvent exists.
                    if (Build.VERSION.SDK_INT >= 35) {
                        MutableLiveData readyEvent = mapViewModel.readyEvent;
                        if (readyEvent != null) {
                            readyEvent.setValue(new Event(Boolean.TRUE));
                        }
                    }
                    // One GPS flag sets both the location button's enabled state and whether the
                    // quality text is VISIBLE (0) or GONE (8).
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
                    MapLibreMap map1 = mapCameraFragment.mapLibreMap;
                    if (map1 == null) {
                        SpeedUtils.throwUninitialized("mapLibreMap");
                        throw null;
                    }
                    MapGestureListener mapGestureListener = mapCameraFragment.gestureListener;
                    map1.addOnMoveListener(mapGestureListener);
                    MapLibreMap map2 = mapCameraFragment.mapLibreMap;
                    if (map2 == null) {
                        SpeedUtils.throwUninitialized("mapLibreMap");
                        throw null;
                    }
                    // Caps how far the user can zoom in, at level 20.
                    map2.setMaxZoomPreference(20.0d);
                    TripRecord.RecordState recordState = (TripRecord.RecordState) mapCameraFragment.getViewModel().recordState.getValue();
                    // A missing state counts as STOPPED, so only a STARTED recording restores the
                    // saved zoom; every other state starts at zoom 1.0.
                    if (recordState == null) {
                        recordState = TripRecord.RecordState.STOPPED;
                    }
                    Number zoom;
                    if (recordState == TripRecord.RecordState.STARTED) {
                        zoom = Double.valueOf(mapCameraFragment.getViewModel().getSavedZoom());
                    } else {
                        zoom = Double.valueOf(1.0d);
                    }
                    // The laid-out fields sheet: its full height, and the primary field's, which folds away.
                    mapCameraFragment.mapViewHeight = mapCameraFragment.statsFrameLayout.getHeight();
                    // get(0) requires trackingFields to be non-empty, or it throws
                    // IndexOutOfBoundsException.
                    mapCameraFragment.getViewModel().layoutState.setValue(mapCameraFragment.trackingFields.get(0).getHeight());
                    // Example: a stats height of 400 and buttonMinHeight of 48 give 448.
                    float bottomPadding = mapCameraFragment.statsFrameLayout.getHeight() + mapCameraFragment.buttonMinHeight;
                    // In MapLibre, padding is ordered left, top, right, bottom, so with the
                    // numbers above this is {0, 400, 0, 448}. Top and bottom both come from the
                    // stats sheet's height.
                    double[] padding = {0.0d, mapCameraFragment.mapViewHeight, 0.0d, bottomPadding};
                    MapLibreMap map3 = mapCameraFragment.mapLibreMap;
                    if (map3 == null) {
                        SpeedUtils.throwUninitialized("mapLibreMap");
                        throw null;
                    }
                    // moveCamera applies the zoom and padding at once, without animation.
                    map3.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(null, zoom.doubleValue(), -1.0d, -1.0d, padding)));
                    MapLibreMap map4 = mapCameraFragment.mapLibreMap;
                    if (map4 == null) {
                        SpeedUtils.throwUninitialized("mapLibreMap");
                        throw null;
                    }
                    CameraListener cameraListener = mapCameraFragment.cameraListener;
                    // Like the move listener above, this is only added on a pass that reaches this
                    // point, which the animating guard limits.
                    map4.addOnCameraMoveStartedListener(cameraListener);
                }
                // The map style (JSON) of the current settings, as MapStyleListener sets it on other maps.
                String value = AppContainer.instance.sessionStore.getMapStyle();
                // The style is applied only when the map exists; the style string is read even
                // when it is not.
                if (mapCameraFragment.mapLibreMap != null) {
                    MapView libreMapView = mapCameraFragment.mapView;
                    if (libreMapView == null) {
                        SpeedUtils.throwUninitialized("mapView");
                        throw null;
                    }
                    // The style-loaded listener is registered before setStyle so it is in place
                    // when the new style loads.
                    libreMapView.addOnDidFinishLoadingStyleListener(new MapSetupTask(mapCameraFragment, 1));
                    MapLibreMap map5 = mapCameraFragment.mapLibreMap;
                    if (map5 == null) {
                        SpeedUtils.throwUninitialized("mapLibreMap");
                        throw null;
                    }
                    Style.Builder authContext = new Style.Builder().fromJson(value);
                    Resources resources = mapCameraFragment.getResources();
                    Drawable drawable = resources.getDrawable(R.drawable.ic_user_bearing, null);
                    // Throws a NullPointerException if the drawable resource could not be loaded.
                    drawable.getClass();
                    // Renders the drawable at its intrinsic width and height.
                    Bitmap bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                    // Without a bitmap the marker image is not added, the map is not given
                    // the style, and animating stays false.
                    if (bitmap == null) {
                        Logger2.warn("Provided drawable couldn't be converted to a Bitmap.");
                        return;
                    }
                    // Registers the bitmap under the id "ic_user_bearing", so style layers can
                    // refer to the image by that name.
                    authContext.withImage("ic_user_bearing", bitmap);
                    map5.setStyle(authContext);
                }
                // Also reached when mapLibreMap is null, since both blocks are then skipped;
                // animating still becomes true, and later runs return early.
                mapCameraFragment.animating = true;
                return;
            case 22:
                // elapsedRealtime is a monotonic clock counted from boot, so changes to the wall
                // clock do not affect the measured duration.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long elapsedMillis;
                // While timerPaused is set, the current segment counts as 0 ms; otherwise it is
                // the time since timerStartTime, clamped so a negative difference also gives 0.
                if (((TrackingManager) this.target).timerPaused) {
                    elapsedMillis = 0;
                } else {
                    TrackingManager trackingManager = (TrackingManager) this.target;
                    elapsedMillis = elapsedRealtime - trackingManager.timerStartTime;
                    if (elapsedMillis < 0) {
                        elapsedMillis = 0;
                    }
                }
                TrackingManager trackingManager2 = (TrackingManager) this.target;
                // Integer division drops partial seconds. Example: pausedDuration 65000 plus
                // elapsed 4700 gives 69700 ms, which is 69 s.
                long totalMillis = trackingManager2.pausedDuration + elapsedMillis;
                long durationSeconds = totalMillis / 1000;
                TripRecord tripRecord = trackingManager2.currentTrip;
                // With no current trip, nothing is updated and no further tick is posted.
                if (tripRecord != null) {
                    trackingManager2.lastTick = Long.valueOf(durationSeconds);
                    tripRecord.setDurationSeconds(durationSeconds);
                    if (tripRecord.sport.getCalculateHydration()) {
                        // Hydration grows linearly with time. Example: 3600 s × 0.108333334 ≈ 390.
                        tripRecord.setHydrationMilliliters(((float) durationSeconds) * 0.108333334f);
                    } else {
                        tripRecord.setHydrationMilliliters(0.0f);
                    }
                    if (tripRecord.sport.getCalculateCalories()) {
                        // The per-minute rate for the sport at the current speed is divided by 60
                        // and multiplied by the seconds. Example: a rate of 12 over 600 s gives 12
                        // / 60 × 600 = 120.
                        tripRecord.setCaloriesBurned((ActivityType.Companion.calculateCaloriesPerMinute(tripRecord.sport, ((TrackingManager) this.target).getCurrentSpeedKmh()) / 60.0f) * ((float) durationSeconds));
                    } else {
                        tripRecord.setCaloriesBurned(0.0f);
                    }
                    ((TrackingManager) this.target).caloriesData.setValue(tripRecord.getCaloriesBurned());
                    ((TrackingManager) this.target).hydrationData.setValue(tripRecord.getHydrationMilliliters());
                    MutableStateFlow durationData = ((TrackingManager) this.target).durationData;
                    Long lastDuration = ((TrackingManager) this.target).lastTick;
                    // This publishes lastTick, which was set above to the same
                    // durationSeconds stored on the record.
                    durationData.setValue(lastDuration);
                    // A trip whose sport has GPS turned off is saved on every tick; for GPS sports
                    // this tick does not save.
                    if (!tripRecord.sport.getGpsEnabled()) {
                        ((TrackingManager) this.target).saveActiveTrip(tripRecord);
                    }
                    // The next tick is posted after 1000 ms only while timerRunning is set and a
                    // handler exists; otherwise ticking stops here.
                    if (((TrackingManager) this.target).timerRunning) {
                        Handler handler = ((TrackingManager) this.target).timerHandler;
                        if (handler != null) {
                            // The next tick is posted as timerTick, whatever Runnable that field
                            // holds, not this task instance.
                            handler.postDelayed(((TrackingManager) this.target).timerTick, 1000L);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
