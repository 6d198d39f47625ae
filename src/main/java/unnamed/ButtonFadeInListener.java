package unnamed;

import android.view.View;
import android.view.animation.Animation;

/** Last step of the welcome page's fade-in: the button appears as its animation starts. */
public final class ButtonFadeInListener implements Animation.AnimationListener {
    public final View button;

    public ButtonFadeInListener(View button) {
        this.button = button;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
