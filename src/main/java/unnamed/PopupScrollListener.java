/*
 * Scroll listener for a popup's list: when the user starts a touch scroll, the pending resize task
 * is cancelled and run immediately.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
   public final PopupController popup;

   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      // Only scroll state 1, AbsListView.SCROLL_STATE_TOUCH_SCROLL, can trigger this. Idle and
      // fling states are ignored, as is a popup with no content view.
      PopupController popup = this.popup;
      PopupResizeTask resizeTask = popup.resizeTask;
      PopupWindow window = popup.popupWindow;
      // on touch scroll, resize the popup at once unless the input method is required
      if (scrollState == 1 && window.getInputMethodMode() != 2 && window.getContentView() != null) {
         // Removing the queued task first keeps it from running again later after this direct run.
         popup.handler.removeCallbacks(resizeTask);
         resizeTask.run();
      }
   }

   public PopupScrollListener(PopupController popup) {
      super();
      this.popup = popup;
   }
}
