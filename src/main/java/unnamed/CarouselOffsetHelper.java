/*
 * Returns a scroll offset for a carousel layout manager, chosen by a variant code. Variant 0
 * always gives 0. Any other variant gives the manager's n when its G0() is true, and 0 otherwise.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOffsetHelper
{
    public final int orientation;
    public int variant;
    public CarouselLayoutManager layoutManager;
    
    public CarouselOffsetHelper(final CarouselLayoutManager layoutManager, final int variant) {
        // Orientation comes from the variant. Variant 1 gives orientation 0, and any other
        // variant, such as 0 or 2, gives orientation 1.
        this(variant == 1 ? 0 : 1);
        this.variant = variant;
        this.layoutManager = layoutManager;
    }
    
    public CarouselOffsetHelper(final int orientation) {
        this.orientation = orientation;
    }
    
    public final int getScrollOffset() {
        switch (this.variant) {
            default: {
                final CarouselLayoutManager manager = this.layoutManager;
                int n2;
                if (manager.G0()) {
                    n2 = manager.n;
                }
                else {
                    n2 = 0;
                }
                return n2;
            }
            case 0: {
                return 0;
            }
        }
    }
}
