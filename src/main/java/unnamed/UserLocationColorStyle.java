package unnamed;

import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.Layer;

/**
 * Sets the fill colour of the circle layer with id "user-location-layer".
 */
public final class UserLocationColorStyle implements StyleUpdater {
    public final int color;

    public UserLocationColorStyle(int color) {
        this.color = color;
    }

    @Override
    public final void applyTo(org.maplibre.android.maps.l style) {
        style.getClass();
        Layer layer = style.e("user-location-layer");
        // Does nothing if the style has no such layer or the layer is not a CircleLayer.
        CircleLayer circle = (CircleLayer) (!(layer instanceof CircleLayer) ? null : layer);

        if (circle != null) {
            // The int colour is converted by FieldTypeUtils.colorToRgba before it is set as
            // "circle-color".
            circle.b(
                    new CircleColorProperty("circle-color",
                            FieldTypeUtils.colorToRgba(this.color))
            );
        }
    }
}
