package unnamed;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.OnMapReadyCallback;
import org.maplibre.android.maps.Style;

import quanovex.biz.gpstrack.trip.history.details.laps.details.LapDetailsActivity;
import quanovex.biz.gpstrack.trip.history.details.laps.details.map.LapDetailsMapActivity;

/**
 * Map-ready callback of the app's map screens: keeps the map on the screen and loads the app's map
 * style (light or dark, from the settings). What the screen draws follows once the style has
 * loaded. Kind picks the screen: 0 DayOnMapFragment, 1 LapDetailsActivity, 2 LapDetailsMapActivity,
 * 3 TripDetailsFragment, 4 MapCameraFragment (whose setup, StartupTask kind 21, loads the style),
 * 5 ActivityMapFragment, 6 RouteDetailsFragment.
 */
public final class MapStyleListener implements OnMapReadyCallback {
    public final int kind;
    public final Object screen;

    public MapStyleListener(int kind, Object screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onMapReady(MapLibreMap map) {
        switch (this.kind) {
            case 0:
                ((DayOnMapFragment) this.screen).mapLibreMap = map;
                break;
            case 1:
                ((LapDetailsActivity) this.screen).mapLibreMap = map;
                break;
            case 2:
                ((LapDetailsMapActivity) this.screen).mapLibreMap = map;
                break;
            case 3:
                ((TripDetailsFragment) this.screen).map = map;
                break;
            case 4:
                ((MapCameraFragment) this.screen).mapLibreMap = map;
                // The record map's setup (the style with the bearing icon too) runs once its page is laid out.
                ((MapCameraFragment) this.screen).mapView.post(new StartupTask(21, this.screen));
                return;
            case 5:
                ((ActivityMapFragment) this.screen).map = map;
                break;
            default:
                ((RouteDetailsFragment) this.screen).map = map;
                break;
        }
        setAppStyle(map);
    }

    /** Loads the style the settings pick (the dark one only in dark mode without keep-map-light). */
    public static void setAppStyle(MapLibreMap map) {
        AppContainer container = AppContainer.instance;
        if (container == null) {
            throw new IllegalStateException("First call 'init' function from onCreate() method in Application class!");
        }
        map.setStyle(new Style.Builder().fromJson(container.sessionStore.getMapStyle()));
    }
}
