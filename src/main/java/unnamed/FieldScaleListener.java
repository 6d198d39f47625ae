package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animator step of the record map's field panel (MapCameraFragment.animateFieldToggle): the
 * animated int is the view's height in px. kind is the merged lambda's number (4).
 */
public final class FieldScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public FieldScaleListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (Integer) animation.getAnimatedValue();
        view.setLayoutParams(params);
    }
}
