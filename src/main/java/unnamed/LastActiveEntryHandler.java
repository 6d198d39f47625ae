/*
 * Handles back-gesture events for a dispatcher, with kind choosing the stage: kind 0 starts a
 * gesture, and any other kind reports its progress. Both stages walk the dispatcher's callback
 * stack from the end to find the latest enabled callback. The start stage stores that callback as
 * currentCallback, so later progress events reach the same callback. Progress searches the stack
 * again only when no current callback is set.
 */
package unnamed;

import java.util.ListIterator;

public final class LastActiveEntryHandler extends AbstractProvider implements Function1 {
   public final int kind;
   public final OnBackPressedDispatcher dispatcher;

   public LastActiveEntryHandler(OnBackPressedDispatcher dispatcher, int kind) {
      super(1);
      this.kind = kind;
      this.dispatcher = dispatcher;
   }

   @Override
   public final Object invoke(Object event) {
      int kind = this.kind;
      Unit result = Unit.INSTANCE;
      Object found = null;
      OnBackPressedDispatcher dispatcher = this.dispatcher;
      switch (kind) {
      case 0: {
         ContentEvent backEvent = (ContentEvent) event;
         // Throws NullPointerException on a null event before any dispatcher state changes.
         backEvent.getClass();
         CallbackDeque callbacks = dispatcher.callbackStack;
         ListIterator iterator = callbacks.listIterator(callbacks.getSize());
         // Takes the most recently added enabled callback
         while (iterator.hasPrevious()) {
            Object candidate = iterator.previous();
            if (((AbstractCancelableTask) candidate).isEnabled) {
               found = candidate;
               break;
            }
         }
         AbstractCancelableTask callback = (AbstractCancelableTask) found;
         // Stored even when null, which clears a callback left from an earlier gesture, so
         // progress events fall back to searching the stack.
         dispatcher.currentCallback = callback;
         if (callback != null) {
            callback.handleBackStarted(backEvent);
         }
         return result;
      }
      default: {
         ContentEvent backEvent = (ContentEvent) event;
         backEvent.getClass();
         AbstractCancelableTask callback = dispatcher.currentCallback;
         if (callback == null) {
            CallbackDeque callbacks = dispatcher.callbackStack;
            ListIterator iterator = callbacks.listIterator(callbacks.getSize());
            while (iterator.hasPrevious()) {
               Object candidate = iterator.previous();
               if (((AbstractCancelableTask) candidate).isEnabled) {
                  found = candidate;
                  break;
               }
            }
            callback = (AbstractCancelableTask) found;
         }
         if (callback != null) {
            callback.handleBackProgressed(backEvent);
         }
         return result;
      }
      }
   }
}
