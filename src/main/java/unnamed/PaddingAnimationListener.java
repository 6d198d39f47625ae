package unnamed;

import android.animation.ValueAnimator;

import org.maplibre.android.camera.CameraUpdateFactory;
import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.UiSettings;

/**
 * Animator steps of the record map when the fields collapse or expand
 * (MapCameraFragment.animateFieldToggle), each on an int in px: 0 the fields sheet's height (the
 * camera's bottom padding clears it and the buttons' minimum height), 1 the app bar's height
 * (MapViewModel.stateEvents), the camera's top padding and the compass, attribution and logo
 * below it, 2 the attribution's and logo's bottom margin above the sheet.
 */
public final class PaddingAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final MapCameraFragment fragment;
    public final int kind;

    public PaddingAnimationListener(MapCameraFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        MapLibreMap map = fragment.mapLibreMap;
        switch (kind) {
            case 0:
                fragment.statsFrameLayout.getLayoutParams().height = value;
                fragment.statsFrameLayout.requestLayout();
                if (map != null) {
                    int[] padding = map.getPadding();
                    map.moveCamera(CameraUpdateFactory.paddingTo(padding[0], padding[1], padding[2], value + fragment.buttonMinHeight));
                }
                break;
            case 1: {
                ((MapViewModel) fragment.sportViewModelProvider.getValue()).stateEvents.setValue(new Event(value));
                if (map != null) {
                    int[] padding = map.getPadding();
                    map.moveCamera(CameraUpdateFactory.paddingTo(padding[0], value, padding[2], padding[3]));
                }
                MapCameraFragment.applyMapPadding(fragment, value);
                break;
            }
            default:
                if (map != null) {
                    UiSettings ui = map.getUiSettings();
                    ui.setAttributionMargins(ui.getAttributionMarginLeft(), ui.getAttributionMarginTop(), ui.getAttributionMarginRight(), value);
                    ui.setLogoMargins(ui.getLogoMarginLeft(), ui.getLogoMarginTop(), ui.getLogoMarginRight(), value);
                }
                break;
        }
    }
}
