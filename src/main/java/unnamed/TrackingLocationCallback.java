/*
 * Handles each location fix for the tracking service. It starts a trip from pendingWearRequest
 * when set, posts a changed accuracy bucket and a no-location status, then feeds the fix to the
 * trip recorder. A fix reaches the recorder only while a trip exists and is not PAUSED, and only
 * if it is recent with in-range coordinates, accuracy in (0, 100] and, when present, a finite
 * non-negative speed. For trips that are not auto-start, speed against the sport's threshold
 * decides between auto-pause and resume, each change possibly queuing a voice prompt and
 * refreshing the notification.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;

import com.sylevel.vmfit.R;

import java.util.LinkedList;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.service.TrackingService;

public final class TrackingLocationCallback extends LocationRequestListener {
    public final TrackingService service;

    public TrackingLocationCallback(TrackingService service) {
        // The base listener is configured for high-accuracy fixes.
        super(new LocationRequestConfig(LocationPriority.HIGH_ACCURACY));
        this.service = service;
    }

    @Override
    public final void onLocationChanged(Location location) {
        CoroutineOwner settings = this.service.fileStore;
        TrackingService trackingService = this.service;
        // Checked on every fix; this callback never clears pendingWearRequest, so startTrip runs
        // again on each fix until it is set to null elsewhere.
        TrackingPoint pendingRequest = trackingService.pendingWearRequest;
        if (pendingRequest != null) {
            trackingService.startTrip(pendingRequest.first, pendingRequest.second);
        }

        // gpsState holds the last posted bucket, so a CategoryEvent is posted only when the bucket
        // changes.
        AccuracyBucket bucket = AccuracyBucketizer.bucketFor(this.service.satellitesInFix, location.getAccuracy());
        if (bucket != this.service.gpsState) {
            // These getClass() calls only throw NullPointerException on a null reference; their
            // results are unused.
            settings.getClass();
            bucket.getClass();
            settings.postEvent(new CategoryEvent(bucket));
            this.service.gpsState = bucket;
        }

        // NO_LOCATION is posted again on every fix while locationState is inactive.
        if (!((LocationState)settings.locationState).active) {
            settings.postEvent(StatusEvent.NO_LOCATION);
        }

        TrackingManager recorder = this.service.tripRecorder;
        recorder.getClass();
        TripRecord record = recorder.currentTrip;
        if (record != null && record.recordState != TripRecord.RecordState.PAUSED) {
            recorder.lock.getClass();
            // Both readings use the elapsed-realtime clock, converted from ns to ms. With now at
            // 50,000 ms and the fix at 38,000 ms, the age is 12,000 and the fix is dropped.
            long nowMillis = SystemClock.elapsedRealtimeNanos() / 1000000L;
            long fixMillis = location.getElapsedRealtimeNanos() / 1000000L;
            // Fixes older than ten seconds are ignored.
            if (nowMillis - fixMillis <= 10000L) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                float accuracy = location.getAccuracy();
                // Accuracy is in metres, so a 150 m fix or one without accuracy is dropped, as are
                // NaN, infinite or out-of-range coordinates.
                if (Double.isFinite(latitude)
                        && Double.isFinite(longitude)
                        && latitude >= -90.0
                        && latitude <= 90.0
                        && longitude >= -180.0
                        && longitude <= 180.0
                        && location.hasAccuracy()
                        && Float.isFinite(accuracy)
                        && accuracy > 0.0F
                        && accuracy <= 100.0F) {
                    // Speed is optional; only a present but NaN, infinite or negative speed drops
                    // the fix.
                    if (location.hasSpeed()) {
                        float speed = location.getSpeed();
                        if (!Float.isFinite(speed) || speed < 0.0F) {
                            return;
                        }
                    }

                    if (record.isAutoStart()) {
                        recorder.onLocationUpdate(record, location);
                    } else {
                        SettingsStore recognizer = recorder.recognizer;
                        ActivityType sport = record.sport;
                        sport.getClass();
                        AutoPauseMode activity = recognizer.getAutoPauseMode(sport);
                        // When detect gives OFF, or the fix has no speed, the fix is recorded and
                        // the trip is not auto-paused.
                        if (activity != AutoPauseMode.OFF && location.hasSpeed()) {
                            // Speed in m/s converted to km/h.
                            float speedKmh = location.getSpeed() * 3.6F;
                            // At 1.0 m/s the speed is 3.6 km/h, which counts as stopped against a
                            // 5 km/h threshold, while 2.0 m/s (7.2 km/h) counts as moving; a speed
                            // equal to the threshold counts as stopped.
                            float thresholdKmh = activity.getSpeedKmh();
                            // Read before pause or resume, so the checks below compare against the
                            // state the fix arrived in.
                            TripRecord.RecordState state = record.recordState;
                            // In the slow branch, an already auto-paused trip is left alone, and
                            // the fix is never passed to onLocationUpdate.
                            if (speedKmh <= thresholdKmh) {
                                if (state != TripRecord.RecordState.AUTO_PAUSED && state != TripRecord.RecordState.PAUSED) {
                                    TripRecord.RecordState autoPaused = TripRecord.RecordState.AUTO_PAUSED;
                                    recorder.pause(autoPaused);
                                    TrackingService owner = recorder.service;
                                    if (owner != null) {
                                        AppContainer app = AppContainer.instance;
                                        if (app == null) {
                                            Logger2.error("First call 'init' function from onCreate() method in Application class!");
                                        } else {
                                            MapTrackingController sessionStore = app.sessionStore;
                                            // The prompt preference defaults to true when unset.
                                            // The paused sound is appended to voice.fifth, then an
                                            // empty message with what 1 goes to the handler on
                                            // voice.third, if it exists.
                                            if (((SharedPreferences)sessionStore.seventh).getBoolean(((Context)sessionStore.second).getString(R.string.pref_key_auto_pause_voice_notifications), true)) {
                                                TripSyncManager voice = app.syncManager;
                                                if (voice != null) {
                                                    ((LinkedList)voice.fifth).add(((SparseArray)voice.fourth).get(R.raw.activity_paused_en));
                                                    Handler handler = ((SoundPoolThread)voice.third).handler;
                                                    if (handler != null) {
                                                        handler.sendEmptyMessage(1);
                                                    }
                                                }
                                            }

                                            // The service flag and notification change only when
                                            // AppContainer.instance exists; with it null, only the
                                            // error is logged.
                                            owner.paused = true;
                                            owner.refreshNotification();
                                        }
                                    }
                                }
                            } else {
                                TripRecord.RecordState started = TripRecord.RecordState.STARTED;
                                if (state != started) {
                                    // In the fast branch, resume happens only when the state is
                                    // not STARTED, for example from AUTO_PAUSED.
                                    recorder.resume(started);
                                    TrackingService owner = recorder.service;
                                    if (owner != null) {
                                        AppContainer app = AppContainer.instance;
                                        if (app == null) {
                                            Logger2.error("First call 'init' function from onCreate() method in Application class!");
                                            // This return also skips onLocationUpdate, so the fix
                                            // that triggered the resume is not recorded.
                                            return;
                                        }

                                        MapTrackingController sessionStore = app.sessionStore;
                                        if (((SharedPreferences)sessionStore.seventh).getBoolean(((Context)sessionStore.second).getString(R.string.pref_key_auto_pause_voice_notifications), true)) {
                                            TripSyncManager voice = app.syncManager;
                                            if (voice != null) {
                                                ((LinkedList)voice.fifth).add(((SparseArray)voice.fourth).get(R.raw.activity_resumed_en));
                                                Handler handler = ((SoundPoolThread)voice.third).handler;
                                                if (handler != null) {
                                                    handler.sendEmptyMessage(1);
                                                }
                                            }
                                        }

                                        owner.paused = false;
                                        owner.refreshNotification();
                                    }
                                }

                                // Every fast fix is recorded, after the resume when one happened.
                                recorder.onLocationUpdate(record, location);
                            }
                        } else {
                            recorder.onLocationUpdate(record, location);
                        }

                    }
                }
            }
        }
    }
}
