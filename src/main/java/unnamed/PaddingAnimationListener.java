package unnamed;

import android.animation.ValueAnimator;

import org.maplibre.android.maps.MapLibreMap;

/**
 * Animator steps of the record map when the fields collapse or expand
 * (MapCameraFragment.animateFieldToggle), each on an int in px: 0 the bottom of the fields sheet
 * (the stats panel's height), 1 the map's top padding (below the app bar), 2 the top of the
 * fields sheet (the stats panel's top offset).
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
        switch (kind) {
            case 0:
                fragment.statsFrameLayout.getLayoutParams().height = value;
                fragment.statsFrameLayout.requestLayout();
                break;
            case 1: {
                MapLibreMap map = fragment.mapLibreMap;
                if (map != null) {
                    int[] padding = map.getPadding();
                    map.setPadding(padding[0], value, padding[2], padding[3]);
                }
                MapCameraFragment.applyMapPadding(fragment, value);
                break;
            }
            default:
                fragment.statsFrameLayout.setTranslationY(value);
                break;
        }
    }
}
