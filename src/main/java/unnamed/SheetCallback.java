/*
 * Keeps the expand arrow in step with the stats sheet: it turns while the sheet is dragged and
 * settles at 0° or 180° when the sheet stops collapsed or expanded.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** The route details' stats sheet: its expand/collapse arrow points down while expanded. */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ImageView arrow;
    public final RouteDetailsFragment fragment;

    public SheetCallback(ImageView arrow, RouteDetailsFragment fragment) {
        this.arrow = arrow;
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Only the two settled states set an exact angle; other states keep the angle onSlide last
        // set.
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            arrow.setRotation(180f);
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            arrow.setRotation(0f);
        }
    }

    /**
     * slideOffset is 0 collapsed and 1 expanded and goes negative below collapsed, which the clamp
     * holds at 0°; an offset of 0.5 gives 90°.
     */
    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // Turns with the sheet: 0° collapsed, 180° expanded.
        arrow.setRotation(Math.max(0f, slideOffset) * 180f);
    }
}
