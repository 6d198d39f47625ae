package unnamed;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The conditions (weather) tab: for the device's last known position, the backend's current
 * weather, hourly forecast and air data (LocationRepository.fetchConditions, in the user's units)
 * and the place name. loading is TRUE while it works; error is TRUE when there is no position or
 * the request failed; state holds the last result.
 */
public final class WeatherViewModel extends ViewModel {
    public final MapTrackingController settings;
    public final LocationRepository repository;
    public final MutableLiveData state = new MutableLiveData();
    public final MutableLiveData loading = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData error = new MutableLiveData(Boolean.FALSE);

    public WeatherViewModel(MapTrackingController settings, LocationRepository repository) {
        this.settings = settings;
        this.repository = repository;
    }

    public final void refresh() {
        if (Boolean.TRUE.equals(loading.getValue())) {
            return;
        }
        loading.setValue(Boolean.TRUE);
        error.setValue(Boolean.FALSE);
        Context context = (Context) settings.context;
        UnitSystem units = settings.getMeasurementUnits();
        Closeables.runInBackground(() -> {
            try {
                Location location = SunriseViewModel.lastKnownLocation(context);
                if (location == null) {
                    error.postValue(Boolean.TRUE);
                    return;
                }
                double lat = location.getLatitude();
                double lon = location.getLongitude();
                long now = System.currentTimeMillis();
                // The suspending request is run to its end on this background thread.
                CurrentConditions conditions = (CurrentConditions) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> repository.fetchConditions(lat, lon, now, true, true, true, units, continuation));
                String place = SunriseViewModel.placeName(context, lat, lon);
                state.postValue(new WeatherState(place, lat, lon, conditions));
            } catch (Exception e) {
                error.postValue(Boolean.TRUE);
            } finally {
                loading.postValue(Boolean.FALSE);
            }
        });
    }
}
