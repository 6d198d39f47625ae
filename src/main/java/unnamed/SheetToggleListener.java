package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** A tap on the sheet's title expands a collapsed sheet and collapses an expanded one. */
public final class SheetToggleListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetBehavior behavior;

    public SheetToggleListener(int kind, BottomSheetBehavior behavior) {
        this.kind = kind;
        this.behavior = behavior;
    }

    @Override
    public void onClick(View v) {
        behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
    }
}
