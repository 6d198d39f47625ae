/*
 * Once the map style loads, shows or hides the single layer picked by layerMode by setting its
 * visibility property to "visible" or "none".
 */
package unnamed;

import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.PropertyFactory;

public final class LayerVisibilityUpdater implements Style.OnStyleLoaded {
    /**
     * 0 selects start-point-layer, 1 selects track-path-layer, and 2 or any other value selects
     * user-direction-layer-id.
     */
    public final int layerMode;
    public final boolean visible;

    public LayerVisibilityUpdater(int layerMode, boolean visible) {
        this.layerMode = layerMode;
        this.visible = visible;
    }

    @Override
    public final void onStyleLoaded(Style mapLibreMap) {
        String visibility;
        int mode = this.layerMode;
        switch (mode) {
            case 0:
                Layer layerB = mapLibreMap.getLayer("start-point-layer");
                // A layer missing from the style is skipped, and the style stays unchanged.
                if (layerB != null) {
                    visibility = this.visible ? "visible" : "none";
                    layerB.setProperties(PropertyFactory.visibility(visibility));
                }
                break;
            case 1:
                Layer trackLayer = mapLibreMap.getLayer("track-path-layer");
                if (trackLayer != null) {
                    visibility = this.visible ? "visible" : "none";
                    trackLayer.setProperties(PropertyFactory.visibility(visibility));
                }
                break;
            case 2:
            // Out-of-range modes such as -1 or 5 fall through to the user direction layer.
            default:
                Layer userDirLayer = mapLibreMap.getLayer("user-direction-layer-id");
                if (userDirLayer != null) {
                    visibility = this.visible ? "visible" : "none";
                    userDirLayer.setProperties(PropertyFactory.visibility(visibility));
                }
                break;
        }
    }
}
