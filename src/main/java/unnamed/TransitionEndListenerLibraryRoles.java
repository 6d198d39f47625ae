package unnamed;

/**
 * Library role of TransitionEndListener moved here verbatim (kept out of the build): mode 0 is
 * androidx.fragment's DefaultSpecialEffectsController animator end listener. It needs fragment
 * internals (SpecialEffectsController.Operation and its State, the AnimationInfo of an effect) that
 * no served androidx.fragment makes public, and nothing in the app creates it; the app uses mode 1
 * (MapCameraFragment swapping two tracking fields).
 */
final class TransitionEndListenerLibraryRoles {
   // from onAnimationEnd's switch(mode)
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

   // constructor of mode 0
   public TransitionEndListener(ViewGroup container, View otherView, boolean isRemoving, FragmentOperationState operation, FragmentOperation payload) {
      super();
      this.mode = 0;
      this.container = container;
      this.otherView = otherView;
      this.isRemoving = isRemoving;
      this.operation = operation;
      this.payload = payload;
   }
}
