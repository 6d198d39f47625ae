/*
 * Click handler for the map screen's controls, where action picks the behavior. Action 0 recenters
 * the camera on the latest target, action 1 hides the tracking hint for good, and any other value
 * opens a camera app. Recentering depends on location status and, when location is acquired, moves
 * the MapLibre camera to the target. The bearing is either fixed north or taken from the target.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.sylevel.vmfit.R;

import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;

public final class MapControlClickListener implements View.OnClickListener {
    public final int action;
    public final MapCameraFragment fragment;

    public MapControlClickListener(MapCameraFragment mapCameraFragment, int i) {
        this.action = i;
        this.fragment = mapCameraFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        MapCameraFragment mapCameraFragment = this.fragment;
        switch (i) {
            case 0:
                // There are three outcomes: disabled shows the GPS-off error, acquired recenters,
                // and any other status shows the acquiring-GPS message.
                if (mapCameraFragment.getViewModel().locationStatus == LocationStatus.DISABLED) {
                    Closeables.showToast(mapCameraFragment.requireContext(), mapCameraFragment.getString(R.string.error_gps_off), true);
                } else if (mapCameraFragment.getViewModel().locationStatus == LocationStatus.ACQUIRED) {
                    CameraTarget cameraTarget = mapCameraFragment.getViewModel().cameraTargets.getValue();
                    // With no target yet, the click does nothing.
                    if (cameraTarget != null) {
                        // Follow mode is switched off around moveCamera and set back on after it,
                        // so it is always on when the method returns.
                        mapCameraFragment.shouldFollowCamera = false;
                        MapLibreMap mapLibreMap = mapCameraFragment.mapLibreMap;
                        if (mapLibreMap == null) {
                            SpeedUtils.throwUninitialized("mapLibreMap");
                            throw null;
                        }
                        LatLng latLng = new LatLng(cameraTarget.latitude, cameraTarget.longitude);
                        double bearing;
                        if (mapCameraFragment.getViewModel().isKeepMapNorth()) {
                            bearing = 0.0;
                        } else {
                            bearing = cameraTarget.bearing;
                        }
                        // Normalize the bearing into [0, 360)
                        for (; bearing >= 360.0; bearing -= 360.0) {}
                        // Worked example: 725 drops to 5 in the loop above, and -30 rises to 330
                        // here.
                        for (; bearing < 0.0; bearing += 360.0) {}
                        // Only the target and bearing are meaningful here; zoom and tilt are
                        // passed as -1 and padding as null.
                        mapLibreMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, -1.0, -1.0, bearing, null)));
                        mapCameraFragment.shouldFollowCamera = true;
                    }
                } else {
                    Closeables.showToast(mapCameraFragment.requireContext(), mapCameraFragment.getString(R.string.progress_acquiring_gps), true);
                }
                return;
            case 1: {
                TripViewModel viewModel = mapCameraFragment.getViewModel();
                // The hint flag is written as false with apply, which saves asynchronously, so it
                // stays hidden on later launches.
                SharedPreferences.Editor editor = ((SharedPreferences) viewModel.settingsStore.preferences).edit();
                editor.putBoolean("com.sylevel.gpstrack.tracking.hint.visible", false);
                editor.apply();
                // The LiveData gets an Event wrapping false, so observers hide the hint without
                // waiting for the preference write.
                viewModel.hintVisible.setValue(new Event(Boolean.FALSE));
                return;
            }
            default:
                try {
                    // Opens the main activity of an app matching the image-capture selector. If no
                    // app matches, the ActivityNotFoundException becomes a generic error toast.
                    mapCameraFragment.startActivity(Intent.makeMainSelectorActivity("android.media.action.IMAGE_CAPTURE", "android.intent.category.DEFAULT"));
                } catch (ActivityNotFoundException e) {
                    Closeables.showToast(mapCameraFragment.requireContext(), mapCameraFragment.getString(R.string.something_went_wrong_message), true);
                }
                return;
        }
    }
}
