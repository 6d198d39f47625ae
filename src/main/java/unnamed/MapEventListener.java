/*
 * Runs once a MapLibre style has loaded and adds one group of layers, picked by kind. Each layer
 * is added only when no layer with its id exists yet, so running again on the same style adds no
 * duplicates. Layers draw from sources by name: the track line from "track-path-layer-source", the
 * start point from "start-point-layer-source", and all three position layers from the single
 * "user-location-layer-source", so updating that source's feature moves them together. Each
 * addLayer call without a position puts the new layer above the earlier ones, which sets the
 * stacking of shadow, circle and arrow.
 */
package unnamed;

import android.content.Context;

import com.sylevel.vmfit.R;

import org.maplibre.android.maps.Style;
import org.maplibre.android.style.expressions.Expression;
import org.maplibre.android.style.layers.CircleLayer;
import org.maplibre.android.style.layers.LineLayer;
import org.maplibre.android.style.layers.Property;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.layers.SymbolLayer;

/**
 * Adds the record map's layers over its geometry sources once the style is there (each layer only
 * when missing): kind 0 the track line ("track-path-layer"), kind 1 the start point
 * ("start-point-layer"), kind 2 the user's position: a soft shadow, the position circle and the
 * direction arrow ("user-location-shadow-layer", "user-location-layer", "user-direction-layer-id").
 */
public final class MapEventListener implements Style.OnStyleLoaded {
    public final MapCameraFragment fragment;
    public final int kind;

    public MapEventListener(MapCameraFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onStyleLoaded(Style style) {
        Context context = this.fragment.getContext();
        // If the fragment is no longer attached, no colours or drawables can be read, so nothing
        // is added.
        if (context == null) {
            return;
        }
        switch (this.kind) {
            case 0:
                if (style.getLayer("track-path-layer") == null) {
                    // A 4 px line with round caps and joins, so the path has no sharp ends or
                    // corners at fixes.
                    style.addLayer(new LineLayer("track-path-layer", "track-path-layer-source").withProperties(
                            PropertyFactory.lineColor(context.getResources().getColor(R.color.colorMapTrackPath, null)),
                            PropertyFactory.lineWidth(4.0f),
                            PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                            PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND)));
                }
                return;
            case 1:
                if (style.getLayer("start-point-layer") == null) {
                    // A 6 px dot with a 2 px white ring, so the start stays visible on top of the
                    // track line.
                    style.addLayer(new CircleLayer("start-point-layer", "start-point-layer-source").withProperties(
                            PropertyFactory.circleRadius(6.0f),
                            PropertyFactory.circleColor(context.getResources().getColor(R.color.colorStartPoint, null)),
                            PropertyFactory.circleStrokeWidth(2.0f),
                            PropertyFactory.circleStrokeColor(context.getResources().getColor(R.color.colorWhite, null))));
                }
                return;
            default:
                // A larger (14 vs 8), fully blurred circle at 40% opacity, added first so it sits
                // under the position circle as a halo.
                if (style.getLayer("user-location-shadow-layer") == null) {
                    style.addLayer(new CircleLayer("user-location-shadow-layer", "user-location-layer-source").withProperties(
                            PropertyFactory.circleRadius(14.0f),
                            PropertyFactory.circleBlur(1.0f),
                            PropertyFactory.circleOpacity(0.4f),
                            PropertyFactory.circleColor(context.getResources().getColor(R.color.colorMapUserCircle, null))));
                }
                if (style.getLayer("user-location-layer") == null) {
                    // Same source as the shadow, added after it so it draws above.
                    style.addLayer(new CircleLayer("user-location-layer", "user-location-layer-source").withProperties(
                            PropertyFactory.circleRadius(8.0f),
                            PropertyFactory.circleColor(context.getResources().getColor(R.color.colorMapUserCircle, null)),
                            PropertyFactory.circleStrokeWidth(2.0f),
                            PropertyFactory.circleStrokeColor(context.getResources().getColor(R.color.colorWhite, null))));
                }
                // The arrow is added last, so it is on top; allowing overlap and ignoring
                // placement keep it drawn even when it collides with other symbols.
                if (style.getLayer("user-direction-layer-id") == null) {
                    // The icon is registered once per style and must exist before the symbol layer
                    // refers to it by name.
                    if (style.getImage("user-direction-icon") == null) {
                        style.addImage("user-direction-icon", context.getResources().getDrawable(R.drawable.ic_user_direction, null));
                    }
                    // The arrow turns with the "bearing" property of the position feature.
                    style.addLayer(new SymbolLayer("user-direction-layer-id", "user-location-layer-source").withProperties(
                            PropertyFactory.iconImage("user-direction-icon"),
                            PropertyFactory.iconRotate(Expression.get("bearing")),
                            PropertyFactory.iconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_MAP),
                            PropertyFactory.iconAllowOverlap(true),
                            PropertyFactory.iconIgnorePlacement(true)));
                }
                return;
        }
    }
}
