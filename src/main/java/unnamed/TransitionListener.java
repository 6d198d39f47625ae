/*
 * Animator listener for an AnimatedVisibilityDrawable, whose kind picks the event it acts on. Kind
 * 0 passes animation starts on to every registered AnimationCallback. Kind 1 first calls
 * finishAnimation on the drawable and then passes ends on in the same way. Nothing is passed on
 * when the list is null or ignoreCallbacks is set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class TransitionListener extends AnimatorListenerAdapter {
    /**
     * Kind 0 acts only on starts and kind 1 only on ends. Every other kind and event runs only the
     * adapter's default, which does nothing.
     */
    public final int kind;
    public final AnimatedVisibilityDrawable transition;

    public TransitionListener(AnimatedVisibilityDrawable drawable, int i) {
        this.kind = i;
        this.transition = drawable;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 1:
                super.onAnimationEnd(animator);
                AnimatedVisibilityDrawable drawable = this.transition;
                AnimatedVisibilityDrawable.finishAnimation(drawable);
                ArrayList arrayList = drawable.animationCallbacks;
                if (arrayList != null && !drawable.ignoreCallbacks) {
                    // The live list is iterated directly, so a callback that adds or removes
                    // callbacks during this loop causes a ConcurrentModificationException.
                    for (AnimationCallback callback : (ArrayList<AnimationCallback>) arrayList) {
                        callback.onAnimationEnd(drawable);
                    }
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                super.onAnimationStart(animator);
                AnimatedVisibilityDrawable drawable = this.transition;
                ArrayList arrayList = drawable.animationCallbacks;
                if (arrayList != null && !drawable.ignoreCallbacks) {
                    for (AnimationCallback callback : (ArrayList<AnimationCallback>) arrayList) {
                        callback.onAnimationStart(drawable);
                    }
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
