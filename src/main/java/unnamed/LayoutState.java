/*
 * Holds the cursor of a list layout pass: the adapter position to fill next, the step taken per
 * item and an optional scrap list. nextViewFromRecycler serves views from the scrap list when one
 * is set, and otherwise from the recycler while stepping the position by itemDirection.
 * assignPositionFromScrap moves the cursor to the nearest usable scrap item ahead.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class LayoutState {
  public boolean isPreLayout;

  public int currentPosition;

  public int endLine;

  public int itemDirection;

  public int itemCount;

  public int extraSpace;

  public int scrollingOffset;

  public int startLine;

  public int available;

  public int layoutDirection;

  public boolean infinite;

  public List scrapList;

  public View nextViewFromRecycler(Recycler recycler) {
    List scrapList = this.scrapList;
    if (scrapList != null) {
      int size = scrapList.size();
      for (int i = 0; i < size; i++) {
        View view = ((ViewHolderBase) this.scrapList.get(i)).itemView;
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        // A scrap view matches only on the exact current position among holders that are not
        // removed. It is then passed as the view to skip, so the cursor jumps to the next-closest
        // scrap item instead of stepping by itemDirection. Null means no scrap view matched.
        if (!lp.viewHolder.isRemoved() && currentPosition == lp.viewHolder.getLayoutPosition()) {
          assignPositionFromScrap(view);
          return view;
        }
      }
      return null;
    }
    View view = recycler.getViewForPosition(currentPosition);
    currentPosition += itemDirection;
    return view;
  }

  public void assignPositionFromScrap(View ignore) {
    int size = scrapList.size();
    View closest = null;
    int distance = Integer.MAX_VALUE;
    for (int i = 0; i < size; i++) {
      View view = ((ViewHolderBase) scrapList.get(i)).itemView;
      LayoutParams lp = (LayoutParams) view.getLayoutParams();
      if (view != ignore && !lp.viewHolder.isRemoved()) {
        // Multiplying by itemDirection turns "ahead" into a positive number either way: with
        // currentPosition 5 and itemDirection -1, an item at 3 gives 2 and counts, while an item
        // at 7 gives -2 and is skipped.
        int distanceToItem = (lp.viewHolder.getLayoutPosition() - currentPosition) * itemDirection;
        // negative distance: item is not in current direction
        if (distanceToItem >= 0 && distanceToItem < distance) {
          closest = view;
          if (distanceToItem == 0) {
            break;
          }
          distance = distanceToItem;
        }
      }
    }
    if (closest == null) {
      // -1 marks that no scrap item lies further in this direction.
      currentPosition = -1;
      return;
    }
    currentPosition = ((LayoutParams) closest.getLayoutParams()).viewHolder.getLayoutPosition();
  }
}
