/*
 * Draws the base chip shape with an optional rectangular hole: when the clip bounds held in its
 * state are non-empty, everything inside them is left undrawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ClipRectDrawable extends ChipBase {
    public static final int SERIAL = 0;
    public ClipState state;

    public ClipRectDrawable(ShadowState noDropShadowState) {
        super(noDropShadowState);
    }

    /**
     * Invalidates only when at least one edge differs, so setting the same bounds again triggers
     * no redraw.
     */
    public final void setClipBounds(float left, float top, float right, float bottom) {
        ClipState clipState = this.state;
        RectF bounds = clipState.clipBounds;
        if (left != bounds.left || top != bounds.top || right != bounds.right || bottom != bounds.bottom) {
            bounds.set(left, top, right, bottom);
            this.invalidateSelf();
        }
    }

    @Override
    public final void drawShape(Canvas canvas) {
        ClipState clipState = this.state;
        boolean empty = clipState.clipBounds.isEmpty();
        if (empty) {
            super.drawShape(canvas);
        } else {
            // save and restore keep the clip-out from affecting later drawing on the same canvas.
            canvas.save();
            RectF bounds = this.state.clipBounds;
            canvas.clipOutRect(bounds);
            super.drawShape(canvas);
            canvas.restore();
        }
    }

    @Override
    public final Drawable mutate() {
        // Gives this drawable a new ClipState built from the current one; state must be set before
        // bounds are set or the shape is drawn.
        this.state = new ClipState(this.state);
        return this;
    }
}
