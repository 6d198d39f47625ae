/*
 * Animator listener tied to an ImageSwitcher, with its role fixed by the mode given at
 * construction. In mode 0, each repeat advances the owner's current index cyclically and flags the
 * change. In mode 1, the end of the animation resets the owner's position and hands its drawable
 * to the completion callback if one is set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ImageSwitchListener extends AnimatorListenerAdapter {
   // 0 advances the index on repeat, 1 reports completion on end
   public final int mode;
   public final ImageSwitcher owner;

   @Override
   public void onAnimationEnd(Animator animator) {
      switch(this.mode) {
      case 1:
         super.onAnimationEnd(animator);
         ImageSwitcher owner = this.owner;
         owner.resetPosition();
         AnimationCallback callback = owner.completeCallback;
         if (callback != null) {
            callback.onComplete((IndicatorDrawable)owner.drawable);
            return;
         }

         return;
      default:
         super.onAnimationEnd(animator);
      }
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
      switch(this.mode) {
      case 0:
         super.onAnimationRepeat(animator);
         ImageSwitcher owner = this.owner;
         // Wraps around. For example, with 3 entries, index 2 becomes 0. An empty entries array
         // would make the modulo throw ArithmeticException.
         owner.currentIndex = (owner.currentIndex + 1) % owner.spec.entries.length;
         owner.indexChanged = true;
      default:
      }
   }

   public ImageSwitchListener(ImageSwitcher owner, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
   }
}
