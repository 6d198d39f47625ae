package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Holds viewport scale and translation limits and constrains matrices to them.
 */
public final class ViewPortHandler {
    /**
     * helper matrix used when constraining a matrix
     */
    public final Matrix matrix;
    /**
     * bounds used to limit the translation
     */
    public final RectF contentRect;
    /**
     * Current x-scale factor
     */
    public float scaleX;
    /**
     * Current y-scale factor
     */
    public float scaleY;

    /**
     * Current translate x value of the matrix
     */
    public float transX;
    public float offsetY = 0.0f;
    public float offsetX = 0.0f;
    /**
     * the minimum scale factor for the y-axis
     */
    public final float minScaleY = 1.0f;
    /**
     * the maximum scale factor for the y-axis
     */
    public final float maxScaleY = Float.MAX_VALUE;
    /**
     * the minimum scale factor for the x-axis
     */
    public float minScaleX = 1.0f;
    /**
     * the maximum scale factor for the x-axis
     */
    public float maxScaleX = Float.MAX_VALUE;
    public float maxOffsetX;
    public float maxOffsetY;
    public final Matrix matrixBuffer;
    /**
     * contains the current matrix values
     */
    public final float[] valueBuffer;

    public ViewPortHandler() {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.transX = 0.0f;
        this.maxOffsetX = 0.0f;
        this.maxOffsetY = 0.0f;
        this.matrix = new Matrix();
        this.contentRect = new RectF();
        this.matrixBuffer = new Matrix();
        this.valueBuffer = new float[9];
    }

    /**
     * Returns true if the specified offset X is at the left edge.
     */
    public final boolean isAtLeftEdge(float offsetLeft) {
        // One unit of tolerance: left 10.5 counts as at the edge for offset 9.5.
        return this.contentRect.left <= offsetLeft + 1.0f;
    }

    /**
     * Returns true if the specified offset X is at the right edge.
     */
    public final boolean isAtRightEdge(float offsetRight) {
        // The offset is truncated to two decimals before comparing, with one unit of tolerance.
        // 200.567 becomes 200.56, so right must be at least 199.56.
        int i = (int) (offsetRight * 100.0f);
        RectF r = this.contentRect;
        return r.right >= i / 100.0f - 1.0f;
    }

    /**
     * Top is compared against the raw y. Bottom is compared against y truncated to two decimals.
     */
    public final boolean isWithinVerticalBounds(float y) {
        if (this.contentRect.top <= y) {
            float bottomEdge = ((int) (y * 100.0f)) / 100.0f;
            if (this.contentRect.bottom >= bottomEdge) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clamps the scale and translation values of the given matrix to the allowed limits.
     */
    public final void constrainMatrix(Matrix matrix, RectF bounds) {
        // Reuses the shared valueBuffer, so calls must not overlap.
        float[] priorMatrixValues = this.valueBuffer;
        matrix.getValues(priorMatrixValues);
        // Android Matrix value indices: 0 and 4 are the x/y scale, 2 and 5 the x/y translation.
        float prevTransX = priorMatrixValues[2];
        float prevScaleX = priorMatrixValues[0];
        float prevTransY = priorMatrixValues[5];
        float prevScaleY = priorMatrixValues[4];
        // scale can't be bigger than the maximum scale
        this.scaleX = Math.min(Math.max(this.minScaleX, prevScaleX), this.maxScaleX);
        // scale can't be bigger than the maximum scale
        this.scaleY = Math.min(Math.max(this.minScaleY, prevScaleY), this.maxScaleY);
        float height = 0.0f;
        // Null bounds count as zero size, so translation is then limited only by the max offsets.
        float width = (bounds == null) ? 0.0f : bounds.width();
        if (bounds != null) {
            height = bounds.height();
        }
        // translate x can't be bigger than x-bounds
        this.transX = Math.min(Math.max(prevTransX, (-width) * (this.scaleX - 1.0f) - this.maxOffsetX), this.maxOffsetX);
        // translate y can't be bigger than y-bounds
        float transY = Math.max(Math.min(prevTransY, (height * (this.scaleY - 1.0f)) + this.maxOffsetY), -this.maxOffsetY);

        priorMatrixValues[2] = this.transX;
        priorMatrixValues[0] = this.scaleX;
        priorMatrixValues[5] = transY;
        priorMatrixValues[4] = this.scaleY;

        matrix.setValues(priorMatrixValues);
    }

    /**
     * Constrains the given matrix and optionally invalidates the chart.
     */
    public final void fitMatrix(Matrix matrix, android.view.View chart, boolean invalidate) {
        // copy the matrix into the helper
        Matrix helper = this.matrix;
        // The caller's matrix is written only once, after constraining. The helper is a shared
        // field, so calls must not overlap.
        helper.set(matrix);
        // constrain the helper to the content bounds
        this.constrainMatrix(helper, this.contentRect);
        if (invalidate) {
            chart.invalidate();
        }
        // write the constrained values back
        matrix.set(helper);
    }
}
