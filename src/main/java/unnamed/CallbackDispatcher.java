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
 * One class serves many callback roles. Methods that depend on `type` branch on it, and `target`
 * is cast to whatever that role expects, so a mismatched type and target pair fails with
 * ClassCastException.
 */
public final class CallbackDispatcher implements Provider2, an1, ViewFilter, ue1, kx1, en1, FailureListener, Disposable, o51, fn1, UpdateCallback {
    public static CallbackDispatcher sharedInstance;

    public final int type;
    public Object target;

    private void clearLocal() {
    }
    private void clearState() {
    }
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

    @Override public void onReady() {
    }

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


    /**
     * Type 12 hands the stored LocationResult to the listener. Every other type treats target as a
     * wearable message and acts only on the path "/vmfit/command".
     */
    @Override public void onMessageReceived(Object object) {
        switch (this.type) {

            case 12:
                ((j61) object).a((LocationResult) this.target);
            return;

            default:
                MiddlewareProvider middlewareProvider = (MiddlewareProvider) object;
                zzhk message = (zzhk) this.target;
                message.getClass();
                if (!ey0.c(message.m, "/vmfit/command")) return;

                // The sender must encode the payload with the same charset uo.a, or the command
                // text will not match.
                String action = new String(message.n, uo.a);

                WearManagerService mWearManagerService = middlewareProvider.e;
                // Without a WearManagerService, every command is silently dropped.
                if (mWearManagerService != null) {
                    MiddlewareProvider messenger = mWearManagerService.l;
                    TrackingManager tm = mWearManagerService.m;
                    // command from the wearable: first item is the command, optional second item its argument
                    ArrayList command = MiscUtils.x(action);
                    if (command != null && !command.isEmpty()) {
                        String module = (String) command.get(0);
                        if (module == null) return;

                        // The hashCode selects a case cheaply, and equals then rejects any other
                        // string that happens to share the hash.
                        switch (module.hashCode()) {
                            case 3587: {
                                if (!module.equals("ps")) return;
                                // Each command that needs the application instance only logs and
                                // returns while App.N is still null.
                                App app = App.N;
                                if (app == null) {
                                    AppLog.n("First call 'init' function from onCreate() method in Application class!");
                                    return;
                                }
                                Context context = app.l;
                                Intent intent = new Intent(context, TrackingService.class);
                                intent.setAction("com.example.gpstrack.service.action.activity.pause");
                                // Android requires a service started this way to call
                                // startForeground soon after, or the system stops it.
                                context.startForegroundService(intent);
                            return;
                            }

                            case 3649: {
                                if (!module.equals("rs")) return;
                                App app2 = App.N;
                                if (app2 == null) {
                                    AppLog.n("First call 'init' function from onCreate() method in Application class!");
                                    return;
                                }
                                Context context = app2.l;
                                Intent intent = new Intent(context, TrackingService.class);
                                intent.setAction("com.example.gpstrack.service.action.activity.pause");
                                context.startForegroundService(intent);
                            return;
                            }

                            // Replies "ir;<activity id>;<1 or 0>". When tm.n() holds, it uses
                            // tm.e() and also sends d("ws") and calls i(). For example, id 3 with
                            // tm.n() true gives "ir;3;1".
                            case 3365: {
                                if (!module.equals("in")) return;
                                boolean r = tm.n();
                                ActivityType acType = r ? tm.e() : mWearManagerService.n.g();
                                messenger.b("ir;" + acType.getId() + ";" + (r ? 1 : 0));
                                if (r) {
                                    messenger.b(mWearManagerService.d("ws"));
                                    mWearManagerService.i();
                                }
                            return;
                            }

                            case 3540994: {
                                if (!module.equals("stop")) return;
                                // The job in y is handed h(null) and the field is cleared before
                                // App.N is checked, so a repeated stop finds nothing left to
                                // release.
                                JobHandle hostDeathMonitor = mWearManagerService.y;
                                if (hostDeathMonitor != null) {
                                    hostDeathMonitor.h(null);
                                }
                                mWearManagerService.y = null;
                                App app3 = App.N;
                                if (app3 == null) {
                                    AppLog.n("First call 'init' function from onCreate() method in Application class!");
                                    return;
                                }
                                app3.p(TripRecord.d.MANUAL, StartSource.WEARABLE);
                            return;
                            }


                            case 109757538: {
                                if (!module.equals("start")) return;
                                // Exactly two items are required, and the second is an activity
                                // id. Integer.parseInt throws NumberFormatException on a
                                // non-numeric id, and this method does not catch it. An id that
                                // matches no entry is ignored.
                                if(command.size() != 2) return;

                                ActivityType acType = null;
                                for(ActivityType act : ActivityType.getEntries())
                                {
                                    if(act.getId() == Integer.parseInt((String) command.get(1)))
                                    {
                                        acType = act;
                                        break;
                                    }
                                }
                                if (acType == null) return;

                                App app4 = App.N;
                                if (app4 == null) {
                                    AppLog.n("First call 'init' function from onCreate() method in Application class!");
                                    return;
                                }
                                app4.o(TripRecord.b.MANUAL, acType, StartSource.WEARABLE);
                                return;
                            }

                            case 113688: {
                                if (!module.equals("sch")) return;
                                // Ignored while tm.n() holds. Otherwise the id rules are the same
                                // as for "start".
                                if (tm.n()) {
                                    return;
                                }
                                if(command.size() != 2) return;

                                ActivityType acType = null;
                                for(ActivityType act : ActivityType.getEntries())
                                {
                                    if(act.getId() == Integer.parseInt((String) command.get(1)))
                                    {
                                        acType = act;
                                        break;
                                    }
                                }
                                if (acType == null) return;

                                tm.A(acType);
                                return;
                            }

                            case 1601684148: {
                                if (!module.equals("get_workout")) return;

                                if(command.size() != 2) return;
                                String kId = (String)TaskCompletion.Z(command, 1);

                                if(kId != null)
                                {
                                    // Long.parseLong throws on a non-numeric id, and the exception
                                    // is not caught here.
                                    long id = Long.parseLong(kId);
                                    n43.x(mWearManagerService.p,
                                            j40.n,
                                            null,
                                            new z50(mWearManagerService, id, null),
                                            2);
                                }
                                return;
                            }

                        }
                    }
                }
        }

    }

    /**
     * Type 14 sets type and target before handing this to the SDK inside the listener.
     */
    public CallbackDispatcher(AppMeasurementSdk sdk, j8 callback) {
        this.type = 14;
        this.target = callback;
        sdk.a(new AnalyticsEventListener(1, this));
    }


    
    /**
     * Type 12: onMessageReceived delivers this result to the listener it receives.
     */
    public CallbackDispatcher(sk3 owner, LocationResult locationResult) {
        this.type = 12;
        this.target = locationResult;
    }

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

    /**
     * Type 11 gets a latch with count 1, type 3 a plain Object plus a main-looper Handler, and any
     * other type an insertion-ordered set.
     */
    public CallbackDispatcher(int i) {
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

    public CallbackDispatcher(int i, boolean z) {
        // target stays null here until it is assigned from outside.
        this.type = i;
    }

    public CallbackDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }


    @Override
    public void onLocationError() {
        ((bn) this.target).f(new zy1(new Exception("Failed to acquire location!")));
    }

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

    public ww3 create(String name, boolean flag) {
        bq0 source = (bq0) this.target;
        return new ww3(name, source, flag);
    }

    @Override
    public Object get() {
        b82 value = (b82) ((et1) this.target).get();
        return new LifecycleCallbacks(value);
    }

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

    @Override
    public void onLocationChanged(Location location) {
        location.getClass();
        ((bn) this.target).i(location, ap1.v);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked under erasure, so th is thrown as it is. The RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) th;
    }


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
