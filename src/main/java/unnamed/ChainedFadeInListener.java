package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * One step of the welcome page's fade-in chain: its view appears as the animation starts, and when
 * it ends the next view starts its own animation. kind only tells the steps apart (icon: -1,
 * first title: 1, second title: 0).
 */
public final class ChainedFadeInListener implements Animation.AnimationListener {
    public final View view;
    public final View nextView;
    public final Animation nextAnimation;
    public final int kind;

    public ChainedFadeInListener(View view, View nextView, Animation nextAnimation) {
        this(view, nextView, nextAnimation, -1);
    }

    public ChainedFadeInListener(View view, View nextView, Animation nextAnimation, int kind) {
        this.view = view;
        this.nextView = nextView;
        this.nextAnimation = nextAnimation;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        nextView.startAnimation(nextAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
