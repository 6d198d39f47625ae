/*
 * Asks the loader for more items when scrolling shows the last loaded item, provided the loader
 * reports more items in total and at least threshold items are already loaded.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
   public final int threshold;
   public final MenuClickCallback loader;
   public final LinearLayoutManager layoutManager;

   public LoadMoreScrollListener(int threshold, MenuClickCallback loader, LinearLayoutManager layoutManager) {
      this.threshold = threshold;
      this.loader = loader;
      this.layoutManager = layoutManager;
   }

   @Override
   public final void onScrolled(RecyclerView view, int dx, int dy) {
      LinearLayoutManager layoutManager = this.layoutManager;
      int itemCount = layoutManager.getItemCount();
      if (itemCount > 0) {
         int childCount = layoutManager.getChildCount();
         // First visible position plus child count equals itemCount only when the end is on
         // screen: 10 items, first visible 7 and 3 children gives 10.
         int reached = layoutManager.findFirstVisibleItemPosition() + childCount;
         if (reached == itemCount) {
            MenuClickCallback loader = this.loader;
            if (reached < loader.getTotalCount() && reached >= this.threshold) {
               loader.loadMore();
            }
         }
      }
   }
}
