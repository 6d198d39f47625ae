/*
 * Helper view in a ConstraintLayout that pushes its own visibility and elevation onto the views it
 * references by id. Two XML attributes, read in init, switch each behaviour on. On attach, it sets
 * each found view's visibility to its own and raises that view's translationZ by its own
 * elevation. Later setVisibility and setElevation calls re-run updateReferencedViews against the
 * parent.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintReferencingView extends LayoutHelperView {
    /**
     * Both flags start false and are set only in init, when the matching attribute appears.
     */
    public boolean elevationEnabled;
    public boolean visibilityEnabled;

    public abstract void updateConstraints(LayoutWidget widget, int first, int second);

    public ConstraintReferencingView(Context context) {
        super(context);
    }

    public ConstraintReferencingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ConstraintReferencingView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        // Without an attribute set, both flags stay false.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.constraintLayout);
            int indexCount = obtainStyledAttributes.getIndexCount();
            // Only attributes actually given in XML appear among the indexes, so a flag is set by
            // the attribute's presence, not by its value.
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // 6 marks the visibility attribute, 22 the elevation attribute
                if (index == 6) {
                    this.visibilityEnabled = true;
                } else if (index == 22) {
                    this.elevationEnabled = true;
                }
            }
            // Recycling hands the TypedArray back to the framework, and it must not be used
            // afterwards.
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void applyConstraints(ConstraintLayout constraintLayout) {
        updateReferencedViews(constraintLayout);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.visibilityEnabled || this.elevationEnabled) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                for (int i = 0; i < this.count; i++) {
                    // Ids with no view in the parent are skipped. The elevation is added on top of
                    // the view's current translationZ, and only when it is positive.
                    View view = (View) constraintLayout.l.get(this.ids[i]);
                    if (view != null) {
                        if (this.visibilityEnabled) {
                            view.setVisibility(visibility);
                        }
                        if (this.elevationEnabled && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override // android.view.View
    public void setElevation(float f) {
        super.setElevation(f);
        // Only a ConstraintLayout parent is updated; with no parent, or a parent of another kind,
        // the new value applies to this view alone.
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            updateReferencedViews((ConstraintLayout) parent);
        }
    }

    @Override // android.view.View
    public void setVisibility(int i) {
        super.setVisibility(i);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            updateReferencedViews((ConstraintLayout) parent);
        }
    }
}
