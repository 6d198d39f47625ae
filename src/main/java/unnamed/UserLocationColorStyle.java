/*
 * When a map style finishes loading, sets the circle-color of the layer with id
 * "user-location-layer" to the stored colour.
 */
package unnamed;

import org.maplibre.android.maps.Style;
import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.utils.ColorUtils;

public final class UserLocationColorStyle implements Style.OnStyleLoaded {
    public final int color;

    public UserLocationColorStyle(int color) {
        this.color = color;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        // This getClass call null-checks style before the layer lookup.
        style.getClass();
        Layer layer = style.getLayer("user-location-layer");
        // A missing layer, or one that is not a CircleLayer, becomes null and the style is left
        // unchanged.
        CircleLayer circle = (CircleLayer) (!(layer instanceof CircleLayer) ? null : layer);

        if (circle != null) {
            // The int colour is converted by ColorUtils.colorToRgbaString before it is set as
            // "circle-color".
            circle.setProperties(
                    PropertyFactory.circleColor(
                            ColorUtils.colorToRgbaString(this.color))
            );
        }
    }
}
