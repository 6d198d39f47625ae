/*
 * Draws a box with a triangular tab on one side from two prebuilt paths. buildPath appends one
 * outline, rounded when cornerRadius allows and square otherwise, delegating to the add*TabPath
 * helpers for the square variants. All outlines read the same geometry fields. Inset pulls every
 * edge inward, so calls with inset 0 and with a positive inset produce nested outlines. draw
 * paints strokePath and then fillPath, so both paths, both paints and the geometry fields must be
 * assigned before the first draw; nothing in this class assigns them or rebuilds the paths when
 * bounds change.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Box outline with a triangular tab on one of its sides, optionally with rounded corners
 * and a stroke drawn underneath the fill.
 */
public final class TabShapeDrawable extends Drawable {
    public Paint fillPaint;
    public Paint strokePaint;
    /**
     * Covers the box and the tab together, with the tab inside it on the chosen side; its size
     * gives the intrinsic width and height. It is kept apart from the Drawable's own bounds.
     */
    public RectF bounds;
    /**
     * Where the tab starts along its side. For top and bottom tabs it is added to bounds.left; for
     * left and right tabs it is used directly as a y coordinate, without adding bounds.top.
     */
    public float tabOffset;
    /**
     * For top and bottom tabs this is the tab's length along the side. For left and right tabs it
     * is how far the tab sticks out: the box edge is at bounds.left + tabWidth (or bounds.right -
     * tabWidth) and the tip sits near the outer edge.
     */
    public float tabWidth;
    /**
     * For top and bottom tabs this is how far the tab sticks out, moving the box's top or bottom
     * edge inward by it; for left and right tabs it is the tab's length along the side.
     */
    public float tabHeight;
    /**
     * Zero or less selects square corners; otherwise each rounded corner's oval spans cornerRadius
     * minus inset.
     */
    public float cornerRadius;
    public Path fillPath;
    public Path strokePath;
    /**
     * Only decides whether strokePath is painted; this class never applies the value to
     * strokePaint.
     */
    public float strokeWidth;

    /**
     * Stroke first and fill second, so the fill covers the stroke wherever the two paths overlap;
     * with strokeWidth 0 or less only the fill is painted.
     */
    @Override
    public final void draw(Canvas canvas) {
        if (this.strokeWidth > 0.0F) {
            canvas.drawPath(this.strokePath, this.strokePaint);
        }

        canvas.drawPath(this.fillPath, this.fillPaint);
    }

    /**
     * Only fillPaint changes; strokePaint keeps its own alpha, so a faded drawable still shows its
     * stroke unchanged.
     */
    @Override
    public final void setAlpha(int alpha) {
        this.fillPaint.setAlpha(alpha);
    }

    /**
     * Like alpha, the filter reaches the fill only.
     */
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
    }

    /**
     * -3 is PixelFormat.TRANSLUCENT, reported whatever the paints contain.
     */
    @Override
    public final int getOpacity() {
        return -3;
    }

    /**
     * The cast truncates toward zero, so bounds 120.7 wide report 120.
     */
    @Override
    public final int getIntrinsicWidth() {
        return (int)this.bounds.width();
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int)this.bounds.height();
    }

    /**
     * Only forwards to Drawable; neither the bounds field nor the paths follow the new rectangle.
     */
    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    /**
     * Adds the rounded outline for the tab side (0 left, 1 right, 2 top, 3 bottom), inset by the given amount.
     * Falls back to square corners when there is no radius or the inset exceeds it.
     */
    public final void buildPath(TabPosition position, Path path, float inset) {
        // Contours are appended to path, which is never reset here, so callers must reset it
        // between builds or outlines stack. A position.value outside 0 to 3 adds nothing.
        float tabOffset = this.tabOffset;
        float tabWidth = this.tabWidth;
        float tabHeight = this.tabHeight;
        float cornerRadius = this.cornerRadius;
        RectF rect = this.bounds;
        switch (position.value) {
            case 0:
                // The same three-way choice repeats for every side: square with no radius, square
                // when inset exceeds the radius, rounded otherwise. With cornerRadius 10 and inset
                // 2, each corner oval is 8 across; an inset above the radius would invert those
                // ovals.
                if (cornerRadius <= 0.0F) {
                    this.addLeftTabPath(rect, path, inset);
                } else if (inset > 0.0F && inset > cornerRadius) {
                    this.addLeftTabPath(rect, path, inset);
                } else {
                    // Traces clockwise on screen: from the top edge just right of the tab column,
                    // round both right corners, back along the bottom, up the tab column through
                    // the tip, and round the top-left corner. Each arcTo joins from the current
                    // point with a straight segment when the two differ.
                    path.moveTo(rect.left + tabWidth + cornerRadius + inset, rect.top + inset);
                    path.lineTo(rect.width() - cornerRadius - inset, rect.top + inset);
                    path.arcTo(new RectF(rect.right - cornerRadius, rect.top + inset, rect.right - inset, rect.top + cornerRadius), 270.0F, 90.0F);
                    path.lineTo(rect.right - inset, rect.bottom - cornerRadius - inset);
                    path.arcTo(new RectF(rect.right - cornerRadius, rect.bottom - cornerRadius, rect.right - inset, rect.bottom - inset), 0.0F, 90.0F);
                    path.lineTo(rect.left + tabWidth + cornerRadius + inset, rect.bottom - inset);
                    path.arcTo(new RectF(rect.left + tabWidth + inset, rect.bottom - cornerRadius, rect.left + cornerRadius + tabWidth, rect.bottom - inset), 90.0F, 90.0F);
                    float tabEdgeX = rect.left + tabWidth + inset;
                    float halfInset = inset / 2.0F;
                    // Triangle: the base ends are pulled toward each other by half the inset and
                    // the tip is moved in by twice the inset. With tabOffset 40, tabHeight 20 and
                    // inset 2, the base runs from y 59 to y 41 and the tip sits at y 50, x =
                    // bounds.left + 4.
                    path.lineTo(tabEdgeX, tabHeight + tabOffset - halfInset);
                    path.lineTo(rect.left + inset + inset, tabHeight / 2.0F + tabOffset);
                    path.lineTo(rect.left + tabWidth + inset, tabOffset + halfInset);
                    path.lineTo(rect.left + tabWidth + inset, rect.top + cornerRadius + inset);
                    path.arcTo(new RectF(rect.left + tabWidth + inset, inset + rect.top, rect.left + cornerRadius + tabWidth, cornerRadius + rect.top), 180.0F, 90.0F);
                    path.close();
                }
                break;
            case 1:
                if (cornerRadius <= 0.0F) {
                    this.addRightTabPath(rect, path, inset);
                } else if (inset > 0.0F && inset > cornerRadius) {
                    this.addRightTabPath(rect, path, inset);
                } else {
                    // Mirror of the left case: the box's right edge sits at bounds.right -
                    // tabWidth and the tip at bounds.right - 2 * inset. The path runs across the
                    // top, down past the tab, along the bottom and up the left side.
                    path.moveTo(rect.left + cornerRadius + inset, rect.top + inset);
                    path.lineTo(rect.width() - cornerRadius - tabWidth - inset, rect.top + inset);
                    path.arcTo(new RectF(rect.right - cornerRadius - tabWidth, rect.top + inset, rect.right - tabWidth - inset, rect.top + cornerRadius), 270.0F, 90.0F);
                    float tabEdgeX = rect.right - tabWidth - inset;
                    float halfInset = inset / 2.0F;
                    path.lineTo(tabEdgeX, tabOffset + halfInset);
                    path.lineTo(rect.right - inset - inset, tabHeight / 2.0F + tabOffset);
                    path.lineTo(rect.right - tabWidth - inset, tabOffset + tabHeight - halfInset);
                    path.lineTo(rect.right - tabWidth - inset, rect.bottom - cornerRadius - inset);
                    path.arcTo(new RectF(rect.right - cornerRadius - tabWidth, rect.bottom - cornerRadius, rect.right - tabWidth - inset, rect.bottom - inset), 0.0F, 90.0F);
                    path.lineTo(rect.left + tabWidth + inset, rect.bottom - inset);
                    path.arcTo(new RectF(rect.left + inset, rect.bottom - cornerRadius, rect.left + cornerRadius, rect.bottom - inset), 90.0F, 90.0F);
                    path.arcTo(new RectF(rect.left + inset, inset + rect.top, rect.left + cornerRadius, cornerRadius + rect.top), 180.0F, 90.0F);
                    path.close();
                }
                break;
            case 2:
                if (cornerRadius <= 0.0F) {
                    this.addTopTabPath(rect, path, inset);
                } else if (inset > 0.0F && inset > cornerRadius) {
                    this.addTopTabPath(rect, path, inset);
                } else {
                    // Starts on the raised top edge at bounds.left + inset plus the smaller of
                    // tabOffset and cornerRadius. With tabOffset 4 and cornerRadius 10, the start
                    // is 4 + inset from the left. The box's top edge lies tabHeight below
                    // bounds.top and the tip at bounds.top + 2 * inset.
                    path.moveTo(Math.min(tabOffset, cornerRadius) + rect.left + inset, rect.top + tabHeight + inset);
                    float tabStartX = rect.left + tabOffset;
                    float halfInset = inset / 2.0F;
                    path.lineTo(tabStartX + halfInset, rect.top + tabHeight + inset);
                    path.lineTo(tabWidth / 2.0F + rect.left + tabOffset, rect.top + inset + inset);
                    path.lineTo(rect.left + tabWidth + tabOffset - halfInset, rect.top + tabHeight + inset);
                    path.lineTo(rect.right - cornerRadius - inset, rect.top + tabHeight + inset);
                    path.arcTo(new RectF(rect.right - cornerRadius, rect.top + tabHeight + inset, rect.right - inset, rect.top + cornerRadius + tabHeight), 270.0F, 90.0F);
                    path.lineTo(rect.right - inset, rect.bottom - cornerRadius - inset);
                    path.arcTo(new RectF(rect.right - cornerRadius, rect.bottom - cornerRadius, rect.right - inset, rect.bottom - inset), 0.0F, 90.0F);
                    path.lineTo(rect.left + cornerRadius + inset, rect.bottom - inset);
                    path.arcTo(new RectF(rect.left + inset, rect.bottom - cornerRadius, rect.left + cornerRadius, rect.bottom - inset), 90.0F, 90.0F);
                    path.lineTo(rect.left + inset, rect.top + tabHeight + cornerRadius + inset);
                    path.arcTo(new RectF(rect.left + inset, rect.top + tabHeight + inset, rect.left + cornerRadius, cornerRadius + rect.top + tabHeight), 180.0F, 90.0F);
                    path.close();
                }
                break;
            case 3:
                if (cornerRadius <= 0.0F) {
                    this.addBottomTabPath(rect, path, inset);
                } else if (inset > 0.0F && inset > cornerRadius) {
                    this.addBottomTabPath(rect, path, inset);
                } else {
                    // The top edge and corners match the left case. The box's bottom edge lies
                    // tabHeight above bounds.bottom, and the tab is traced right to left because
                    // the path runs clockwise along that edge, with its tip at bounds.bottom - 2 *
                    // inset.
                    path.moveTo(rect.left + cornerRadius + inset, rect.top + inset);
                    path.lineTo(rect.width() - cornerRadius - inset, rect.top + inset);
                    path.arcTo(new RectF(rect.right - cornerRadius, rect.top + inset, rect.right - inset, rect.top + cornerRadius), 270.0F, 90.0F);
                    path.lineTo(rect.right - inset, rect.bottom - tabHeight - cornerRadius - inset);
                    path.arcTo(new RectF(rect.right - cornerRadius, rect.bottom - cornerRadius - tabHeight, rect.right - inset, rect.bottom - tabHeight - inset), 0.0F, 90.0F);
                    float tabEndX = rect.left + tabWidth + tabOffset;
                    float halfInset = inset / 2.0F;
                    path.lineTo(tabEndX - halfInset, rect.bottom - tabHeight - inset);
                    path.lineTo(tabWidth / 2.0F + (rect.left + tabOffset), rect.bottom - inset - inset);
                    path.lineTo(rect.left + tabOffset + halfInset, rect.bottom - tabHeight - inset);
                    path.lineTo(Math.min(cornerRadius, tabOffset) + rect.left + inset, rect.bottom - tabHeight - inset);
                    path.arcTo(new RectF(rect.left + inset, rect.bottom - cornerRadius - tabHeight, rect.left + cornerRadius, rect.bottom - tabHeight - inset), 90.0F, 90.0F);
                    path.lineTo(rect.left + inset, rect.top + cornerRadius + inset);
                    path.arcTo(new RectF(rect.left + inset, inset + rect.top, rect.left + cornerRadius, cornerRadius + rect.top), 180.0F, 90.0F);
                    path.close();
                }
                break;
        }

    }

    /**
     * Square left-tab outline, also used when inset exceeds cornerRadius; its triangle matches the
     * rounded case point for point.
     */
    public final void addLeftTabPath(RectF rect, Path path, float inset) {
        path.moveTo(rect.left + this.tabWidth + inset, rect.top + inset);
        path.lineTo(rect.width() - inset, rect.top + inset);
        path.lineTo(rect.right - inset, rect.bottom - inset);
        path.lineTo(rect.left + this.tabWidth + inset, rect.bottom - inset);
        float halfInset = inset / 2.0F;
        path.lineTo(rect.left + this.tabWidth + inset, this.tabHeight + this.tabOffset - halfInset);
        path.lineTo(rect.left + inset + inset, this.tabHeight / 2.0F + this.tabOffset);
        path.lineTo(rect.left + this.tabWidth + inset, this.tabOffset + halfInset);
        path.lineTo(rect.left + this.tabWidth + inset, rect.top + inset);
        path.close();
    }

    /**
     * Square top-tab outline that starts and closes at the tab's left base corner; the tip is at
     * bounds.top + 2 * inset.
     */
    public final void addTopTabPath(RectF rect, Path path, float inset) {
        path.moveTo(rect.left + this.tabOffset + inset, rect.top + this.tabHeight + inset);
        float halfInset = inset / 2.0F;
        path.lineTo(rect.left + this.tabOffset + halfInset, rect.top + this.tabHeight + inset);
        path.lineTo(this.tabWidth / 2.0F + rect.left + this.tabOffset, rect.top + inset + inset);
        path.lineTo(rect.left + this.tabWidth + this.tabOffset - halfInset, rect.top + this.tabHeight + inset);
        path.lineTo(rect.right - inset, rect.top + this.tabHeight + inset);
        path.lineTo(rect.right - inset, rect.bottom - inset);
        path.lineTo(rect.left + inset, rect.bottom - inset);
        path.lineTo(rect.left + inset, rect.top + this.tabHeight + inset);
        path.lineTo(rect.left + this.tabOffset + inset, rect.top + this.tabHeight + inset);
        path.close();
    }

    /**
     * Square right-tab outline; the box leaves a tabWidth strip at the right for the tab.
     */
    public final void addRightTabPath(RectF rect, Path path, float inset) {
        path.moveTo(rect.left + inset, rect.top + inset);
        path.lineTo(rect.width() - this.tabWidth - inset, rect.top + inset);
        float halfInset = inset / 2.0F;
        path.lineTo(rect.right - this.tabWidth - inset, this.tabOffset + halfInset);
        path.lineTo(rect.right - inset - inset, this.tabHeight / 2.0F + this.tabOffset);
        path.lineTo(rect.right - this.tabWidth - inset, this.tabOffset + this.tabHeight - halfInset);
        path.lineTo(rect.right - this.tabWidth - inset, rect.bottom - inset);
        path.lineTo(rect.left + inset, rect.bottom - inset);
        path.lineTo(rect.left + inset, rect.top + inset);
        path.close();
    }

    /**
     * Square bottom-tab outline; the tab is traced right to left along the edge tabHeight above
     * bounds.bottom.
     */
    public final void addBottomTabPath(RectF rect, Path path, float inset) {
        path.moveTo(rect.left + inset, rect.top + inset);
        path.lineTo(rect.right - inset, rect.top + inset);
        path.lineTo(rect.right - inset, rect.bottom - this.tabHeight - inset);
        float halfInset = inset / 2.0F;
        path.lineTo(rect.left + this.tabWidth + this.tabOffset - halfInset, rect.bottom - this.tabHeight - inset);
        path.lineTo(this.tabWidth / 2.0F + (rect.left + this.tabOffset), rect.bottom - inset - inset);
        path.lineTo(rect.left + this.tabOffset + halfInset, rect.bottom - this.tabHeight - inset);
        path.lineTo(rect.left + this.tabOffset + inset, rect.bottom - this.tabHeight - inset);
        path.lineTo(rect.left + inset, rect.bottom - this.tabHeight - inset);
        path.lineTo(rect.left + inset, rect.top + inset);
        path.close();
    }
}
