package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around list items. kind 2 and 3: vertical list (space at the sides and below each
 * item, above the first); kind 4: horizontal list (space at the top/bottom and after each item,
 * before the first); kind 5: grid (the spacing split between the columns so every column gets the
 * same width, above the first row and below every row).
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int kind;

    public SpacingDecoration(int spacing, int kind) {
        this.spacing = spacing;
        this.kind = kind;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        switch (kind) {
            case 4:
                outRect.top = spacing;
                outRect.bottom = spacing;
                outRect.left = position == 0 ? spacing : 0;
                outRect.right = spacing;
                break;
            case 5: {
                RecyclerView.LayoutManager lm = parent.getLayoutManager();
                int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
                int column = position % spanCount;
                // Each column gives up the same share: with 2 columns and 16 px, 16|8 and 8|16.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                outRect.top = position < spanCount ? spacing : 0;
                outRect.bottom = spacing;
                break;
            }
            default:
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = position == 0 ? spacing : 0;
                outRect.bottom = spacing;
                break;
        }
    }
}
