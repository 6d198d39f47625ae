package unnamed;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.common.internal.zab;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.wearable.internal.zzhk;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.service.TrackingService;
import quanovex.biz.gpstrack.trip.service.ware.WearManagerService;

/**
 * Library-internal roles of the R8-merged class CallbackDispatcher, moved here verbatim (whole
 * lines, unchanged, as the first commit has them) because they need library internals that no served
 * version has and nothing in the app creates them (the app builds CallbackDispatcher 6, ThemeActivity's
 * theme list, and 15, the wear command handler). This file is kept out of the build (see the README).
 *
 * Roles here: the Play-services Tasks latch (type 11: onFailure/onSuccess/onCanceled) and the binder
 * cancel call (vt0/yy3), Task-to-future completion (onComplete), Material SwipeDismissBehavior's
 * dismiss animation (matches), the appcompat toolbar menu helper (onPanelPrepared/onMenuItemSelected),
 * the firebase analytics-connector registration (type 14), the measurement tracker internals
 * (hasRecordedActivity, isIntervalElapsed, logEvent, recordEventWithParams: TrackerContext, zp3, jq3,
 * fp3, rn3), the int constructor (latch, e92 handler, set), the location-request callbacks (bn, zy1,
 * ap1), the datatransport/storage stream opener (openStream: dk3, uy3, gz3, mh3), ww3/bq0 and b82/et1
 * factories, and the Play-services binder calls of accept (m73/n63/x63, ps3 client) with its rethrow.
 */
public class CallbackDispatcherLibraryRoles implements Provider2, an1, ViewFilter, ue1, kx1, en1, FailureListener, Disposable, o51, fn1, UpdateCallback {
    // The role and the object that it works on, as CallbackDispatcher holds them.
    public int type;
    public Object target;

    // ---- moved from CallbackDispatcher.java lines 50-60 (first commit numbering)
    /**
     * In the latch role (type 11), failure, success and cancellation all count the single latch
     * down, so a waiting thread is released however the task ends.
     */
    @Override public void onFailure(Exception exception) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override public void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    // ---- moved from CallbackDispatcher.java lines 65-91 (first commit numbering)
    /**
     * Type 11 releases the latch. Every other type forwards the cancellation to the remote service
     * held in target.
     */
    @Override public void onCanceled() {
        switch (this.type) {
            case 11:
                ((CountDownLatch) this.target).countDown();
                return;
            default: {
                vt0 service = (vt0) this.target;
                try {
                    BinderProxyBase proxy = (yy3) service;
                    Parcel parcel = proxy.J();
                    try {
                        // one-way binder call with transaction code 2
                        proxy.e.transact(2, parcel, null, 1);
                    } finally {
                        // Recycling in finally returns the parcel even when transact throws.
                        parcel.recycle();
                    }
                } catch (RemoteException ignored) {
                }
                return;
            }
        }
    }

    // ---- moved from CallbackDispatcher.java lines 93-113 (first commit numbering)
    /**
     * Copies the outcome of the finished task onto the future in target. When task.d is set, the
     * future is cancelled without interrupting. When task.h() holds, it receives task.f().
     * Otherwise it fails with task.e(), and a null exception there throws IllegalStateException.
     */
    @Override public void onComplete(xz3 task) {
        y future = (pu3) this.target;
        if (task.d) {
            future.cancel(false);
            return;
        }
        if (task.h()) {
            future.m(task.f());
            return;
        }
        Exception exception = task.e();
        if (exception == null) {
            throw new IllegalStateException();
        }
        future.n(exception);
    }

    // ---- moved from CallbackDispatcher.java lines 115-142 (first commit numbering)
    /**
     * Returns false without touching the view when behaviorVK.w() is false. Otherwise it moves the
     * view a full width sideways, makes it fully transparent and returns true.
     */
    @Override public boolean matches(View view) {
        SwipeDismissBehavior behaviorVK = (SwipeDismissBehavior) this.target;
        if (!behaviorVK.w()) {
            return false;
        }
        int layoutDirection = view.getLayoutDirection();
        int hp = 0;
        // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
        boolean z2 = layoutDirection == 1;
        int i = behaviorVK.d;
        // swipe direction depends on the configured mode and on right-to-left layout
        if ((i == 0 && z2) || (i == 1 && !z2)) {
            hp = 1;
        }
        int width = view.getWidth();
        // The sign chooses the side: a 300 px wide view moves by -300 (left) or by +300 (right).
        if (hp != 0) {
            width = -width;
        }
        WeakHashMap weakHashMap = ViewCompatCache.a;
        view.offsetLeftAndRight(width);
        view.setAlpha(0.0F);
        return true;
    }

    // ---- moved from CallbackDispatcher.java lines 144-160 (first commit numbering)
    /**
     * When menuHelper.f.a.p() holds, the panel is reported closed. Otherwise onMenuOpened fires
     * only if onPreparePanel accepted the menu.
     */
    @Override public void onPanelPrepared(ActionMenu menu) {
        MenuHelper menuHelper = (MenuHelper) this.target;
        if (menuHelper.f.a.p()) {
            menuHelper.g.onPanelClosed(108, menu);
        }
        else if (menuHelper.g.onPreparePanel(0, null, menu)) {
            menuHelper.g.onMenuOpened(108, menu);
        }
    }

    @Override public boolean onMenuItemSelected(ActionMenu menu, MenuItem item) {
        return false;
    }

    // ---- moved from CallbackDispatcher.java lines 344-351 (first commit numbering)
    /**
     * Type 14 sets type and target before handing this to the SDK inside the listener.
     */
    public CallbackDispatcherLibraryRoles(AppMeasurementSdk sdk, j8 callback) {
        this.type = 14;
        this.target = callback;
        sdk.a(new AnalyticsEventListener(1, this));
    }

    // ---- moved from CallbackDispatcher.java lines 363-388 (first commit numbering)
    /**
     * True only when the timestamp stored in prefs.G is positive.
     */
    public boolean hasRecordedActivity() {
        zp3 prefs = ((TrackerContext) this.target).p;
        TrackerContext.k(prefs);
        return prefs.G.a() > 0L;
    }

    /**
     * Strictly greater than the configured interval. For example, stored 1000, now 61000 and
     * interval 50000 gives true, while an elapsed time equal to the interval gives false.
     */
    public boolean isIntervalElapsed() {
        if (hasRecordedActivity()) {
            TrackerContext trackerContext = (TrackerContext) this.target;
            trackerContext.v.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            zp3 prefs = trackerContext.p;
            TrackerContext.k(prefs);
            if (currentTimeMillis - prefs.G.a() > trackerContext.o.X(null, bo3.s0)) {
                return true;
            }
        }
        return false;
    }

    // ---- moved from CallbackDispatcher.java lines 390-408 (first commit numbering)
    /**
     * Type 11 gets a latch with count 1, type 3 a plain Object plus a main-looper Handler, and any
     * other type an insertion-ordered set.
     */
    public CallbackDispatcherLibraryRoles(int i) {
        this.type = i;
        switch (i) {
            case 11:
                this.target = new CountDownLatch(1);
                return;
            case 3:
                this.target = new Object();
                new Handler(Looper.getMainLooper(), new e92(0, this));
                return;
            default:
                this.target = new LinkedHashSet();
                return;
        }
    }

    // ---- moved from CallbackDispatcher.java lines 421-424 (first commit numbering)
    @Override
    public void onLocationError() {
        ((bn) this.target).f(new zy1(new Exception("Failed to acquire location!")));
    }

    // ---- moved from CallbackDispatcher.java lines 426-473 (first commit numbering)
    public Object openStream(StreamSpec streamSpec) {
        OutputStream d = streamSpec.a.d(streamSpec.d);
        ArrayList arrayList = new ArrayList();
        arrayList.add(d);
        ArrayList arrayList2 = streamSpec.c;
        if (!arrayList2.isEmpty()) {
            int i = uy3.m;
            ArrayList arrayList3 = new ArrayList();
            Iterator it = arrayList2.iterator();
            if (it.hasNext()) {
                throw StringUtils.h(it);
            }
            uy3 wrapper;
            if (!arrayList3.isEmpty()) {
                wrapper = new uy3(d, arrayList3);
            } else {
                wrapper = null;
            }
            if (wrapper != null) {
                arrayList.add(wrapper);
            }
        }

        Iterator it2 = streamSpec.b.iterator();
        if (!it2.hasNext()) {
            // After reversing, the last-added wrapper comes first. The returned stream is
            // therefore the outermost one, and writes pass through it down to d.
            Collections.reverse(arrayList);
            dk3[] holders = (dk3[]) this.target;
            // Only holders[0] is updated, and a null array skips the update.
            if (holders != null) {
                dk3 holder = holders[0];
                holder.getClass();
                OutputStream outputStream = (OutputStream) mh3.i(arrayList);
                if (outputStream instanceof gz3) {
                    holder.n = (gz3) outputStream;
                    holder.m = (OutputStream) arrayList.get(0);
                }
            }
            return (OutputStream) arrayList.get(0);
        }
        if (it2.next() == null) {
            OutputStream outputStream2 = (OutputStream) mh3.i(arrayList);
            throw null;
        }
        o9.a();
        return null;
    }

    // ---- moved from CallbackDispatcher.java lines 475-478 (first commit numbering)
    public ww3 create(String name, boolean flag) {
        bq0 source = (bq0) this.target;
        return new ww3(name, source, flag);
    }

    // ---- moved from CallbackDispatcher.java lines 480-484 (first commit numbering)
    @Override
    public Object get() {
        b82 value = (b82) ((et1) this.target).get();
        return new LifecycleCallbacks(value);
    }

    // ---- moved from CallbackDispatcher.java lines 486-525 (first commit numbering)
    @Override
    public void accept(Object obj, Object obj2) {
        // Checked exceptions such as RemoteException leave through rethrow unchanged, so accept
        // need not declare them.
        try {
            ResultListener4 resultListener4 = (ResultListener4) obj2;
            switch (this.type) {
                case 10: {
                    BinderProxyBase proxy = (m73) ((n63) obj).l();
                    zab parcelable = (zab) this.target;
                    Parcel obtain = Parcel.obtain();
                    // The interface token goes first so the receiving binder can check the
                    // descriptor. The 1 before the parcelable follows the AIDL marker for a
                    // non-null argument.
                    obtain.writeInterfaceToken(proxy.f);
                    int i = x63.a;
                    obtain.writeInt(1);
                    parcelable.writeToParcel(obtain, 0);
                    try {
                        proxy.e.transact(1, obtain, null, 1);
                    } finally {
                        obtain.recycle();
                    }
                    // Success is reported right after the one-way send. No result from the remote
                    // side is awaited.
                    resultListener4.b(null);
                    return;
                }
                default: {
                    ps3 client = (ps3) obj;
                    PlayServicesResultCallback i2 = new PlayServicesResultCallback(resultListener4);
                    MiddlewareProvider middlewareProvider = (MiddlewareProvider) this.target;
                    client.G.c(client, i2, middlewareProvider);
                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // ---- moved from CallbackDispatcher.java lines 527-531 (first commit numbering)
    @Override
    public void onLocationChanged(Location location) {
        location.getClass();
        ((bn) this.target).i(location, ap1.v);
    }

    // ---- moved from CallbackDispatcher.java lines 533-538 (first commit numbering)
    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked under erasure, so th is thrown as it is. The RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) th;
    }

    // ---- moved from CallbackDispatcher.java lines 541-651 (first commit numbering)
    /**
     * i is 1-based. Values 3 and out of range use logger.w. For 2 and 5, z takes precedence over
     * z2. A list of 1 to 3 items picks the matching overload, and any other size, including empty,
     * logs str alone and drops the items.
     */
    public void logEvent(int i, String str, List list, boolean z, boolean z2) {
        LoggerField profilesContainer;
        fp3 logger;
        switch (i - 1) {
            case 0:
                logger = ((TrackerContext) ((jq3) this.target).l).q;
                TrackerContext.m(logger);
                profilesContainer = logger.x;
                break;
            case 1:
                if (z) {
                    logger = ((TrackerContext) ((jq3) this.target).l).q;
                    TrackerContext.m(logger);
                    profilesContainer = logger.r;
                    break;
                } else if (!z2) {
                    logger = ((TrackerContext) ((jq3) this.target).l).q;
                    TrackerContext.m(logger);
                    profilesContainer = logger.s;
                    break;
                } else {
                    logger = ((TrackerContext) ((jq3) this.target).l).q;
                    TrackerContext.m(logger);
                    profilesContainer = logger.q;
                    break;
                }
            case 2:
            default:
                logger = ((TrackerContext) ((jq3) this.target).l).q;
                TrackerContext.m(logger);
                profilesContainer = logger.w;
                break;
            case 3:
                logger = ((TrackerContext) ((jq3) this.target).l).q;
                TrackerContext.m(logger);
                profilesContainer = logger.y;
                break;
            case 4:
                if (z) {
                    logger = ((TrackerContext) ((jq3) this.target).l).q;
                    TrackerContext.m(logger);
                    profilesContainer = logger.u;
                    break;
                } else if (!z2) {
                    logger = ((TrackerContext) ((jq3) this.target).l).q;
                    TrackerContext.m(logger);
                    profilesContainer = logger.v;
                    break;
                } else {
                    logger = ((TrackerContext) ((jq3) this.target).l).q;
                    TrackerContext.m(logger);
                    profilesContainer = logger.t;
                    break;
                }
        }
        switch (list.size()) {
            case 1:
                profilesContainer.c(str, list.get(0));
                return;
            case 2:
                profilesContainer.d(list.get(0), list.get(1), str);
                return;
            case 3:
                profilesContainer.e(str, list.get(0), list.get(1), list.get(2));
                return;
            default:
                profilesContainer.b(str);
        }
    }

    /**
     * scheduler.F() runs before anything else, and nothing is stored when trackerContext.e()
     * holds. An empty bundle leaves the previous URI and timestamp in place. Path "x" with {a:
     * "1"} is stored as "x?a=1".
     */
    public void recordEventWithParams(Bundle bundle, String str) {
        TrackerContext trackerContext = (TrackerContext) this.target;
        rn3 scheduler = trackerContext.r;
        zp3 prefs = trackerContext.p;
        TrackerContext.m(scheduler);
        scheduler.F();
        if (trackerContext.e()) {
            return;
        }
        String uri;
        if (bundle.isEmpty()) {
            uri = null;
        }
        else {
            Uri.Builder builder = new Uri.Builder();
            builder.path(str);
            for (String str2 : bundle.keySet()) {
                builder.appendQueryParameter(str2, bundle.getString(str2));
            }
            uri = builder.build().toString();
        }
        if (!TextUtils.isEmpty(uri)) {
            TrackerContext.k(prefs);
            // The URI and its timestamp are written together. hasRecordedActivity and
            // isIntervalElapsed read that timestamp.
            prefs.F.g(uri);
            wp3 timestamp = prefs.G;
            trackerContext.v.getClass();
            timestamp.b(System.currentTimeMillis());
        }
    }
}
