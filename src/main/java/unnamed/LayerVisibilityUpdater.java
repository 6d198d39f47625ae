package unnamed;

import org.maplibre.android.style.layers.Layer;

public final class LayerVisibilityUpdater implements StyleUpdater {
    public final int layerMode;
    public final boolean visible;

    public LayerVisibilityUpdater(int layerMode, boolean visible) {
        this.layerMode = layerMode;
        this.visible = visible;
    }

    @Override
    public final void applyVisibility(org.maplibre.android.maps.l mapLibreMap) {
        String visibility;
        int mode = this.layerMode;
        switch (mode) {
            case 0:
                Layer layerB = mapLibreMap.e("start-point-layer");
                if (layerB != null) {
                    visibility = this.visible ? "visible" : "none";
                    layerB.b(new VisibilityProperty("visibility", visibility));
                }
                break;
            case 1:
                Layer trackLayer = mapLibreMap.e("track-path-layer");
                if (trackLayer != null) {
                    visibility = this.visible ? "visible" : "none";
                    trackLayer.b(new VisibilityProperty("visibility", visibility));
                }
                break;
            case 2:
            default:
                Layer userDirLayer = mapLibreMap.e("user-direction-layer-id");
                if (userDirLayer != null) {
                    visibility = this.visible ? "visible" : "none";
                    userDirLayer.b(new VisibilityProperty("visibility", visibility));
                }
                break;
        }
    }
}
