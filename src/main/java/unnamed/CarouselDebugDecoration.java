/*
 * RecyclerView decoration that draws one keyline per entry in its items list across the carousel.
 * For each item it sets a blended paint color, then asks the carousel layout manager for
 * orientation and its offset helper's mode to choose a vertical line at x=0 or a horizontal line
 * at y=0. The line runs between the start and end positions, with padding included or left out
 * according to that mode.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.sylevel.vmfit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends ItemDecorationBase {
    /**
     * Shared by every draw call; its color and stroke width are reset inside onDraw.
     */
    public final Paint paint = new Paint();
    /**
     * Read-only list, so entries cannot be added through this reference.
     */
    public final List<CarouselItem> items = Collections.unmodifiableList(new ArrayList<>());

    public CarouselDebugDecoration() {
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(-65281);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView) {
        // The stroke width is reloaded from resources on each draw and replaces the 5.0f set in
        // the constructor.
        float keylineWidth = recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        this.paint.setStrokeWidth(keylineWidth);
        for (CarouselItem highlightedItem : this.items) {
            ThreadLocal colorCache = ColorMath.tempArray;
            // Blends magenta towards blue with a zero ratio
            float ratio = 1.0f - 0.0f;
            // Each channel takes 0 parts of the first color and 1 part of the second, so the paint
            // ends up with exactly the second color's alpha, red, green and blue.
            float alpha = Color.alpha(-16776961) * 0.0f + Color.alpha(-65281) * ratio;
            float red = Color.red(-16776961) * 0.0f + Color.red(-65281) * ratio;
            float green = Color.green(-16776961) * 0.0f + Color.green(-65281) * ratio;
            float blue = Color.blue(-16776961) * 0.0f + Color.blue(-65281) * ratio;
            this.paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            float startPadding = 0.0f;
            // A true result draws a vertical line along x=0; a false result draws a horizontal
            // line along y=0.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).F0()) {
                CarouselOffsetHelper carouselOffsetHelper = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                // Mode 0 keeps the start at 0; any other mode starts below the top padding.
                switch (carouselOffsetHelper.mode) {
                    case 0:
                        break;
                    default:
                        startPadding = carouselOffsetHelper.layoutManager.getPaddingTop();
                        break;
                }
                float f = startPadding;
                CarouselOffsetHelper carouselOffsetHelper2 = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int bottom;
                // Mode 0 runs to the full height; other modes stop above the bottom padding, e.g.
                // height 800, top padding 16, bottom padding 24 in mode 1 gives a line from y=16
                // to y=776.
                switch (carouselOffsetHelper2.mode) {
                    case 0:
                        bottom = carouselOffsetHelper2.layoutManager.height;
                        break;
                    default:
                        {
                            LayoutManagerBase layoutManager = carouselOffsetHelper2.layoutManager;
                            bottom = layoutManager.height - layoutManager.getPaddingBottom();
                            break;
                        }
                }
                canvas.drawLine(0.0f, f, 0.0f, bottom, paint);
            } else {
                CarouselOffsetHelper carouselOffsetHelper3 = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                // Horizontal case mirrors the vertical one with the modes swapped: mode 0 starts
                // after the left padding, other modes start at 0.
                switch (carouselOffsetHelper3.mode) {
                    case 0:
                        startPadding = carouselOffsetHelper3.layoutManager.getPaddingLeft();
                        break;
                    default:
                        break;
                }
                float f2 = startPadding;
                CarouselOffsetHelper carouselOffsetHelper4 = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int right;
                // Mode 0 ends before the right padding; other modes run to the full width.
                switch (carouselOffsetHelper4.mode) {
                    case 0:
                        {
                            LayoutManagerBase layoutManager = carouselOffsetHelper4.layoutManager;
                            right = layoutManager.width - layoutManager.getPaddingRight();
                            break;
                        }
                    default:
                        right = carouselOffsetHelper4.layoutManager.width;
                        break;
                }
                canvas.drawLine(f2, 0.0f, right, 0.0f, paint);
            }
        }
    }
}
