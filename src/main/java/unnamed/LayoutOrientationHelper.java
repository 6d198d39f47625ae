/*
 * Answers layout questions along a single axis of a LayoutManager, so callers can measure and move
 * views without branching on direction. Orientation 0 picks width, left and right; any other value
 * picks height, top and bottom. The decorated methods add item decoration insets and margins to a
 * view's own bounds. The transformed methods write into the shared tmpRect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class LayoutOrientationHelper extends OrientationHelper {
    /**
     * 0 means horizontal; any other value means vertical.
     */
    public final int orientation;

    public LayoutOrientationHelper(LayoutManager layoutManager, int mode) {
        super(layoutManager);
        this.orientation = mode;
    }

    @Override
    public final int getEnd() {
        // The full size along the axis, padding included.
        return this.orientation == 0 ? ((LayoutManager) this.layoutManager).width : ((LayoutManager) this.layoutManager).height;
    }

    @Override
    public final void offsetChildren(int amount) {
        if (this.orientation == 0) {
            ((LayoutManager) this.layoutManager).offsetChildrenHorizontal(amount);
        } else {
            ((LayoutManager) this.layoutManager).offsetChildrenVertical(amount);
        }
    }

    @Override
    public final int getTotalSpace() {
        if (this.orientation == 0) {
            LayoutManager layoutManager = (LayoutManager) this.layoutManager;
            // Example: width 400 with left padding 16 and right padding 24 gives 360.
            return layoutManager.width - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
        }
        LayoutManager layoutManager2 = (LayoutManager) this.layoutManager;
        return layoutManager2.height - layoutManager2.getPaddingTop() - layoutManager2.getPaddingBottom();
    }

    @Override
    public final int getEndPadding() {
        return this.orientation == 0 ? ((LayoutManager) this.layoutManager).getPaddingRight() : ((LayoutManager) this.layoutManager).getPaddingBottom();
    }

    @Override
    public final int getTransformedEndWithDecoration(View view) {
        if (this.orientation == 0) {
            ((LayoutManager) this.layoutManager).getTransformedBoundingBox(view, (Rect) this.tmpRect);
            // tmpRect is overwritten by every transformed call, so the edge is read right after
            // filling it.
            return ((Rect) this.tmpRect).right;
        }
        ((LayoutManager) this.layoutManager).getTransformedBoundingBox(view, (Rect) this.tmpRect);
        return ((Rect) this.tmpRect).bottom;
    }

    @Override
    public final int getEndAfterPadding() {
        // Example: width 400 with right padding 24 gives 376.
        return this.orientation == 0 ? ((LayoutManager) this.layoutManager).width - ((LayoutManager) this.layoutManager).getPaddingRight() : ((LayoutManager) this.layoutManager).height - ((LayoutManager) this.layoutManager).getPaddingBottom();
    }

    @Override
    public final int getMode() {
        return this.orientation == 0 ? ((LayoutManager) this.layoutManager).widthMode : ((LayoutManager) this.layoutManager).heightMode;
    }

    @Override
    public final int getTransformedStartWithDecoration(View view) {
        if (this.orientation == 0) {
            ((LayoutManager) this.layoutManager).getTransformedBoundingBox(view, (Rect) this.tmpRect);
            return ((Rect) this.tmpRect).left;
        }
        ((LayoutManager) this.layoutManager).getTransformedBoundingBox(view, (Rect) this.tmpRect);
        return ((Rect) this.tmpRect).top;
    }

    @Override
    public final int getModeInOther() {
        // Mode of the cross axis, the reverse of getMode.
        return this.orientation == 0 ? ((LayoutManager) this.layoutManager).heightMode : ((LayoutManager) this.layoutManager).widthMode;
    }

    @Override
    public final int getDecoratedEnd(View view) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if (this.orientation == 0) {
            // Example: right edge 100, decoration inset 4 and right margin 8 give 112.
            return view.getRight() + ((LayoutParams) view.getLayoutParams()).decorInsets.right + layoutParams.rightMargin;
        }
        return view.getBottom() + ((LayoutParams) view.getLayoutParams()).decorInsets.bottom + layoutParams.bottomMargin;
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if (this.orientation == 0) {
            // Decorated measured size plus both margins along the axis.
            return LayoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
        }
        return LayoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    @Override
    public final int getDecoratedStart(View view) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if (this.orientation == 0) {
            // Mirrors getDecoratedEnd, subtracting the inset and margin from the leading edge.
            return view.getLeft() - ((LayoutParams) view.getLayoutParams()).decorInsets.left - layoutParams.leftMargin;
        }
        return view.getTop() - ((LayoutParams) view.getLayoutParams()).decorInsets.top - layoutParams.topMargin;
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if (this.orientation == 0) {
            // Same sum as getDecoratedMeasurement, but for the cross axis.
            return LayoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
        }
        return LayoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    @Override
    public final int getStartAfterPadding() {
        return this.orientation == 0 ? ((LayoutManager) this.layoutManager).getPaddingLeft() : ((LayoutManager) this.layoutManager).getPaddingTop();
    }
}
