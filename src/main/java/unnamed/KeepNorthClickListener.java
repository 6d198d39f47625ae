package unnamed;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylevel.vmfit.R;

import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.maps.MapLibreMap;

/**
 * The record map's keep-north button: toggles the setting, swaps its icon and turns the map to
 * north when switched on. kind is the merged lambda's number (10).
 */
public final class KeepNorthClickListener implements View.OnClickListener {
    public final MapCameraFragment fragment;
    public final int kind;
    public final FloatingActionButton button;

    public KeepNorthClickListener(MapCameraFragment fragment, int kind, FloatingActionButton button) {
        this.fragment = fragment;
        this.kind = kind;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        TripViewModel viewModel = fragment.getViewModel();
        boolean keepNorth = !viewModel.isKeepMapNorth();
        viewModel.setKeepMapNorth(keepNorth);
        button.setImageResource(keepNorth ? R.drawable.ic_north_24dp : R.drawable.ic_compass_24dp);
        MapLibreMap map = fragment.mapLibreMap;
        if (keepNorth && map != null) {
            map.moveCamera(CameraUpdateFactory.bearingTo(0.0));
        }
    }
}
