package quanovex.biz.gpstrack.trip.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;

import com.sylevel.vmfit.R;

import java.util.Objects;

import quanovex.biz.gpstrack.MainActivity;

import unnamed.AndroidCompatHelper;
import unnamed.AppContainer;
import unnamed.GnssStatusListener;
import unnamed.GpsFixState;
import unnamed.LocationSource;
import unnamed.LocationUpdateClient;
import unnamed.LocationUpdateListener;
import unnamed.Logger2;
import unnamed.MapTrackingController;
import unnamed.TrackingManager;
import unnamed.TripEvent2;

/**
 * Foreground service which registers a location listener and a GNSS status callback while
 * waiting for an initial location fix. The service is started with the action
 * "request_location_updates".
 */
public final class InitialFixHelperService extends Service {

    public static final int DEFAULT_FLAGS = 0x0;
    /**
     * Access to the location provider and the system location manager
     */
    public final LocationSource service;
    /**
     * The dispatcher of trip events
     */
    public final TrackingManager eventDispatcher;
    /**
     * The application preferences
     */
    public final MapTrackingController preferences;
    /**
     * Used to create the notification channel
     */
    public NotificationManagerCompat notificationManager;
    /**
     * Builder of the foreground notification
     */
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Set whenever location updates are requested
     */
    public boolean isFirstFix = true;
    /**
     * The current fix state
     */
    public GpsFixState fixProvider = GpsFixState.OFF;
    /**
     * Retry counter
     */
    public int retryCount;
    /**
     * If the location listener is registered or not
     */
    public boolean isLocationListening;

    /**
     * If the GNSS Callback is registered to the location system service or not
     */
    public boolean isGnssListening;

    /**
     * The location listener registered with the location provider
     */
    public final LocationUpdateListener locationListener;

    /**
     * The callback registered for GNSS status updates
     */
    public final GnssStatusListener gnssStatusCallback;

    {
        // This initializer runs while the system instantiates the service, before onCreate.
        // AppContainer.instance must already be set at that point, or the service cannot be
        // created.
        AppContainer activityContainer = AppContainer.instance;
        if (activityContainer == null) {
            Logger2.error("First call 'init' function from onCreate() method in Application class!");
            // Ends the branch so the final fields below count as assigned. If throwError ever
            // returns, this throws a NullPointerException.
            throw null;
        }
        this.service = activityContainer.locationSource;
        this.eventDispatcher = activityContainer.tripService;
        this.preferences = activityContainer.sessionStore;
        this.locationListener = new LocationUpdateListener(this);
        this.gnssStatusCallback = new GnssStatusListener(this, 0);
    }

    /**
     * Constructs content text for the notification, including the duration reported by the
     * location provider in seconds or minutes
     *
     * @param limitInformation true for the plain description, false for the description of an
     *                         acquired location
     * @return the notification message to be displayed
     */
    public String buildNotificationText(boolean limitInformation) {
        LocationUpdateClient provider = this.service.updateClient;
        // Under one minute the text shows whole seconds, otherwise whole minutes, and both are
        // truncated. For example, 59 999 ms gives 59 seconds and 150 000 ms gives 2 minutes.
        long durationMillis = provider.getDurationMillis();
        String message;
        String duration = durationMillis < 60 * 1000L ? getString(R.string.seconds, durationMillis / 1000L) :
                getString(R.string.minutes, provider.getDurationMillis() / 60000L);

        message = limitInformation ? getString(R.string.location_helper_service_description, duration) :
                getString(R.string.location_helper_service_description_location_acquired, duration);

        return message;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service does not support binding
        return null;
    }

    /**
     * Creates the notification channel and the notification used to run in the foreground.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Get an object used to create notification
        this.notificationManager = NotificationManagerCompat.from(this);

        // Create a notification channel for the current service
        NotificationChannel channel = new NotificationChannel("com.sylevel.vmfit", "VMFit", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // Set no sound to the channel
        channel.setSound(null, null);
        this.notificationManager.createNotificationChannel(channel);

        // Create a notification object setting the channelId
        this.notificationBuilder = new NotificationCompat.Builder(this, "com.sylevel.vmfit");
        this.notificationBuilder.setChannelId("com.sylevel.vmfit");
        this.notificationBuilder.setCategory(Notification.CATEGORY_WORKOUT);
        this.notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        this.notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        this.notificationBuilder.setShowWhen(false);
        this.notificationBuilder.setOngoing(true);
        this.notificationBuilder.setSmallIcon(R.drawable.ic_notification_logo_24dp);

        this.notificationBuilder.setContentTitle(getString(R.string.location_helper_service_title));
        // onCreate runs before any onStartCommand, so the builder is complete when startForeground
        // builds the notification.
        this.notificationBuilder.setContentText(buildNotificationText(true));

        // Set an intent when clicked to start the activity
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE on a PendingIntent.
        // FLAG_UPDATE_CURRENT lets an existing matching intent take the new extras.
        this.notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Unregisters the listeners and leaves the foreground state.
     */
    @Override
    public void onDestroy() {
        // Each listener is removed only if it was registered, and its flag is cleared. A second
        // cleanup, such as onTaskRemoved followed by onDestroy, then does nothing.
        if (this.isLocationListening) {
            // Stop listening for location updates
            this.service.updateClient.removeUpdates(this.locationListener);
            this.isLocationListening = false;
        }

        if (isGnssListening) {
            // Unregistering errors are swallowed so the rest of the teardown still runs.
            try {
                ((LocationManager) this.service.locationManager).unregisterGnssStatusCallback(this.gnssStatusCallback);
            } catch (Throwable e) {
                // Failures while unregistering are ignored
            }
            isGnssListening = false;
        }

        // Stop the service activity
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        else
            stopForeground(true);

        // Called last, after the listeners are gone and the foreground state has been dropped.
        super.onDestroy();
    }

    /**
     * Starts the service in the foreground and (re-)registers the location listener and the
     * GNSS status callback when started with the "request_location_updates" action and the
     * needed permissions are granted. Otherwise the service is stopped.
     *
     * @param intent  the intent this service was started with
     * @param flags   additional flags to better configure the service
     * @param startId the id of this service
     * @return START_STICKY when location updates are requested, START_NOT_STICKY otherwise
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the permissions are not granted, do nothing
        if (!AndroidCompatHelper.hasFineLocationPermission(this) ||
                !AndroidCompatHelper.hasNotificationPermission(this)) {
            // START_NOT_STICKY keeps the system from restarting a service that lacks location or
            // notification permission.
            stopSelf();
            return Service.START_NOT_STICKY;
        }

        // A sticky restart after the process is killed delivers a null intent. That has no action,
        // so it ends in stopSelf below.
        String action = intent != null ? intent.getAction() : null;
        // Only start updates when there is a call to do so
        if (Objects.equals(action, "request_location_updates")) {
            // From Android 10 the foreground start passes the location service type. A
            // SecurityException means that type is not allowed now.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    ServiceCompat.startForeground(this, 2, this.notificationBuilder.build(),
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                } catch (SecurityException e) {
                    // The service cannot run in the foreground
                    this.stopSelfResult(startId);
                    // stopSelfResult(startId) stops only if no newer start request has arrived.
                    return Service.START_NOT_STICKY;
                }
            } else {
                // Before Android 10 there is no type argument. Both branches use notification ID
                // 2.
                this.startForeground(2, this.notificationBuilder.build());
            }

            // Each request waits for a new first fix, whatever state an earlier request reached.
            this.fixProvider = GpsFixState.OFF;
            this.isFirstFix = true;

            // Unregister the listeners if they are already registered
            if (this.isGnssListening) {
                try {
                    ((LocationManager) this.service.locationManager).unregisterGnssStatusCallback(this.gnssStatusCallback);
                } catch (Throwable e) {
                    // Failures while unregistering are ignored
                }
                this.isGnssListening = false;
            }

            if (this.isLocationListening) {
                this.service.updateClient.removeUpdates(this.locationListener);
                this.isLocationListening = false;
            }

            // Register the listeners again
            if (!isGnssListening) {
                ((LocationManager) this.service.locationManager).registerGnssStatusCallback(this.gnssStatusCallback, null);
                isGnssListening = true;
            }

            if (!this.isLocationListening) {
                this.service.updateClient.requestUpdates(this.locationListener);
                this.isLocationListening = true;
            }

            // START_STICKY asks the system to restart the service after it is killed. That restart
            // comes with a null intent and stops the service again.
            return Service.START_STICKY;
        }

        // Stop the service as it was not started for location updates
        this.stopSelf();
        return Service.START_NOT_STICKY;
    }

    /**
     * Unregisters the listeners, stops the service and dispatches an event when the task is
     * removed from the recent tasks.
     *
     * @param rootIntent the root intent of the task that is being removed
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Performs the same cleanup as onDestroy
        if (this.isLocationListening) {
            // Stop listening for location updates
            this.service.updateClient.removeUpdates(this.locationListener);
            this.isLocationListening = false;
        }

        if (this.isGnssListening) {
            try {
                ((LocationManager) this.service.locationManager).unregisterGnssStatusCallback(this.gnssStatusCallback);
            } catch (Throwable e) {
                // Failures while unregistering are ignored
            }
            isGnssListening = false;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        else
            stopForeground(true);

        // stopSelf leads to onDestroy later, and there the cleared flags skip a second unregister.
        // The event goes out only after the listeners are removed.
        this.stopSelf();
        this.eventDispatcher.dispatch(TripEvent2.INSTANCE);

        super.onTaskRemoved(rootIntent);
    }
}
