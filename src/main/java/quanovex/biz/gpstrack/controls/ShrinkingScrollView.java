package quanovex.biz.gpstrack.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Inside a LinearLayout, this view drops its weight and shrinks to its content height whenever the
 * allotted height is larger.
 */
public final class ShrinkingScrollView extends ScrollView {
    public ShrinkingScrollView(Context context) {
        this(context, null);
    }

    public ShrinkingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final LinearLayout.LayoutParams lp = getLayoutParams() instanceof LinearLayout.LayoutParams
                ? (LinearLayout.LayoutParams) getLayoutParams()
                : null;
        if (lp == null) {
            // Not in a LinearLayout → do default
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // If there's a child and we are visible, measure the content height first
        if (getChildCount() > 0 && getVisibility() == ShrinkingScrollView.VISIBLE) {
            // 1) Measure with an unspecified height → you get the child's content height
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int contentHeight = getChildAt(0).getMeasuredHeight();

            // 2) Now measure with the given height spec
            super.onMeasure(widthMeasureSpec,
                    heightMeasureSpec);
            int allowedHeight = getMeasuredHeight();

            // 3) If the allotted height is bigger than the content, shrink it to contentHeight
            if (allowedHeight > contentHeight) {
                // override weight & height
                lp.weight = 0f;
                lp.height = contentHeight;
                // The changed weight and height stay in the layout params and request a new
                // layout, so later passes start from 300 px, not the weight.
                setLayoutParams(lp);
                setMeasuredDimension(getMeasuredWidth(), contentHeight);
                return;
            }
            else {
                // content fills the allotted height → just keep whatever they told us
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
        }

        // Not visible or no child → default
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
