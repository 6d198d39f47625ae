/*
 * Preference listener whose reaction depends on kind: kind 0 launches work for a
 * MapTrackingController, and any other kind refreshes a TrackingService's distance units. Each
 * reacts only when the changed key equals the measurement-units preference key string, and ignores
 * every other key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylevel.vmfit.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import quanovex.biz.gpstrack.trip.service.TrackingService;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final Object target;

    public PreferenceChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                MapTrackingController mapTrackingController = (MapTrackingController) obj;
                // A null key is skipped here. The launch runs in the controller's third field,
                // cast to CoroutineScope, with an empty context and default start, and passes the
                // controller to a ResumeLambda.
                if (str != null && str.equals(((Context) mapTrackingController.context).getString(R.string.pref_key_measurement_units))) {
                    BuildersKt.launch((CoroutineScope) mapTrackingController.third, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumeLambda(mapTrackingController, null, 8));
                    break;
                }
                break;
            default:
                TrackingService trackingService = (TrackingService) obj;
                int i2 = TrackingService.NO_FLAGS;
                if (SpeedUtils.equalsNullable(str, trackingService.getString(R.string.pref_key_measurement_units))) {
                    // Reloads distanceUnits from appSettings rather than reading the changed value
                    // from sharedPreferences.
                    trackingService.distanceUnits = trackingService.appSettings.getMeasurementUnits();
                    break;
                }
                break;
        }
    }
}
