/*
 * Counts animation callbacks in one of two modes, chosen by the constructor. Mode 0 shows a single
 * view on start and, on end, applies the visibility stored in count, unless the animation was
 * cancelled. Mode 1 tracks a whole AnimationGroup: it calls the group listener's onStart only once
 * per run. It calls onEnd when the number of ended animators reaches the group size, then resets
 * for the next run.
 */
package unnamed;

import android.view.View;

public final class AnimationCounterListener extends TaskAwaiter {

    public final int mode;
    public final Object target;
    public int count;
    public boolean started;

    /**
     * In this mode, count holds a View visibility value, not a tally, and it is applied when the
     * animation ends.
     */
    public AnimationCounterListener(AnimatedView animatedView, int count) {
        this.mode = 0;
        this.target = animatedView;
        this.count = count;
        this.started = false;
    }

    public AnimationCounterListener(AnimationGroup group) {
        this.mode = 1;
        this.target = group;
        this.started = false;
        this.count = 0;
    }

    @Override
    public void onAnimationStart() {
        switch (mode) {
            case 0:
                AnimatedView animatedView = (AnimatedView) target;
                animatedView.view.setVisibility(View.VISIBLE);
                break;
            default:
                if (!started) {
                    started = true;
                    AnimationGroup group = (AnimationGroup) target;
                    if (group.listener != null) {
                        group.listener.onStart();
                    }
                }
        }
    }

    @Override
    public void onAnimationEnd() {
        switch (mode) {
            case 0:
                if (!started) {
                    AnimatedView animatedView = (AnimatedView) target;
                    // An animation cancelled earlier has set started to true, so its end leaves
                    // the view VISIBLE.
                    animatedView.view.setVisibility(count);
                }
                break;
            default:
                AnimationGroup group = (AnimationGroup) target;
                count++;
                // For a group of 3 animators, the first two ends only raise count, and the third
                // calls onEnd and marks the group as not running.
                if (count == group.animators.size()) {
                    if (group.listener != null) {
                        group.listener.onEnd();
                    }
                    count = 0;
                    started = false;
                    group.running = false;
                }
                break;
        }
    }

    @Override
    public void onAnimationCancel() {
        switch (mode) {
            case 0:
                // In mode 0, started acts as a cancelled flag, which suppresses the
                // end-of-animation visibility change.
                started = true;
                break;
            default:
                break;
        }
    }
}
