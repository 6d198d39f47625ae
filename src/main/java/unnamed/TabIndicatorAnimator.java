/*
 * Moves a tab indicator between two tabs in one of two ways, chosen by mode. It either slides the
 * indicator's edges with eased timing or fades it out over the old tab and back in over the new
 * one.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends WindowCallback {
    public final int mode;

    public TabIndicatorAnimator(int i) {
        // The superclass argument is fixed; only mode tells the two animations apart.
        super(7);
        this.mode = i;
    }

    @Override // unnamed.WindowCallback
    public final void updateIndicatorBounds(TabLayout tabLayout, View view, View view2, float f, Drawable drawable){
        // f is the progress of the switch from view to view2.
        switch (this.mode) {
            case 0:
                RectF tabBounds = WindowCallback.getTabBounds(tabLayout, view);
                RectF tabBounds2 = WindowCallback.getTabBounds(tabLayout, view2);
                float f3;
                float f4;
                // The leading edge eases faster than the trailing one: moving right at f=0.5, the
                // left edge weight is 1-cos(π/4)≈0.29 and the right edge weight is sin(π/4)≈0.71,
                // so the indicator stretches before it catches up.
                if (tabBounds.left < tabBounds2.left) {
                    double d = f * 3.141592653589793d;
                    f3 = (float) (1.0d - Math.cos(d / 2.0d));
                    f4 = (float) Math.sin(d / 2.0d);
                } else {
                    double d2 = f * 3.141592653589793d;
                    f3 = (float) Math.sin(d2 / 2.0d);
                    f4 = (float) (1.0d - Math.cos(d2 / 2.0d));
                }
                // Only left and right change; the top and bottom of the drawable's current bounds
                // are kept.
                drawable.setBounds(AnimationMath.lerpInt((int) tabBounds.left, f3, (int) tabBounds2.left), drawable.getBounds().top, AnimationMath.lerpInt((int) tabBounds.right, f4, (int) tabBounds2.right), drawable.getBounds().bottom);
                return;
            default:
                // Fade mode: for the first half the indicator sits on the old tab, and from f=0.5
                // on it jumps to the new tab.
                RectF tabBounds3 = WindowCallback.getTabBounds(tabLayout, f < 0.5f ? view : view2);
                float lerp = f < 0.5f ? AnimationMath.mapRange(1.0f, 0.0f, 0.0f, 0.5f, f) : AnimationMath.mapRange(0.0f, 1.0f, 0.5f, 1.0f, f);
                drawable.setBounds((int) tabBounds3.left, drawable.getBounds().top, (int) tabBounds3.right, drawable.getBounds().bottom);
                // Progress is mapped to an alpha from 0 to 255 applied to the drawable.
                drawable.setAlpha((int) (255.0f * lerp));
                return;
        }
    }
}
