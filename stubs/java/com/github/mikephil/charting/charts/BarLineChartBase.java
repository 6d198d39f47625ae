// A small stand-in for MPAndroidChart (not served by any registry): only what this project calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart with an X axis and a left and right Y axis around a content rectangle: lays the parts
 * out, draws grid, borders and labels, and lets the user zoom and pan along x and tap entries.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    // The fields below are set in init(), which the super constructor calls: an initializer here
    // would run after it and undo what init() set.
    protected boolean mDragEnabled;
    protected boolean mScaleXEnabled;
    protected boolean mScaleYEnabled;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled;
    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected float mMinOffset;
    /** Largest horizontal zoom factor. */
    protected float mMaxScaleX;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mMinOffset = Utils.convertDpToPixel(15f);
        // A 20x cap on horizontal zoom is fixed here, unlike the library, whose view port allows
        // unlimited zoom by default.
        mMaxScaleX = 20f;
        mDragEnabled = true;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mPinchZoomEnabled = false;
        mDoubleTapToZoomEnabled = true;
        mDrawGridBackground = false;
        mDrawBorders = false;
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }

    @Override
    public void notifyDataSetChanged() {
        // Only the axis ranges are recomputed here, unlike the library, which also rebuilds the
        // legend and recalculates the offsets at this point.
        if (mData != null) {
            calcMinMax();
        }
    }

    /** Sets the axis ranges from the data (ends that the caller fixed stay). */
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    /** Computes the content rectangle from the axis labels, legend, minimum and extra offsets. */
    protected void calculateOffsets() {
        Paint paint = mAxisRendererLeft.getPaintAxisLabels();
        float left = 0f;
        float right = 0f;
        float top = 0f;
        float bottom = getLegendHeight();
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += mAxisLeft.getRequiredWidthSpace(paint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right += mAxisRight.getRequiredWidthSpace(mAxisRendererRight.getPaintAxisLabels());
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            Paint xPaint = mXAxisRenderer.getPaintAxisLabels();
            xPaint.setTextSize(mXAxis.getTextSize());
            float labelHeight = Utils.calcTextHeight(xPaint, "Q") + mXAxis.getYOffset();
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += labelHeight;
            }
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                top += labelHeight;
            }
        }
        left += getExtraLeftOffset() + mMinOffset;
        right += getExtraRightOffset() + mMinOffset;
        top += getExtraTopOffset() + mMinOffset;
        bottom += getExtraBottomOffset() + mMinOffset;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, false);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, false);
        calculateOffsets();
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        // The X labels are computed for the part of the range that the zoom shows.
        mXAxisRenderer.computeAxis(getLowestVisibleX(), getHighestVisibleX(), false);

        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);

        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        if (valuesToHighlight()) {
            drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(save);
        drawValues(canvas);

        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
    }

    /** Draws the entries inside the content rectangle. */
    protected abstract void drawData(Canvas canvas);

    /** Draws the value labels of the data sets that show them. */
    protected abstract void drawValues(Canvas canvas);

    /** Marks the selected entries. */
    protected abstract void drawHighlighted(Canvas canvas, Highlight[] highlights);

    /** The smallest x value shown at the content's left edge. */
    public float getLowestVisibleX() {
        float[] pts = {mViewPortHandler.contentLeft(), 0f};
        mLeftAxisTransformer.pixelsToValue(pts);
        return Math.max(mXAxis.mAxisMinimum, pts[0]);
    }

    /** The largest x value shown at the content's right edge. */
    public float getHighestVisibleX() {
        float[] pts = {mViewPortHandler.contentRight(), 0f};
        mLeftAxisTransformer.pixelsToValue(pts);
        return Math.min(mXAxis.mAxisMaximum, pts[0]);
    }

    /** The entry nearest in x to the touched pixel, over all data sets, or null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float[] pts = {x, y};
        mLeftAxisTransformer.pixelsToValue(pts);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        // The entry nearest in x wins however far the touch is from it, unlike the library, which
        // drops candidates beyond the chart's maximum highlight distance.
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || !set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Entry e = set.getEntryForXValue(pts[0], Float.NaN);
            if (e == null) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            float px = trans.pixelX(e.getX());
            float py = trans.pixelY(e.getY());
            float distance = (float) Math.hypot(px - x, py - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(e.getX(), e.getY(), px, py, i, set.getAxisDependency());
            }
        }
        return best;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    /** The value-to-pixel conversion of the data sets plotted against the axis. */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public YAxisRenderer getRendererLeftYAxis() {
        return mAxisRendererLeft;
    }

    /** Replaces the renderer of the left axis (for example one that also draws an axis title). */
    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        mAxisRendererLeft = renderer;
    }

    public YAxisRenderer getRendererRightYAxis() {
        return mAxisRendererRight;
    }

    public void setRendererRightYAxis(YAxisRenderer renderer) {
        mAxisRendererRight = renderer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    /** Lowest y value of the left axis. */
    public float getYChartMin() {
        return mAxisLeft.mAxisMinimum;
    }

    /** Highest y value of the left axis. */
    public float getYChartMax() {
        return mAxisLeft.mAxisMaximum;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    /** Zooming on both axes; this stand-in zooms along x only. */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    /** Whether a frame is drawn around the content. */
    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /** Frame width in dp. */
    public void setBorderWidth(float width) {
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width));
    }

    /** Least room between the view's edges and the content, in dp. */
    public void setMinOffset(float minOffset) {
        mMinOffset = Utils.convertDpToPixel(minOffset);
    }

    public float getMinOffset() {
        return mMinOffset;
    }

    /** Undoes all zooming and panning. */
    public void fitScreen() {
        mViewPortHandler.fitScreen();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        // While zoomed in, a scrolling parent must not take the horizontal drag away.
        ViewParent parent = getParent();
        if (parent != null && !mViewPortHandler.isFullyZoomedOut()) {
            parent.requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP
                    && event.getActionMasked() != MotionEvent.ACTION_CANCEL);
        }
        return handled || super.onTouchEvent(event);
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Only x is scaled and the y setting is ignored, unlike the library, which also zooms
            // y when that is enabled and scales both axes alike under pinch zoom.
            if (!mScaleXEnabled) {
                return false;
            }
            float factor = mPinchZoomEnabled ? detector.getScaleFactor() : detector.getCurrentSpanX() / Math.max(1f, detector.getPreviousSpanX());
            mViewPortHandler.zoomX(factor, detector.getFocusX(), mMaxScaleX);
            invalidate();
            return true;
        }
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Dragging pans only horizontally, unlike the library, which also moves the view along
            // y.
            if (!mDragEnabled || mViewPortHandler.isFullyZoomedOut()) {
                return false;
            }
            mViewPortHandler.translateX(-distanceX);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (!mHighLightPerTapEnabled) {
                return false;
            }
            Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
            // Tapping the selected entry again clears the selection.
            if (h == null || (valuesToHighlight() && mIndicesToHighlight[0].getX() == h.getX()
                    && mIndicesToHighlight[0].getDataSetIndex() == h.getDataSetIndex())) {
                highlightValue(null);
            } else {
                highlightValue(h);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!mDoubleTapToZoomEnabled || !mScaleXEnabled) {
                return false;
            }
            // Zooms x alone, unlike the library, whose double-tap zoom also scales y when y
            // scaling is enabled.
            mViewPortHandler.zoomX(1.4f, e.getX(), mMaxScaleX);
            invalidate();
            return true;
        }
    }
}
