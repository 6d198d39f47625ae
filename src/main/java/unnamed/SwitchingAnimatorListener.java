/*
 * Animator listener that acts according to its mode. Mode 1, on animation end, calls
 * finishAnimation on the owning SwitchingAnimator and then hands the owner's state to its callback
 * if one is set. Mode 0, on each repeat, advances the owner's frame index. Any other mode, and the
 * events a mode does not handle, only reach the superclass.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SwitchingAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final SwitchingAnimator owner;

    public SwitchingAnimatorListener(SwitchingAnimator owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 1: {
                super.onAnimationEnd(animation);
                SwitchingAnimator o = owner;
                o.finishAnimation();
                // The callback and state are read after finishAnimation returns, so the callback
                // sees whatever finishAnimation left in them.
                AnimatorCallback cb = o.callback;
                if (cb != null) {
                    cb.dispatch((AnimationState) o.state);
                }
                return;
            }
            default: {
                super.onAnimationEnd(animation);
                return;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (this.mode) {
            case 0: {
                super.onAnimationRepeat(animation);
                SwitchingAnimator o = owner;
                // The index moves forward by SEQUENCE.length and wraps at the frame count; for
                // example index 2, a step of 3 and 4 frames gives (2 + 3) % 4 = 1.
                o.index = (o.index + SwitchingAnimator.SEQUENCE.length) % o.pattern.frames.length;
                return;
            }
            default:
                super.onAnimationRepeat(animation);
                return;
        }
    }
}
