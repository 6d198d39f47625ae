/*
 * Observes one-shot events for a trip history fragment, with kind choosing the handler. Kind 0
 * takes a trip id from the event and opens the delete-trip dialog for it. Any other kind reads a
 * keyed selection result and, when it is addressed to this fragment and names an activity type,
 * applies that type as the sport filter.
 */
package unnamed;

import androidx.lifecycle.Observer;

import java.io.Serializable;

public final class SelectionEventObserver implements Observer {
   public final int kind;
   public final TripHistoryFragment fragment;

   public SelectionEventObserver(int kind, TripHistoryFragment fragment) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      int kind = this.kind;
      TripHistoryFragment fragment = this.fragment;
      switch (kind) {
      // getIfNotHandled consumes the trip id once, and then the trip's details screen
      // opens.
      case 0: {
         Event event = (Event) value;
         event.getClass();
         Long tripId = (Long) event.getContentIfNotHandled();
         if (tripId != null) {
            long id = tripId;
            fragment.showDeleteTripDialog(true, id);
         }
         return;
      }
      default: {
         Event event = (Event) value;
         event.getClass();
         Entry2 entry = (Entry2) event.content;
         // Results for other delegate keys, or ones already handled, are ignored, so each result
         // is applied at most once.
         if (entry.key.equals(fragment.getDelegateKey()) && !event.handled) {
            Serializable selection = entry.value;
            ActivityType sport;
            if (selection instanceof ActivityType) {
               sport = (ActivityType) selection;
            } else {
               sport = null;
            }
            if (sport != null) {
               TripHistoryViewModel viewModel = fragment.viewModel;
               if (viewModel == null) {
                  SpeedUtils.throwUninitialized("viewModel");
                  throw null;
               }
               viewModel.sportFilter = sport;
               // The filter is also written to saved state under a fixed key, then the list is
               // refreshed before the event is marked handled.
               viewModel.savedState.set("saved_state_selected_sport_filter", sport);
               viewModel.refresh();
               event.handled = true;
            }
         }
         return;
      }
      }
   }
}
