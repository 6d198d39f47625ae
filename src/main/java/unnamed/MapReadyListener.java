package unnamed;

import com.github.mikephil.charting.charts.LineChart;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.OnMapReadyCallback;

/**
 * Route details: once the map and its style are ready, the route is loaded and drawn (map path,
 * elevation chart, stats; TripDetailsDispatcher kind 6) whenever its data arrives.
 */
public final class MapReadyListener implements OnMapReadyCallback {
    public final RouteDetailsFragment fragment;
    public final long routeId;
    public final LineChart chart;

    public MapReadyListener(RouteDetailsFragment fragment, long routeId, LineChart chart) {
        this.fragment = fragment;
        this.routeId = routeId;
        this.chart = chart;
    }

    @Override
    public void onMapReady(MapLibreMap map) {
        fragment.map = map;
        map.getStyle(style -> {
            if (fragment.getView() == null) {
                return;
            }
            fragment.viewModel.route.observe(fragment.getViewLifecycleOwner(),
                    new ObserverWrapper2(new TripDetailsDispatcher(fragment, 6, chart), 0));
            fragment.viewModel.load(routeId);
        });
    }
}
