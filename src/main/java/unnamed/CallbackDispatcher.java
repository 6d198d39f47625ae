/*
 * Dispatches a stored payload according to an int type fixed at construction. Type 12 hands a
 * saved LocationResult to a LocationCallback. Other types make onMessageReceived read a wearable
 * MessageEvent whose UTF-8 text holds semicolon-separated items, the first of which names the
 * command. Depending on that command it starts TrackingService in the foreground, starts or stops
 * an activity through AppContainer.instance, changes the preferred sport, sends a workout summary,
 * or queues replies on the trip controller. The WearManagerService obtained from the
 * MiddlewareProvider supplies the trip controller, the tracking state and the workout job.
 */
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
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.service.TrackingService;
import quanovex.biz.gpstrack.trip.service.ware.WearManagerService;

public final class CallbackDispatcher implements ThemeModeListener {
    /** Type of the wear message handler that MiddlewareProvider passes each received message to. */
    public static final int WEAR_COMMAND = 15;

    public static CallbackDispatcher sharedInstance;

    /**
     * Chosen at construction and never changed. 12 delivers a location result, and any other value
     * makes onMessageReceived read a wear message. onThemeModeSelected does not look at it.
     */
    public final int type;
    /**
     * Payload that each branch casts: a LocationResult for type 12, a MessageEvent for the wear
     * branch, and a ThemeActivity when used as a theme listener. A payload of the wrong kind for
     * the type fails with ClassCastException.
     */
    public Object target;

    private void clearLocal() {
    }
    private void clearState() {
    }
    public void onReady() {
    }



    /**
     * The argument's role also depends on type: it is the LocationCallback to notify for type 12,
     * and otherwise the MiddlewareProvider that supplies the wear manager.
     */
    public void onMessageReceived(Object object) {
        switch (this.type) {

            case 12:
                ((LocationCallback) object).onLocationResult((LocationResult) this.target);
            return;

            default:
                MiddlewareProvider middlewareProvider = (MiddlewareProvider) object;
                MessageEvent message = (MessageEvent) this.target;
                // Throws NullPointerException when no message was stored, before the path is read.
                message.getClass();
                // Messages on any other path are dropped without a reply.
                if (!Intrinsics.areEqual(message.getPath(), "/vmfit/command")) return;

                // The sender must encode the payload in UTF-8, or the command text will not match.
                String action = new String(message.getData(), Charsets.UTF_8);

                // Without a wear manager there is no trip controller or tracking state, so the
                // command is ignored.
                WearManagerService mWearManagerService = middlewareProvider.getWearManager();
                if (mWearManagerService != null) {
                    MiddlewareProvider messenger = mWearManagerService.getTripController();
                    TrackingManager tm = mWearManagerService.getSensorData();
                    // command from the wearable: first item is the command, optional second item its argument
                    ArrayList command = new ArrayList(Arrays.asList(action.split(";")));
                    if (command != null && !command.isEmpty()) {
                        String module = (String) command.get(0);
                        if (module == null) return;

                        // The hash codes select a branch cheaply. Each branch then compares the
                        // full string, so another command that shares a hash leaves through
                        // return. Unknown commands reach no case and are ignored.
                        switch (module.hashCode()) {
                            case 3587: {
                                if (!module.equals("ps")) return;
                                // Each command that needs the application instance only logs and
                                // returns while AppContainer.instance is still null.
                                AppContainer app = AppContainer.instance;
                                if (app == null) {
                                    AppLog.n("First call 'init' function from onCreate() method in Application class!");
                                    return;
                                }
                                Context context = app.app;
                                // The intent is told apart only by its action string and carries
                                // no extras.
                                Intent intent = new Intent(context, TrackingService.class);
                                intent.setAction("quanovex.biz.gpstrack.service.action.activity.pause");
                                context.startForegroundService(intent);
                            return;
                            }

                            case 3649: {
                                if (!module.equals("rs")) return;
                                AppContainer app2 = AppContainer.instance;
                                if (app2 == null) {
                                    AppLog.n("First call 'init' function from onCreate() method in Application class!");
                                    return;
                                }
                                Context context = app2.app;
                                Intent intent = new Intent(context, TrackingService.class);
                                intent.setAction("quanovex.biz.gpstrack.service.action.activity.pause");
                                context.startForegroundService(intent);
                            return;
                            }

                            // Replies "ir;<activity id>;<1 or 0>". While tracking, it uses the
                            // tracked sport and also sends the "ws" state summary and restarts the
                            // workout job. For example, id 3 while tracking gives "ir;3;1".
                            case 3365: {
                                if (!module.equals("in")) return;
                                // isTracking is read once, so the sport choice, the flag in the
                                // reply and the extra messages all agree with each other.
                                boolean r = tm.isTracking();
                                ActivityType acType = r ? tm.getActivityType() : mWearManagerService.getSettings().getPreferredSport();
                                messenger.enqueueMessage("ir;" + acType.getId() + ";" + (r ? 1 : 0));
                                if (r) {
                                    messenger.enqueueMessage(mWearManagerService.buildStateSummary("ws"));
                                    mWearManagerService.startWorkoutJob();
                                }
                            return;
                            }

                            case 3540994: {
                                if (!module.equals("stop")) return;
                                // The workout job is cancelled and the field cleared before
                                // AppContainer.instance is checked, so a repeated stop finds nothing
                                // left to release.
                                kotlinx.coroutines.Job hostDeathMonitor = mWearManagerService.getWorkJob();
                                if (hostDeathMonitor != null) {
                                    // The job is cancelled with a null cause, which gives it a
                                    // default cancellation exception.
                                    hostDeathMonitor.cancel((java.util.concurrent.CancellationException) null);
                                }
                                mWearManagerService.setWorkJob(null);
                                AppContainer app3 = AppContainer.instance;
                                if (app3 == null) {
                                    AppLog.n("First call 'init' function from onCreate() method in Application class!");
                                    return;
                                }
                                // Stops the activity in manual mode and records the wearable as
                                // the source.
                                app3.stopActivity(TripRecord.ActivityMode.MANUAL, StartSource.WEARABLE);
                            return;
                            }


                            case 109757538: {
                                if (!module.equals("start")) return;
                                // Exactly one argument is required, so "start" alone or with extra
                                // items does nothing.
                                if(command.size() != 2) return;

                                ActivityType acType = null;
                                for(ActivityType act : ActivityType.getEntries())
                                {
                                    // The argument is parsed again for each entry. A non-numeric
                                    // id throws NumberFormatException out of this method, and an
                                    // id that matches no entry leaves acType null.
                                    if(act.getId() == Integer.parseInt((String) command.get(1)))
                                    {
                                        acType = act;
                                        break;
                                    }
                                }
                                if (acType == null) return;

                                AppContainer app4 = AppContainer.instance;
                                if (app4 == null) {
                                    AppLog.n("First call 'init' function from onCreate() method in Application class!");
                                    return;
                                }
                                // For example, "start;3" starts a manual activity of the type
                                // whose id is 3, with the wearable as the source.
                                app4.startActivity(TripRecord.StartMode.MANUAL, acType, StartSource.WEARABLE);
                                return;
                            }

                            case 113688: {
                                if (!module.equals("sch")) return;
                                // Ignored while tracking. Otherwise the id rules are the same as
                                // for "start".
                                if (tm.isTracking()) {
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

                                // Only the preferred sport changes; no activity is started.
                                tm.setPreferredSport(acType);
                                return;
                            }

                            case 1601684148: {
                                if (!module.equals("get_workout")) return;

                                if(command.size() != 2) return;
                                // The size check already guarantees that index 1 exists, so
                                // getOrNull returns the argument here.
                                String kId = (String) CollectionsKt.getOrNull(command, 1);

                                if(kId != null)
                                {
                                    // A non-numeric id throws NumberFormatException. For
                                    // "get_workout;42" the summary of workout 42 is sent.
                                    long id = Long.parseLong(kId);
                                    mWearManagerService.sendWorkoutSummary(id);
                                }
                                return;
                            }

                        }
                    }
                }
        }

    }


    
    public CallbackDispatcher(Object owner, LocationResult locationResult) {
        // The first argument is not kept; only the location result becomes the payload.
        this.type = 12;
        this.target = locationResult;
    }

    public CallbackDispatcher(int i, boolean z) {
        // target stays null until it is assigned directly, and the boolean is not stored.
        this.type = i;
    }

    public CallbackDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }


    /**
     * Type 6: ThemeActivity's theme list; saves the tapped theme and applies it (activities
     * recreate).
     */
    @Override
    public void onThemeModeSelected(ThemeMode mode) {
        // The target must be the ThemeActivity, or the cast throws ClassCastException.
        quanovex.biz.gpstrack.settings.theme.ThemeActivity activity = (quanovex.biz.gpstrack.settings.theme.ThemeActivity) this.target;
        DarkModeCheck.saveMode(activity, mode);
        DarkModeCheck.applyMode(activity, mode);
    }

}
