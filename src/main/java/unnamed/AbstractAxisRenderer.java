/*
 * Base for chart-axis drawing: the constructor prepares the fill, grid and axis-line paints, and
 * the tick methods fill axisConfig.entries with evenly spaced values. computeTicksForViewport may
 * first replace the requested range with the range currently visible through the transformer, then
 * hands it to computeTicks. computeTicks picks a rounded step, writes the ticks into
 * axisConfig.entries and entryCount, and sets how many decimals the labels need.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

public abstract class AbstractAxisRenderer extends ChartRenderer {
    public final MapTrackingController transformer;
    public final AxisInfo axisConfig;
    public Paint fillPaint;
    public Paint gridPaint;
    public Paint axisLinePaint;

    /**
     * Paints are only created when a view port handler is passed. With a null handler, fillPaint,
     * gridPaint and axisLinePaint stay null.
     */
    public AbstractAxisRenderer(ViewPortHandler viewPortHandler, MapTrackingController transformer, AxisInfo axisConfig) {
        super(viewPortHandler);
        this.transformer = transformer;
        this.axisConfig = axisConfig;
        if (viewPortHandler != null) {
            this.fillPaint = new Paint(1);
            Paint paint = new Paint();
            this.gridPaint = paint;
            paint.setColor(-7829368);
            this.gridPaint.setStrokeWidth(1.0f);
            Paint.Style style = Paint.Style.STROKE;
            this.gridPaint.setStyle(style);
            // Alpha 90 on the 0–255 scale draws grid lines partly transparent.
            this.gridPaint.setAlpha(90);
            Paint axisPaint = new Paint();
            this.axisLinePaint = axisPaint;
            axisPaint.setColor(-16777216);
            this.axisLinePaint.setStrokeWidth(1.0f);
            this.axisLinePaint.setStyle(style);
            Paint limitPaint = new Paint(1);
            limitPaint.setStyle(style);
        }
    }

    /**
     * start and end are only replaced when a handler exists, its content rectangle is wider than
     * 10 and the scale test passes. Otherwise they reach computeTicks unchanged.
     */
    public void computeTicksForViewport(float start, float end) {
        ViewPortHandler handler = (ViewPortHandler) this.viewPortHandler;
        if (handler != null) {
            RectF contentRect = handler.b;
            if (contentRect.width() > 10.0f) {
                float minScale = handler.j;
                float maxScale = handler.e;
                // When zoomed in, take the visible range from the content rectangle
                if (minScale > maxScale || maxScale > 1.0f) {
                    float left = contentRect.left;
                    float top = contentRect.top;
                    MapTrackingController transformer = this.transformer;
                    // getClass() only forces a null check on the transformer before it is used.
                    transformer.getClass();
                    PooledPoint topLeft = PooledPoint.obtain(0.0, 0.0);
                    transformer.invertPoint(left, top, topLeft);
                    float left1 = contentRect.left;
                    float bottom = contentRect.bottom;
                    PooledPoint bottomLeft = PooledPoint.obtain(0.0, 0.0);
                    transformer.invertPoint(left1, bottom, bottomLeft);
                    // The inverted bottom-left corner supplies start and the top-left corner
                    // supplies end. Both pooled points go back to the pool once their y values are
                    // read.
                    start = (float) bottomLeft.y;
                    end = (float) topLeft.y;
                    PooledPoint.recycle(topLeft);
                    PooledPoint.recycle(bottomLeft);
                }
            }
        }
        computeTicks(start, end);
    }

    public void computeTicks(float start, float end) {
        AxisInfo axis = this.axisConfig;
        int labelCount = axis.labelCount;
        double range = Math.abs(end - start);
        // No labels wanted, a zero range or an infinite range gives an empty entries array and
        // entryCount 0, so no step is derived from them.
        if (labelCount == 0 || range <= 0.0d || Double.isInfinite(range)) {
            axis.entries = new float[0];
            axis.entryCount = 0;
            return;
        }

        double step = Dp.roundToSignificant(range / labelCount);
        // A configured minimum acts as a floor on the step.
        if (axis.hasMinimum) {
            double minStep = axis.minimum;
            if (step < minStep) {
                step = minStep;
            }
        }

        // magnitude is ten raised to the truncated log10 of the step. For example, step 70 gives
        // log10 1.85, which truncates to 1, so magnitude is 10; 70/10 = 7 > 5, so the step becomes
        // 100. Step 50 gives 5 and is kept.
        double magnitude = Dp.roundToSignificant(Math.pow(10.0d, (int) Math.log10(step)));
        if ((int) (step / magnitude) > 5) {
            step = Math.floor(magnitude * 10.0d);
        }

        double firstTick;
        // A zero step yields no ticks, which also stops the counting loop below from running
        // forever.
        if (step == 0.0d) {
            firstTick = 0.0d;
        } else {
            // Example: start 3, end 97, step 20 gives firstTick ceil(0.15)*20 = 20 and lastTick
            // floor(4.85)*20 = 80. The ticks are 20, 40, 60 and 80, so the count is 4.
            firstTick = Math.ceil(start / step) * step;
        }
        double lastTick;
        if (step == 0.0d) {
            lastTick = 0.0d;
        } else {
            lastTick = Math.floor(end / step) * step;
            if (lastTick != Double.POSITIVE_INFINITY) {
                // Step to the next representable double so the last tick is included
                double adjusted = lastTick + 0.0d;
                // Adding 0.0 turns -0.0 into +0.0. Incrementing the raw bits of a non-negative
                // value, or decrementing those of a negative one, both give the next larger
                // double.
                lastTick = Double.longBitsToDouble(Double.doubleToRawLongBits(adjusted) + (adjusted >= 0.0d ? 1L : -1L));
            }
        }

        int tickCount;
        if (step == 0.0d) {
            tickCount = 0;
        } else {
            tickCount = 0;
            // Ticks are counted with the same repeated addition used to fill them, so the count
            // matches the values written.
            for (double tick = firstTick; tick <= lastTick; tick += step) {
                tickCount++;
            }
        }
        axis.entryCount = tickCount;

        // The existing array is reused when it is large enough, so it can be longer than
        // entryCount; only the first entryCount slots are current.
        if (axis.entries.length < tickCount) {
            axis.entries = new float[tickCount];
        }

        for (int index = 0; index < tickCount; index++) {
            // -0.0 compares equal to 0.0, so a tick that lands on negative zero is stored as
            // positive zero.
            if (firstTick == 0.0d) {
                firstTick = 0.0d;
            }
            axis.entries[index] = (float) firstTick;
            firstTick += step;
        }

        // Sub-unit steps get enough decimals to show the step. For example, 0.25 gives ceil(0.60)
        // = 1 and 0.01 gives 2.
        if (step < 1.0d) {
            axis.decimals = (int) Math.ceil(-Math.log10(step));
        } else {
            axis.decimals = 0;
        }
    }
}
