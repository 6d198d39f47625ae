/*
 * Animator listener that, when a swap animation ends, exchanges the field types of two tracking
 * fields and refreshes both in the map camera fragment. It then settles visibility and opacity
 * based on whether a field is being removed and how many secondary fields are visible. Finally it
 * forwards the end event to an optional extra listener. The shown constructor sets mode 1, and
 * every mode runs the same code in onAnimationEnd.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import quanovex.biz.gpstrack.wear.middle.controls.field.TrackingField;

public final class TransitionEndListener extends AnimatorListenerAdapter {
   // 0 ends a fragment transition, 1 swaps two tracking fields
   public final int mode;
   public final Object payload;
   public final boolean isRemoving;
   public final Object operation;
   public final View otherView;
   public final ViewGroup container;

   @Override
   public final void onAnimationEnd(Animator animator) {
      int mode = this.mode;
      Object payload = this.payload;
      boolean isRemoving = this.isRemoving;
      Object operation = this.operation;
      View otherView = this.otherView;
      ViewGroup container = this.container;
      switch(mode) {
      default:
         TrackingField field = (TrackingField)container;
         FieldType type = field.getType();
         TrackingField otherField = (TrackingField)otherView;
         FieldType otherType = otherField.getType();
         // Both types are read before either setType call, so the swap does not lose the first
         // field's type.
         otherField.setType(type);
         field.setType(otherType);
         MapCameraFragment cameraFragment = (MapCameraFragment)operation;
         // Runs after the swap, so each refresh looks up values for the fields' new types.
         cameraFragment.updateFieldsOfType(otherField.getType(), cameraFragment.getFieldValue(otherField.getType()));
         cameraFragment.updateFieldsOfType(field.getType(), cameraFragment.getFieldValue(field.getType()));
         // Cases are checked in order. Removing while two secondary fields are visible hides the
         // tracking field at index 2 with a delayed transition. Any other removal just restores
         // full opacity. A field that is GONE (8) is made fully opaque and VISIBLE (0) under a
         // transition. Otherwise, opacity is restored only when the secondary count is not 2.
         if (isRemoving && cameraFragment.visibleSecondaryCount == 2) {
            ViewGroup containerView = cameraFragment.container;
            if (containerView == null) {
               SpeedUtils.throwUninitialized("containerView");
               throw null;
            }

            android.transition.TransitionManager.beginDelayedTransition(containerView, null);
            ((TrackingField)cameraFragment.trackingFields.get(2)).setVisibility(8);
         } else if (isRemoving) {
            field.setAlpha(1.0F);
         } else if (field.getVisibility() == 8) {
            ViewGroup containerView = cameraFragment.container;
            if (containerView == null) {
               SpeedUtils.throwUninitialized("containerView");
               throw null;
            }

            android.transition.TransitionManager.beginDelayedTransition(containerView, null);
            field.setAlpha(1.0F);
            field.setVisibility(0);
         } else if (cameraFragment.visibleSecondaryCount != 2) {
            field.setAlpha(1.0F);
         }

         // The extra listener is optional; when it is null, no end event is forwarded.
         Animator.AnimatorListener listener = (Animator.AnimatorListener)payload;
         if (listener != null) {
            listener.onAnimationEnd(animator);
         }
         break;
      }

   }

   public TransitionEndListener(TrackingField field, TrackingField otherField, MapCameraFragment cameraFragment, boolean isRemoving, Animator.AnimatorListener listener) {
      super();
      this.mode = 1;
      this.container = field;
      this.otherView = otherField;
      this.operation = cameraFragment;
      this.isRemoving = isRemoving;
      this.payload = listener;
   }
}
