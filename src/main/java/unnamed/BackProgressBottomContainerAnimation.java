/*
 * Shrinks a bottom-anchored view as predictive back progress grows, and animates it back to full
 * size. applyBackProgress scales the view toward its bottom edge by fixed pixel distances and
 * counter-scales each direct child vertically. createResetAnimator returns all of those scales to
 * 1.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.sylevel.vmfit.R;

public final class BackProgressBottomContainerAnimation extends BackAnimationHelper {
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BackProgressBottomContainerAnimation(View view) {
        super(view);
        Resources resources = view.getResources();
        // Both limits are pixel distances from dimension resources; each frame turns them into
        // scale fractions using the view's current size.
        this.maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    public final AnimatorSet createResetAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        Property property = View.SCALE_X;
        float[] values = {1.0f};
        View view = this.view;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, property, values), ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f));
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setInterpolator(new TypedInterpolator(1));
        return animatorSet;
    }

    public final void applyBackProgress(float progress) {
        float interpolation = this.interpolator.getInterpolation(progress);
        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();
        // An unmeasured view would cause division by zero below, so nothing changes until the view
        // has a size.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Example: a maxScaleXDistance of 24px on a 480px-wide view gives 0.05, so at
        // interpolation 1 the scaleX is 0.95.
        float maxScaleX = this.maxScaleXDistance / width;
        float maxScaleY = this.maxScaleYDistance / height;
        float scaleXDelta = AnimationMath.lerp(0.0f, maxScaleX, interpolation);
        float scaleYDelta = AnimationMath.lerp(0.0f, maxScaleY, interpolation);
        float scaleX = 1.0f - scaleXDelta;
        float scaleY = 1.0f - scaleYDelta;
        if (Float.isNaN(scaleX) || Float.isNaN(scaleY)) {
            return;
        }
        view.setScaleX(scaleX);
        // A pivot at the bottom edge keeps the bottom fixed while the top moves down.
        view.setPivotY(height);
        view.setScaleY(scaleY);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                childAt.setPivotY(-childAt.getTop());
                // Each child gets scaleX/scaleY, so its overall vertical scale equals the
                // horizontal one, pivoting at the parent's top; for example, 0.95/0.9 gives about
                // 1.056. A zero scaleY falls back to 1.
                childAt.setScaleY(scaleY != 0.0f ? scaleX / scaleY : 1.0f);
            }
        }
    }
}
