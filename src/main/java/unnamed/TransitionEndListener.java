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
      // Fields are shared by both modes; their meaning depends on which constructor set them.
      int mode = this.mode;
      Object payload = this.payload;
      boolean isRemoving = this.isRemoving;
      Object operation = this.operation;
      View otherView = this.otherView;
      ViewGroup container = this.container;
      switch(mode) {
      case 0:
         FragmentOperationState state = (FragmentOperationState)operation;
         // The view transition is ended before any final state is applied, so the container has
         // released the view first.
         container.endViewTransition(otherView);
         // The final visibility is applied only when removing or when the target is GONE.
         // Otherwise the view stays as the animation left it.
         if (isRemoving || state.finalState == Visibility.GONE) {
            Visibility finalState = state.finalState;
            finalState.applyState(otherView, container);
         }

         FragmentOperation fragmentOperation = (FragmentOperation)payload;
         ((FragmentOperationState)fragmentOperation.animationInfo.operation).completeAnimation(fragmentOperation);
         // Level 2 is Log.VERBOSE, matching the Log.v call below.
         if (FragmentManager.isLoggingEnabled(2)) {
            StringBuilder logMessage = new StringBuilder("Animator from operation ");
            logMessage.append(state);
            logMessage.append(" has ended.");
            Log.v("FragmentManager", logMessage.toString());
         }
         break;
      default:
         // Swaps the types of the two fields, then refreshes each with the value for its new type.
         TrackingField field = (TrackingField)container;
         FieldType type = field.getType();
         TrackingField otherField = (TrackingField)otherView;
         FieldType otherType = otherField.getType();
         otherField.setType(type);
         field.setType(otherType);
         MapCameraFragment cameraFragment = (MapCameraFragment)operation;
         cameraFragment.updateField(otherField.getType(), cameraFragment.valueFor(otherField.getType()));
         cameraFragment.updateField(field.getType(), cameraFragment.valueFor(field.getType()));
         // When removing with exactly two visible secondaries, the secondary at index 2 is hidden
         // inside a transition.
         if (isRemoving && cameraFragment.visibleSecondaryCount == 2) {
            ViewGroup containerView = cameraFragment.container;
            if (containerView == null) {
               SpeedUtils.throwUninitialized("containerView");
               throw null;
            }

            TransitionHelper.beginTransition(containerView, null);
            ((TrackingField)cameraFragment.secondaryFields.get(2)).setVisibility(8);
         } else if (isRemoving) {
            field.setAlpha(1.0F);
         } else if (field.getVisibility() == 8) {
            ViewGroup containerView = cameraFragment.container;
            if (containerView == null) {
               SpeedUtils.throwUninitialized("containerView");
               throw null;
            }

            TransitionHelper.beginTransition(containerView, null);
            field.setAlpha(1.0F);
            field.setVisibility(0);
         } else if (cameraFragment.visibleSecondaryCount != 2) {
            field.setAlpha(1.0F);
         }

         // The chained listener is optional and runs last, after all field updates.
         Animator.AnimatorListener listener = (Animator.AnimatorListener)payload;
         if (listener != null) {
            listener.onAnimationEnd(animator);
         }
         break;
      }

   }

   public TransitionEndListener(ViewGroup container, View otherView, boolean isRemoving, FragmentOperationState operation, FragmentOperation payload) {
      super();
      this.mode = 0;
      this.container = container;
      this.otherView = otherView;
      this.isRemoving = isRemoving;
      this.operation = operation;
      this.payload = payload;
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
