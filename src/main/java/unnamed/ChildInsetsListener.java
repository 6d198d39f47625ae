/*
 * Tracks inset animations whose type mask overlaps 519 and turns their progress into per-edge
 * fractions. onProcessInsets stores, for each such animation, a four-bit mask of which edges
 * differ between the holder's two bounds. onApplyWindowInsets reads those masks for the animations
 * it is given and copies each one's interpolated fraction into the matching sides of a RectF.
 * onChildAttached and onChildDetached raise and lower the runningAnimations counter on every
 * target in the shared parentState.items list, and detach also drops the stored mask.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ChildInsetsListener extends LocationListener {
    /**
     * Owner of the shared items list whose targets count running animations.
     */
    public final OverlayController parentState;
    /**
     * Maps each animation to its edge mask (1 left, 2 top, 4 right, 8 bottom), written by
     * onProcessInsets.
     */
    public final HashMap childFlags;

    public ChildInsetsListener(OverlayController overlayController) {
        this.parentState = overlayController;
        this.childFlags = new HashMap();
    }

    @Override
    public final void onChildDetached(InsetsAnimation child) {
        ArrayList list = parentState.items;
        // Animations whose mask has no bit in common with 519 leave the counters untouched,
        // matching onChildAttached's filter.
        if ((child.impl.getTypeMask() & 519) != 0) {
            childFlags.remove(child);
            for (int size = list.size() - 1; size >= 0; size--) {
                AnimatedInsetsTarget target = (AnimatedInsetsTarget) list.get(size);
                int i = target.runningAnimations;
                // Only a decrement from a positive count down to zero takes the branch below, so
                // it runs once per target when its last animation ends; a detach without a
                // matching attach pushes the count below zero instead.
                boolean z = i > 0;
                target.runningAnimations = i - 1;
                if (z && i - 1 == 0) {
                    ArrayList arrayList = target.listeners;
                    int size2 = arrayList.size() - 1;
                    if (size2 >= 0) {
                        throw HashUtil.elementCastError(size2, arrayList);
                    }
                }
            }
        }
    }

    @Override
    public final void onChildAttached(InsetsAnimation child) {
        ArrayList list = parentState.items;
        if ((child.impl.getTypeMask() & 519) != 0) {
            // Each target's count goes up by one for every attached animation, so two overlapping
            // animations give a count of 2.
            for (int size = list.size() - 1; size >= 0; size--) {
                ((AnimatedInsetsTarget) list.get(size)).runningAnimations++;
            }
        }
    }

    @Override
    public final WindowInsetsState onApplyWindowInsets(WindowInsetsState insets, List list) {
        ArrayList list2 = parentState.items;
        // Every edge starts at 1.0, so an edge no animation moves stays at 1.0.
        RectF rectF = new RectF(1.0f, 1.0f, 1.0f, 1.0f);
        for (int size = list.size() - 1; size >= 0; size--) {
            InsetsAnimation animation = (InsetsAnimation) list.get(size);
            // Animations onProcessInsets never recorded have no mask here and are skipped.
            Integer num = (Integer) childFlags.get(animation);
            if (num != null) {
                int iIntValue = num.intValue();
                float fraction = animation.impl.getInterpolatedFraction();
                // For example, mask 5 (1|4) sets left and right to the fraction and leaves top and
                // bottom at 1.0.
                if ((iIntValue & 1) != 0) {
                    rectF.left = fraction;
                }
                if ((iIntValue & 2) != 0) {
                    rectF.top = fraction;
                }
                if ((iIntValue & 4) != 0) {
                    rectF.right = fraction;
                }
                if ((iIntValue & 8) != 0) {
                    rectF.bottom = fraction;
                }
            }
        }
        EmptyState.combine(insets.impl.getInsets(519), insets.impl.getInsets(64));
        for (int size2 = list2.size() - 1; size2 >= 0; size2--) {
            ArrayList arrayList = ((AnimatedInsetsTarget) list2.get(size2)).listeners;
            int size3 = arrayList.size() - 1;
            if (size3 >= 0) {
                throw HashUtil.elementCastError(size3, arrayList);
            }
        }
        return insets;
    }

    @Override
    public final DispatchHolder onProcessInsets(InsetsAnimation animation, DispatchHolder dispatchHolder) {
        if ((animation.impl.getTypeMask() & 519) != 0) {
            EmptyState emptyState = (EmptyState) dispatchHolder.secondary;
            EmptyState emptyState2 = (EmptyState) dispatchHolder.primary;
            // Each edge that differs adds its bit; if left and bottom differ the mask is 1|8 = 9.
            int i = emptyState.left != emptyState2.left ? 1 : 0;
            if (emptyState.top != emptyState2.top) {
                i |= 2;
            }
            if (emptyState.right != emptyState2.right) {
                i |= 4;
            }
            if (emptyState.bottom != emptyState2.bottom) {
                i |= 8;
            }
            HashMap map = this.childFlags;
            map.put(animation, Integer.valueOf(i));
        }
        // The holder is returned as given; only the mask is recorded.
        return dispatchHolder;
    }
}
