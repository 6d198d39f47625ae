/*
 * Implements ViewUtilsBase by handing each operation straight to the matching View or ViewGroup
 * platform method: matrix transforms to and from global coordinates, bounds, transition alpha and
 * transition visibility.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionViewUtils extends ViewUtilsBase {
    @Override
    public void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformToLocal(ViewGroup viewGroup, Matrix matrix) {
        viewGroup.transformMatrixToLocal(matrix);
    }

    @Override
    public void setBounds(View view, int left, int top, int right, int bottom) {
        // Sets all four edges in one call, without going through layout.
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setAlpha(View view, float alpha) {
        // Transition alpha is kept apart from the view's ordinary alpha, so this doesn't change
        // View.getAlpha().
        view.setTransitionAlpha(alpha);
    }

    @Override
    public float getAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    /**
     * The value is passed to ViewUtilsBase unchanged.
     */
    public TransitionViewUtils(int value) {
        super(value);
    }
}
