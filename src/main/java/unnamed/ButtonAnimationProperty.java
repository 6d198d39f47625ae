/*
 * Implements SpeedUtils' getValue and setValue for one float property on two kinds of target,
 * chosen by mode. Mode 0 drives a ButtonDrawable. It exposes the drawable's progress fraction
 * scaled by 10000, and each write made while its view is active fades a transition toward 1 or 0,
 * depending on whether the value lies in the view's range. Other modes pass a MaterialButton and
 * the value to MaterialButton's static calls.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import com.google.android.material.button.MaterialButton;
import com.sylevel.vmfit.R;

public final class ButtonAnimationProperty extends SpeedUtils {
    public final int mode;

    public ButtonAnimationProperty(int i) {
        this.mode = i;
    }

    @Override // unnamed.SpeedUtils
    public final float getValue(Object obj) {
        switch (this.mode) {
            case 0:
                // A fraction of 0.25 reads as 2500, and setValue divides by the same 10000.
                return ((ButtonDrawable) obj).drawableState.progressFraction * 10000.0f;
            default:
                return MaterialButton.c((MaterialButton) obj);
        }
    }

    @Override // unnamed.SpeedUtils
    public final void setValue(Object obj, float f) {
        switch (this.mode) {
            case 0:
                ButtonDrawable buttonDrawable = (ButtonDrawable) obj;
                buttonDrawable.drawableState.progressFraction = f / 10000.0f;
                buttonDrawable.invalidateSelf();
                int i = (int) f;
                BaseView baseView = buttonDrawable.view;
                if (baseView.isActive(true)) {
                    Context context = buttonDrawable.context;
                    // The animator is built once, on the first write while the view is active, and
                    // linear is the fallback passed for both interpolators.
                    if (buttonDrawable.animator == null) {
                        LinearInterpolator linearInterpolator = AnimationMath.LINEAR_INTERPOLATOR;
                        buttonDrawable.showInterpolator = ChartUtils.resolveInterpolator(context, R.attr.motionEasingStandardInterpolator, linearInterpolator);
                        buttonDrawable.hideInterpolator = ChartUtils.resolveInterpolator(context, R.attr.motionEasingEmphasizedAccelerateInterpolator, linearInterpolator);
                        ValueAnimator valueAnimator = new ValueAnimator();
                        buttonDrawable.animator = valueAnimator;
                        valueAnimator.setDuration(500L);
                        buttonDrawable.animator.setFloatValues(0.0f, 1.0f);
                        buttonDrawable.animator.setInterpolator(null);
                        buttonDrawable.animator.addUpdateListener(new AnimationUpdateListener(1, buttonDrawable));
                    }
                    float f2 = 1.0f;
                    // The target is 1 when the truncated value lies in the range scaled by 10000,
                    // both ends included, and 0 otherwise; with rangeStart 0.2 and rangeEnd 0.8,
                    // 5000.9 gives 1 and 9000 gives 0.
                    float f3 = (((float) i) >= (baseView.rangeStart * 10000.0f) && ((float) i) <= (baseView.rangeEnd * 10000.0f)) ? 1.0f : 0.0f;
                    float f4 = buttonDrawable.lastTarget;
                    ValueAnimator valueAnimator2 = buttonDrawable.animator;
                    // Only a change of target restarts motion: a running animation is cancelled,
                    // then played forward with the show interpolator for 1 or reversed with the
                    // hide interpolator for 0.
                    if (f3 != f4) {
                        if (valueAnimator2.isRunning()) {
                            buttonDrawable.animator.cancel();
                        }
                        buttonDrawable.lastTarget = f3;
                        if (f3 != 1.0f) {
                            f2 = 0.0f;
                        }
                        if (f2 == 1.0f) {
                            buttonDrawable.currentInterpolator = buttonDrawable.showInterpolator;
                            buttonDrawable.animator.start();
                            break;
                        } else {
                            buttonDrawable.currentInterpolator = buttonDrawable.hideInterpolator;
                            buttonDrawable.animator.reverse();
                            break;
                        }
                    } else if (!valueAnimator2.isRunning()) {
                        buttonDrawable.drawableState.transitionFraction = f3;
                        buttonDrawable.invalidateSelf();
                        break;
                    } else {
                        break;
                    }
                }
                break;
            default:
                MaterialButton.d((MaterialButton) obj, f);
                break;
        }
    }
}
