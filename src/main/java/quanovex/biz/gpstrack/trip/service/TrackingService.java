/*
 * Runs the foreground service that records a trip. onStartCommand reads a start, pause or stop
 * action from its intent, or gets a null intent on a system restart. It puts the service in the
 * foreground under notification id 1 and drives the shared TrackingManager, the location listener,
 * the GNSS callback and, for activities without GPS, a wake lock. onCreate must run first, because
 * it builds the notification builder and pause/resume PendingIntent that later calls use.
 * refreshNotification redraws the notification in a simple or detailed layout and launches one
 * refresh coroutine each time on a main-thread scope.
 */
package quanovex.biz.gpstrack.trip.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.sylevel.vmfit.R;

import java.io.File;

import quanovex.biz.gpstrack.MainActivity;
import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.service.ware.WearManagerService;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

import unnamed.AccuracyBucket;
import unnamed.ActivityType;
import unnamed.AndroidCompatHelper;
import unnamed.AppContainer;
import unnamed.CoroutineOwner;
import unnamed.GnssStatusListener;
import unnamed.LoaderCache;
import unnamed.LocationSource;
import unnamed.LocationUpdateClient;
import unnamed.Logger2;
import unnamed.MapTrackingController;
import unnamed.NotificationMode;
import unnamed.NotificationRefreshJob;
import unnamed.PreferenceChangeListener;
import unnamed.ResumeLambda;
import unnamed.RouteAccumulator;
import unnamed.StartSource;
import unnamed.TrackingLocationCallback;
import unnamed.TrackingManager;
import unnamed.TrackingPoint;
import unnamed.TripFileFilter;
import unnamed.TripStorage;
import unnamed.UnitSystem;
import unnamed.Formatter;

public final class TrackingService extends Service {
    /**
     * Used both as the PendingIntent request code and as the empty flag set below API 30.
     */
    public static final int NO_FLAGS = 0;

    /**
     * These shared collaborators are taken from AppContainer.instance in the constructor; the
     * service reads preferences, and the Context it passes to permission checks, through
     * appSettings.
     */
    public final MapTrackingController appSettings;
    public final LocationSource locationHelper;
    public final CoroutineOwner fileStore;
    public final TrackingManager tripRecorder;
    public final LoaderCache serviceGuard;

    /**
     * A main-dispatcher scope with a SupervisorJob, so one failing child such as a refresh job
     * does not cancel the scope; the stop action and onDestroy cancel it, which also ends any
     * running refresh job.
     */
    public final CoroutineScope scope;
    /**
     * Holds the latest NotificationRefreshJob, so refreshNotification can cancel it before
     * launching a replacement with current values.
     */
    public Job updateJob;

    public NotificationManagerCompat notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    /**
     * A reused buffer for the notification text; both update methods clear it with setLength(0)
     * first, so no text carries over between calls.
     */
    public final StringBuilder notificationText = new StringBuilder();

    /**
     * Read from preferences in onCreate, so the metric default applies only until then; both
     * notification styles use it for the distance and its unit label.
     */
    public UnitSystem distanceUnits = UnitSystem.METRIC;
    public final PreferenceChangeListener preferenceListener;

    /**
     * Flipped by each pause action; it switches the detailed notification's button to play, adds
     * the paused text, and is reset to false on start and on recovery.
     */
    public boolean paused;
    /**
     * Sends the pause action back to this service; it is set in onCreate and attached to the
     * detailed notification's button, so each tap toggles pause.
     */
    public PendingIntent pauseResumePendingIntent;

    public final TrackingLocationCallback locationListener;
    public final GnssStatusListener gnssStatusCallback;
    /** Satellites used in the last fix, from the GNSS callback; 0 while unknown. */
    public int satellitesInFix;
    public AccuracyBucket gpsState;
    /**
     * Set when a wearable start of a GPS activity is deferred until the wear service reports a
     * location; startTrip clears it, and so does a stop that arrives first.
     */
    public TrackingPoint pendingWearRequest;
    /**
     * Held only for activities without GPS; acquireWakeLock creates it lazily, and it is released
     * when such an activity stops or in onDestroy.
     */
    public PowerManager.WakeLock wakeLock;

    public TrackingService() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher serviceHolder = Dispatchers.getMain();
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        serviceHolder.getClass();
        // Launched coroutines run on the main thread unless a launch passes another dispatcher, as
        // the recovery launch does with IO.
        this.scope = CoroutineScopeKt.CoroutineScope(serviceHolder.plus(job));
        this.preferenceListener = new PreferenceChangeListener(1, this);

        // AppContainer.instance is read here without a null check, so it must already be set when
        // the system constructs the service.
        this.appSettings = AppContainer.instance.sessionStore;
        this.locationHelper = AppContainer.instance.locationSource;
        this.fileStore = AppContainer.instance.trackRecorder;
        this.tripRecorder = AppContainer.instance.tripService;
        this.serviceGuard = AppContainer.instance.getLoaderCache();

        // Both listeners hold this service; they are registered when a GPS activity starts and
        // removed on stop, on recovery and in onDestroy.
        this.locationListener = new TrackingLocationCallback(this);
        this.gnssStatusCallback = new GnssStatusListener(this, 1);
        this.gpsState = AccuracyBucket.OFF;
    }

    /**
     * Fills the custom RemoteViews layout used by every style except SIMPLE: the activity name as
     * title, a data line, and a play or pause button wired to pauseResumePendingIntent. Example: a
     * paused GPS activity with a duration of 90 gives the paused text, " · ", the formatted
     * duration, " · ", the formatted distance, a space and the unit name.
     */
    public final void updateDetailedNotification(ActivityType activityType, String activityName, long duration) {
        StringBuilder text = notificationText;
        text.setLength(0);
        if (paused) {
            text.append(getString(R.string.event_paused));
        }

        // A zero duration, as when there is no current trip, is left out. The separator is added
        // only when some text already comes before it, so the line never starts with " · ".
        if (duration > 0) {
            if (text.length() > 0) text.append(" · ");
            text.append(Formatter.formatDuration(duration));
        }

        // Distance appears only for GPS activities and falls back to 0 when no trip is current, so
        // a GPS activity always shows a distance.
        if (activityType.getGpsEnabled()) {
            TripRecord trip = tripRecorder.currentTrip;
            float distance = trip != null ? trip.getDistanceMeters() : 0f;
            if (text.length() > 0) text.append(" · ");
            text.append(Formatter.formatDistance(distance, distanceUnits));
            text.append(" ");
            text.append(getString(distanceUnits.getDistanceIndicator().nameResId));
        }

        String dataText = text.toString();
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.service_notification_layout);
        remoteViews.setTextViewText(R.id.textViewTitle, activityName);
        remoteViews.setTextViewText(R.id.textViewData, dataText);
        // The icon shows the action a tap will take: play while paused, pause while recording.
        if (paused) remoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_action_play_24dp);
        else remoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_action_pause_24dp);
        remoteViews.setOnClickPendingIntent(R.id.imageView, pauseResumePendingIntent);

        NotificationCompat.Builder builder = notificationBuilder;
        builder.setCustomContentView(remoteViews);
        // The same data line also goes into the content text, so a view that does not show the
        // custom layout still carries it.
        builder.setContentText(dataText);

        int imageRes = activityType.getImageResIdSmall();
        notificationBuilder.setSmallIcon(imageRes);
        // Id 1 is the same id passed to startForeground, so notify replaces the foreground
        // notification in place instead of posting a second one.
        notificationManager.notify(1, notificationBuilder.build());
    }

    /**
     * Used for the SIMPLE style: the title holds "name · duration · distance unit", and the body
     * holds only the paused text or an empty string. Example: a GPS activity with no current trip
     * has a zero duration, so the title is the name, " · ", and the formatted 0 distance with its
     * unit.
     */
    public final void updateSimpleNotification(ActivityType activityType, String activityName, long duration) {
        StringBuilder text = notificationText;
        text.setLength(0);
        text.append(activityName);

        if (duration > 0) {
            if (text.length() > 0) text.append(" · ");
            text.append(Formatter.formatDuration(duration));
        }

        if (activityType.getGpsEnabled()) {
            TripRecord trip = tripRecorder.currentTrip;

            float distance = trip != null ? trip.getDistanceMeters() : 0f;
            if (text.length() > 0) text.append(" · ");
            text.append(Formatter.formatDistance(distance, distanceUnits));
            text.append(" ");
            text.append(getString(distanceUnits.getDistanceIndicator().nameResId));
        }

        int imageRes = activityType.getImageResIdSmall();
        notificationBuilder.setSmallIcon(imageRes);
        notificationBuilder.setContentTitle(text.toString());

        if (paused) {
            notificationBuilder.setContentText(getString(R.string.event_paused));
        } else {
            // The body is cleared explicitly because the builder is shared; without this, the
            // paused text from an earlier call would stay after a resume.
            notificationBuilder.setContentText("");
        }

        notificationManager.notify(1, notificationBuilder.build());
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        final LoaderCache guard = this.serviceGuard;
        guard.getClass();
        // Without fine-location permission, setup stops here. That leaves notificationBuilder,
        // notificationManager and pauseResumePendingIntent unset and the TrackingManager unlinked,
        // and startForegroundNotification throws if it is reached later.
        if (!AndroidCompatHelper.hasFineLocationPermission((Context) this.appSettings.second)) {
            guard.getClass();
            return;
        }
        Intent pauseIntent = new Intent(this, TrackingService.class);
        pauseIntent.setAction("quanovex.biz.gpstrack.service.action.activity.pause");
        // FLAG_IMMUTABLE is added only from API 30; below that the flags are empty.
        int flag = Build.VERSION.SDK_INT >= 30 ? PendingIntent.FLAG_IMMUTABLE : NO_FLAGS;
        PendingIntent pendingIntent = PendingIntent.getService(this, NO_FLAGS, pauseIntent, flag);

        this.pauseResumePendingIntent = pendingIntent;

        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        // This registration is paired with the unregister in onDestroy.
        prefs.registerOnSharedPreferenceChangeListener(this.preferenceListener);
        this.distanceUnits = this.appSettings.getMeasurementUnits();

        this.notificationManager = NotificationManagerCompat.from(this);
        // The channel id must match the one given to the builder and to setChannelId below.
        // Clearing the sound keeps each update of the ongoing notification silent.
        NotificationChannel channel = new NotificationChannel("com.sylevel.vmfit", "VMFit", 3);
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(1);
        channel.setSound(null, null);
        notificationManager.createNotificationChannel(channel);

        notificationBuilder = new NotificationCompat.Builder(this, "com.sylevel.vmfit");
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_logo_24dp);
        notificationBuilder.setChannelId("com.sylevel.vmfit");
        notificationBuilder.setCategory("workout");
        notificationBuilder.setVisibility(1);
        notificationBuilder.setPriority(1);
        notificationBuilder.setShowWhen(false);
        // Flag 2 is FLAG_ONGOING_EVENT.
        notificationBuilder.setOngoing(true);
        // Only the ENHANCED style gets DecoratedCustomViewStyle, which frames the RemoteViews set
        // later by updateDetailedNotification inside the system template.
        if (this.appSettings.getTrackingNotificationStyle() == NotificationMode.ENHANCED) {
            notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }

        Intent notificationIntent = new Intent(this, MainActivity.class);

        // CLEAR_TOP closes any activities above an existing MainActivity, so a tap on the
        // notification returns to it.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent for request code 0 and replaces its
        // extras.
        int notificationFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent contentIntent = PendingIntent.getActivity(this, NO_FLAGS, notificationIntent, notificationFlags);

        notificationBuilder.setContentIntent(contentIntent);

        // Links the TrackingManager to this service only once setup has finished; onDestroy clears
        // the link.
        this.tripRecorder.service = this;
    }

    @Override
    public final void onDestroy() {
        // Teardown undoes setup and start: it unlinks the recorder, releases any wake lock, drops
        // the preference listener and location registrations, and then cancels the scope.
        tripRecorder.service = null;
        if (wakeLock != null) {
            wakeLock.release();
        }
        wakeLock = null;
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        prefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        locationHelper.getClass();
        GnssStatusListener callback = gnssStatusCallback;
        callback.getClass();
        // The unregister is wrapped because the callback may never have been registered, as with a
        // trip without GPS; any throwable is ignored so the rest of teardown still runs.
        try {
            LocationManager lm = (LocationManager) locationHelper.locationManager;
            lm.unregisterGnssStatusCallback(callback);
        } catch (Throwable t) {
        }
        locationHelper.getClass();
        TrackingLocationCallback listener = locationListener;
        listener.getClass();
        ((LocationUpdateClient) locationHelper.updateClient).removeUpdates(listener);
        // Cancelling the scope also cancels updateJob and any recovery coroutine that is still
        // running.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    /**
     * Begins a new recording. It creates the trip file and, for GPS activities, a track-data file,
     * then resets the stats, the filter and the distance accumulator and persists a STARTED
     * TripRecord. Finally it publishes the trip's sport and state, restarts the timer thread and
     * shows the notification.
     */
    public final void startTrip(TripRecord.StartMode startMode, ActivityType startActivity) {
        // Clearing the pending wearable request marks the deferred start as done, so a later stop
        // does not send a stop-workout request to the wear service.
        pendingWearRequest = null;

        TrackingManager tracking = this.tripRecorder;
        // One timestamp names both files so they pair up; for example, a time of 123456 ms gives
        // trip_123456 and track_data_123456.
        String timestamp = String.valueOf(System.currentTimeMillis());
        TripStorage storage = tracking.storage;
        tracking.tripFile = storage.createFile("trip_".concat(timestamp));
        tracking.trackDataFile = startActivity.getGpsEnabled() ? storage.createFile("track_data_".concat(timestamp)) : null;
        tracking.tripStats.reset();
        startMode.toString();
        startActivity.toString();
        tracking.filterState.lastValue = -1.0F;
        // The accumulator is emptied and its last point dropped, so the first fix of this trip
        // starts a fresh route at zero distance instead of joining the previous trip's last point.
        RouteAccumulator accumulator = tracking.distanceAccumulator;
        accumulator.points.clear();
        accumulator.totalDistance = 0.0;
        accumulator.lastPoint = null;
        tracking.resetSession(true);

        tracking.currentTrip = new TripRecord();
        tracking.currentTrip.setStartMode(startMode);
        tracking.currentTrip.recordState = TripRecord.RecordState.STARTED;
        tracking.currentTrip.setSport(startActivity);
        // Without GPS there is no start place to name the trip after, so it gets the sport's
        // default name at once.
        if (!startActivity.getGpsEnabled()) {
            tracking.currentTrip.setName(tracking.placeResolver.defaultName(startActivity));
        }
        tracking.currentTrip.setStartDateTimeMillis(System.currentTimeMillis());
        // -999 marks coordinates that are not known yet
        tracking.currentTrip.setStartLatitude(-999.0);
        tracking.currentTrip.setStartLongitude(-999.0);
        tracking.currentTrip.setEndLatitude(-999.0);
        tracking.currentTrip.setEndLongitude(-999.0);
        // The trip is persisted before any fix arrives, so the stored record already has its start
        // time and the -999 values, which lie outside valid latitude and longitude ranges.
        tracking.persistTrip(tracking.currentTrip);
        // Publishing the sport and the STARTED state lets observers of these two holders see the
        // new trip.
        tracking.activityTypeHolder.setValue(tracking.currentTrip.sport);
        tracking.recordStateHolder.setValue(tracking.currentTrip.recordState);

        // Restart the timer thread for the new trip
        HandlerThread oldThread = tracking.timerThread;
        // quitSafely lets the old timer thread finish the messages already due and then stop, so
        // the previous trip's timer stops ticking.
        if (oldThread != null) {
            oldThread.quitSafely();
        }
        tracking.timerThread = null;
        tracking.timerThread = new HandlerThread("timer-thread", 10);
        tracking.timerThread.start();
        HandlerThread timerThread = tracking.timerThread;
        if (timerThread != null) {
            // getLooper waits until the newly started thread has prepared its looper, and returns
            // null only if the thread is not alive.
            Looper looper = timerThread.getLooper();
            if (looper != null) {
                tracking.timerHandler = new Handler(looper);
                tracking.timerRunning = false;
                tracking.timerPaused = false;
                Handler handler = tracking.timerHandler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                // The timer restarts with zero paused time and a start taken from elapsedRealtime,
                // which keeps counting during deep sleep and ignores changes to the wall clock.
                tracking.pausedDuration = 0L;
                tracking.timerStartTime = SystemClock.elapsedRealtime();
                tracking.timerPaused = false;
                tracking.timerRunning = true;
                Handler tickHandler = tracking.timerHandler;
                if (tickHandler != null) {
                    // Posting timerTick starts the tick loop on the timer thread.
                    tickHandler.post(tracking.timerTick);
                }
                tracking.lastTick = null;

                // The notification is drawn only after the trip exists, so the first refresh
                // already sees the new activity and a current trip.
                refreshNotification();

                // Only activities without GPS take the wake lock, which keeps the CPU running
                // while the screen is off.
                if (!startActivity.getGpsEnabled()) {
                    acquireWakeLock();
                }
                return;
            }
        }
        // Reached only when the timer thread has no looper; the trip is then already persisted but
        // has no running timer and no notification.
        Logger2.error("Something is terribly wrong!");
    }

    /**
     * Creates and acquires the lock once; later calls do nothing while the field is set. The lock
     * is not reference counted, so one release frees it however many acquires happened, and with
     * no timeout it stays held until the stop action or onDestroy releases it.
     */
    public final void acquireWakeLock() {
        if (this.wakeLock == null) {
            PowerManager powerManager = getSystemService(PowerManager.class);
            this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VMFit:NonGPSWakeLock");
            if (this.wakeLock != null) {
                this.wakeLock.setReferenceCounted(false);
            }
            if (this.wakeLock != null) {
                this.wakeLock.acquire();
            }
        }
    }

    /**
     * Draws the notification once with the current activity, duration and distance, then launches
     * NotificationRefreshJob on the main scope. Without notification permission it returns before
     * cancelling, so an earlier refresh job keeps running.
     */
    public final void refreshNotification() {
        MapTrackingController prefs = this.appSettings;
        Context context = (Context) prefs.second;

        boolean hasPermission = AndroidCompatHelper.hasNotificationPermission(context);
        if (!hasPermission) {
            return;
        }
        Job job = this.updateJob;
        if (job != null) {
            // The previous job is cancelled first, so it stops drawing with an old style or
            // activity.
            job.cancel((CancellationException) null);
        }

        NotificationMode presentationMode = prefs.getTrackingNotificationStyle();

        TrackingManager tracking = this.tripRecorder;
        ActivityType activity = tracking.getActivityType();
        String activityName = getString(activity.getActivityNameResId());

        // Duration stays 0 when there is no current trip, and both update methods then leave it
        // out of the text.
        long duration = 0;
        TripRecord trip = tracking.currentTrip;
        if (trip != null) {
            duration = trip.getDurationSeconds();
        }

        // Every style other than SIMPLE uses the detailed layout.
        if (presentationMode == NotificationMode.SIMPLE) {
            updateSimpleNotification(activity, activityName, duration);
        } else {
            updateDetailedNotification(activity, activityName, duration);
        }

        this.updateJob = BuildersKt.launch(
                this.scope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new NotificationRefreshJob(this, presentationMode, activity, activityName, null)
        );
    }

    /**
     * Checks fine-location and notification permission first and, if either is missing, stops
     * without asking to be restarted. A null intent means a system restart and may recover a
     * recording; otherwise the action chooses pause/resume, start or stop, and a missing, unknown
     * or invalid input ends the service.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        final LoaderCache guard = this.serviceGuard;

        MapTrackingController prefs = this.appSettings;
        Context context = (Context) prefs.second;

        boolean hasPermission = AndroidCompatHelper.hasFineLocationPermission(context);
        if (!hasPermission) {
            guard.getClass();
            stopSelf();
            return START_NOT_STICKY;
        }
        Context context2 = (Context) prefs.second;
        boolean hasNotificationPerm = AndroidCompatHelper.hasNotificationPermission(context2);
        if (!hasNotificationPerm) {
            guard.getClass();
            stopSelf();
            return START_NOT_STICKY;
        }
        if (intent == null) {
            // Restarted by the system: recover a trip that was still being recorded
            TrackingManager tracking = this.tripRecorder;
            // Recovery runs only when the filter accepts at least one file and background location
            // is granted; START_STICKY is returned in every case.
            File[] files = tracking.storage.directory.listFiles(new TripFileFilter(6));
            if (files != null && files.length > 0) {
                Context context3 = (Context) prefs.second;
                boolean hasBgPermission = AndroidCompatHelper.hasBackgroundLocationPermission(context3);
                if (hasBgPermission) {
                    NotificationCompat.Builder builder = this.notificationBuilder;
                    builder.setSmallIcon(R.drawable.ic_notification_logo_24dp);
                    builder.setContentTitle(getString(R.string.progress_recovering_activity));
                    if (Build.VERSION.SDK_INT >= 29) {
                        NotificationCompat.Builder builder2 = this.notificationBuilder;
                        builder2.getClass();
                        ServiceCompat.startForeground(this, 1, builder2.build(), 8);
                    } else {
                        NotificationCompat.Builder builder3 = this.notificationBuilder;
                        builder3.getClass();
                        startForeground(1, builder3.build());
                    }
                    // Earlier location registrations are removed before ResumeLambda runs on the
                    // IO dispatcher, so recovery begins with none left over.
                    this.paused = false;
                    LocationSource helper = this.locationHelper;
                    helper.getClass();
                    GnssStatusListener cb = this.gnssStatusCallback;
                    cb.getClass();
                    try {
                        LocationManager lm = (LocationManager) helper.locationManager;
                        lm.unregisterGnssStatusCallback(cb);
                    } catch (Throwable t) {
                    }
                    helper.getClass();
                    TrackingLocationCallback listener = this.locationListener;
                    listener.getClass();
                    ((LocationUpdateClient) helper.updateClient).removeUpdates(listener);
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    BuildersKt.launch(
                            this.scope,
                            Dispatchers.getIO(),
                            CoroutineStart.DEFAULT,
                            new ResumeLambda(this, null, 10)
                    );
                }
            }
            return START_STICKY;
        }
        String action = intent.getAction();
        // Even with no action, the service enters the foreground before stopping itself, which a
        // service started through startForegroundService is required to do.
        if (action == null) {
            action = intent.getAction();
            guard.getClass();
            startForegroundNotification();
            stopForegroundNotification();
            stopSelf();
            return START_NOT_STICKY;
        }
        // The switch matches on hashCode and then checks equals, so a different string with the
        // same hash falls through to the unknown-action path at the bottom.
        switch (action.hashCode()) {
            case -1999131225:
                if (action.equals("quanovex.biz.gpstrack.service.action.activity.pause")) {
                    guard.getClass();
                    // Each accepted action calls startForeground with id 1 before doing its work;
                    // from API 29 the ServiceCompat call also passes a foreground service type.
                    if (Build.VERSION.SDK_INT >= 29) {
                        NotificationCompat.Builder builder = this.notificationBuilder;
                        builder.getClass();
                        ServiceCompat.startForeground(this, 1, builder.build(), 8);
                    } else {
                        NotificationCompat.Builder builder4 = this.notificationBuilder;
                        builder4.getClass();
                        startForeground(1, builder4.build());
                    }
                    TrackingManager tracking2 = this.tripRecorder;
                    // Each pause action flips paused and calls resume or pause on the recorder to
                    // match; refreshNotification then redraws the button and the paused text.
                    if (this.paused) {
                        this.paused = false;
                        tracking2.getClass();
                        tracking2.resume(TripRecord.RecordState.STARTED);
                    } else {
                        this.paused = true;
                        tracking2.getClass();
                        tracking2.pause(TripRecord.RecordState.PAUSED);
                    }

                    refreshNotification();
                    return START_STICKY;
                }
                break;

            case -1995813869:
                if (action.equals("quanovex.biz.gpstrack.service.action.activity.start")) {
                    guard.getClass();
                    // Each extra is an ordinal into its enum's entries; -1 means the extra is
                    // missing, and any value at or past the size is rejected. Example: with five
                    // sports, 5 fails and 4 selects the last one.
                    int sportOrdinal = intent.getIntExtra("quanovex.biz.gpstrack.sport", -1);
                    if (sportOrdinal == -1 || sportOrdinal >= ((List) ActivityType.getEntries()).size()) {
                        guard.getClass();
                        startForegroundNotification();
                        stopForegroundNotification();
                        stopSelf();
                        return START_NOT_STICKY;
                    }
                    int startModeOrdinal = intent.getIntExtra("quanovex.biz.gpstrack.start.mode", -1);
                    List startModes = Arrays.asList(TripRecord.StartMode.values());
                    if (startModeOrdinal == -1 || startModeOrdinal >= startModes.size()) {
                        guard.getClass();
                        startForegroundNotification();
                        stopForegroundNotification();
                        stopSelf();
                        return START_NOT_STICKY;
                    }
                    int sourceOrdinal = intent.getIntExtra("quanovex.biz.gpstrack.start.source", -1);
                    List startSources = (List) StartSource.getEntries();
                    if (sourceOrdinal == -1 || sourceOrdinal >= ((List) startSources).size()) {
                        guard.getClass();
                        startForegroundNotification();
                        stopForegroundNotification();
                        stopSelf();
                        return START_NOT_STICKY;
                    }
                    ActivityType activityType = (ActivityType) ((List) ActivityType.getEntries()).get(sportOrdinal);
                    Object ordinal = startModes.get(startModeOrdinal);
                    StartSource localSource = (StartSource) startSources.get(sourceOrdinal);
                    // The sport's icon is set before startForeground, so the first foreground
                    // notification already shows it.
                    NotificationCompat.Builder builder5 = this.notificationBuilder;
                    int iconRes = activityType.getImageResIdSmall();
                    builder5.setSmallIcon(iconRes);
                    if (Build.VERSION.SDK_INT >= 29) {
                        NotificationCompat.Builder builder6 = this.notificationBuilder;
                        builder6.getClass();
                        ServiceCompat.startForeground(this, 1, builder6.build(), 8);
                    } else {
                        NotificationCompat.Builder builder8 = this.notificationBuilder;
                        builder8.getClass();
                        startForeground(1, builder8.build());
                    }
                    TripRecord.StartMode startMode2 = (TripRecord.StartMode) ordinal;
                    // Only the AUTO start mode maps to ActivityMode.AUTO; every other start mode
                    // gives MANUAL.
                    TripRecord.ActivityMode mode = startMode2 == TripRecord.StartMode.AUTO ? TripRecord.ActivityMode.AUTO : TripRecord.ActivityMode.MANUAL;
                    this.paused = false;
                    this.tripRecorder.stopTrip(mode, localSource);

                    // Removing the callback and listener before registering them keeps a repeated
                    // start from adding a second registration on top of an earlier one.
                    if (activityType.getGpsEnabled()) {
                        LocationSource helper = this.locationHelper;
                        helper.getClass();
                        GnssStatusListener cb = this.gnssStatusCallback;
                        cb.getClass();
                        try {
                            LocationManager lm = (LocationManager) helper.locationManager;
                            lm.unregisterGnssStatusCallback(cb);
                        } catch (Throwable t) {
                        }

                        helper.getClass();
                        TrackingLocationCallback listener = this.locationListener;
                        listener.getClass();
                        ((LocationUpdateClient) helper.updateClient).removeUpdates(listener);
                    }
                    if (activityType.getGpsEnabled()) {
                        LocationSource helper = this.locationHelper;
                        helper.getClass();
                        GnssStatusListener cb = this.gnssStatusCallback;
                        cb.getClass();
                        LocationManager lm = (LocationManager) helper.locationManager;
                        // A null Handler delivers GNSS status on the calling thread's looper,
                        // which in onStartCommand is the main thread.
                        lm.registerGnssStatusCallback(cb, null);

                        helper.getClass();
                        TrackingLocationCallback listener = this.locationListener;
                        listener.getClass();
                        ((LocationUpdateClient) helper.updateClient).requestUpdates(listener);
                    }
                    // A wearable start of a GPS activity is deferred: the request is kept, the
                    // wear service is asked to wait for a location, and startTrip is not called
                    // here.
                    if (localSource == StartSource.WEARABLE && activityType.getGpsEnabled()) {
                        this.pendingWearRequest = new TrackingPoint(startMode2, activityType, localSource);

                        AppContainer app = AppContainer.instance;
                        if (app != null) {
                            Context context4 = app.app;

                            Intent wearIntent = new Intent(context4, WearManagerService.class);
                            wearIntent.setAction("com.sylevel.gpstrack.intent.action.wait.for.location");
                            context4.startForegroundService(wearIntent);
                            return START_STICKY;
                        }
                        // When AppContainer is not set, the request stays pending but no wear
                        // service is started.
                        Logger2.error("First call 'init' function from onCreate() method in Application class!");
                        return START_STICKY_COMPATIBILITY;
                    }

                    startTrip(startMode2, activityType);
                    // The fix that the start waited for (the initial-fix helper's) is the trip's
                    // first point; the listener drops it when it is older than ten seconds.
                    if (activityType.getGpsEnabled()) {
                        android.location.Location startFix = ((LocationManager) this.locationHelper.locationManager).getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (startFix != null) {
                            this.locationListener.onLocationChanged(startFix);
                        }
                    }
                    return START_STICKY;
                }
                break;

            case 1321092657:
                if (action.equals("quanovex.biz.gpstrack.service.action.activity.stop")) {
                    guard.getClass();
                    TrackingManager tracking3 = this.tripRecorder;
                    TripRecord trip = tracking3.currentTrip;
                    // A stop that arrives while a wearable start is still pending clears the
                    // request and tells the wear service to stop its workout. Without this,
                    // the deferred start could still run after the stop.
                    // A pending start has no current trip yet (startTrip clears the request).
                    if (this.pendingWearRequest != null) {
                        this.pendingWearRequest = null;

                        AppContainer app = AppContainer.instance;
                        if (app != null) {
                            Context context5 = app.app;
                            Intent wearIntent = new Intent(context5, WearManagerService.class);
                            wearIntent.setAction("com.sylevel.gpstrack.intent.action.stop.workout");
                            context5.startForegroundService(wearIntent);
                        } else {
                            Logger2.error("First call 'init' function from onCreate() method in Application class!");
                            return START_STICKY_COMPATIBILITY;
                        }
                    }

                    // A stop with no current trip takes only the foreground-then-stop exit in the
                    // else branch.
                    if (trip != null) {
                        int valueIndex = intent.getIntExtra("quanovex.biz.gpstrack.stop.mode", -1);
                        List stopModes = Arrays.asList(TripRecord.ActivityMode.values());
                        // The same ordinal checks as in the start action apply to the stop mode
                        // and the stop source.
                        if (valueIndex == -1 || valueIndex >= stopModes.size()) {
                            guard.getClass();
                            startForegroundNotification();
                            stopForegroundNotification();
                            stopSelf();
                            return START_NOT_STICKY;
                        }
                        int stopSourceOrdinal = intent.getIntExtra("quanovex.biz.gpstrack.stop.source", -1);
                        List sources = (List) StartSource.getEntries();
                        if (stopSourceOrdinal == -1 || stopSourceOrdinal >= ((List) sources).size()) {
                            guard.getClass();
                            startForegroundNotification();
                            stopForegroundNotification();
                            stopSelf();
                            return START_NOT_STICKY;
                        }
                        Object activityMode = stopModes.get(valueIndex);
                        TripRecord.ActivityMode stopMode = (TripRecord.ActivityMode) activityMode;

                        Object stopSource = sources.get(stopSourceOrdinal);
                        StartSource stopSource1 = (StartSource) stopSource;

                        ActivityType currentActivity = tracking3.getActivityType();

                        NotificationCompat.Builder builder = this.notificationBuilder;

                        int imageResId = currentActivity.getImageResIdSmall();
                        builder.setSmallIcon(imageResId);

                        int activityNameResId = currentActivity.getActivityNameResId();
                        String activityName = getString(activityNameResId);
                        // While the trip is being stopped, the notification title shows the
                        // activity name.
                        builder.setContentTitle(activityName);

                        if (Build.VERSION.SDK_INT >= 29) {
                            NotificationCompat.Builder builder2 = this.notificationBuilder;
                            builder2.getClass();
                            ServiceCompat.startForeground(this, 1, builder2.build(), 8);
                        } else {
                            NotificationCompat.Builder builder3 = this.notificationBuilder;
                            builder3.getClass();
                            startForeground(1, builder3.build());
                        }

                        // For GPS activities, the GNSS callback and location listener are removed
                        // before stopTrip is called.
                        boolean gpsEnabled = tracking3.getActivityType().getGpsEnabled();
                        if (gpsEnabled) {
                            LocationSource helper = this.locationHelper;
                            helper.getClass();
                            GnssStatusListener cb = this.gnssStatusCallback;
                            cb.getClass();
                            try {
                                LocationManager lm = (LocationManager) helper.locationManager;
                                lm.unregisterGnssStatusCallback(cb);
                            } catch (Throwable t) {
                            }

                            helper.getClass();
                            TrackingLocationCallback listener = this.locationListener;
                            listener.getClass();
                            ((LocationUpdateClient) helper.updateClient).removeUpdates(listener);
                        }
                        tracking3.stopTrip(stopMode, stopSource1);

                        // Cancelling the scope ends the notification refresh job before the
                        // notification is removed.
                        CoroutineScopeKt.cancel(scope, null);

                        // Only an activity without GPS acquired the wake lock, so only that case
                        // releases it here; onDestroy releases anything that is left.
                        Boolean gpsEnabled2 = currentActivity.getGpsEnabled();
                        if (!gpsEnabled2) {
                            if (wakeLock != null) {
                                wakeLock.release();
                            }
                            wakeLock = null;
                        }

                        stopForegroundNotification();
                        stopSelf();
                        return START_STICKY;
                    } else {
                        guard.getClass();
                        startForegroundNotification();
                        stopForegroundNotification();
                        stopSelf();
                        return START_NOT_STICKY;
                    }
                }
                break;
        }

        // Reached by unknown actions and by hash matches whose equals check fails.
        intent.getAction();

        guard.getClass();
        startForegroundNotification();
        stopForegroundNotification();
        stopSelf();
        return START_NOT_STICKY;
    }

    /**
     * Puts the service in the foreground with whatever the builder currently holds; it throws
     * UninitializedPropertyAccessException when onCreate returned early and never made the
     * builder.
     */
    public final void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= 29) {
            NotificationCompat.Builder builder = notificationBuilder;
            if (builder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notificationBuilder");
                throw null;
            }
            Notification notification = builder.build();
            ServiceCompat.startForeground(this, 1, notification, 8);
        } else {
            NotificationCompat.Builder builder = notificationBuilder;
            if (builder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notificationBuilder");
                throw null;
            }
            Notification notification = builder.build();
            startForeground(1, notification);
        }
    }

    /**
     * Leaves the foreground state, using the int overload from API 33 and the boolean overload
     * before that.
     */
    public final void stopForegroundNotification() {
        if (Build.VERSION.SDK_INT >= 33) {
            stopForeground(1);
        } else {
            stopForeground(true);
        }
    }
}
