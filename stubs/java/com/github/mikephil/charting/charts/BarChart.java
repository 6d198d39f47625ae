// A small stand-in for MPAndroidChart (not served by any registry): only what this project calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/** A chart of vertical bars, one per entry, from zero up (or down) to the entry's y. */
public class BarChart extends BarLineChartBase<BarData> {
    private Paint barPaint;
    private Paint valuePaint;
    private final RectF barRect = new RectF();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The X range reaches half a bar beyond the first and last bar so that they show whole. */
    @Override
    protected void calcMinMax() {
        // Unlike MPAndroidChart, whose BarChart widens the x range by half a bar only after
        // setFitBars(true), this stub always widens it.
        super.calcMinMax();
        float half = mData.getBarWidth() / 2f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
    }

    public BarData getBarData() {
        return mData;
    }

    /** The pixel rectangle of a bar. */
    private RectF barBounds(Transformer trans, BarEntry e, float barWidth) {
        float half = barWidth / 2f;
        // Each entry is drawn as one bar from 0 to its y. MPAndroidChart splits stacked entries
        // into segments; this stub gives them no segments.
        float[] pts = {e.getX() - half, e.getY(), e.getX() + half, 0f};
        trans.pointValuesToPixel(pts);
        barRect.set(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]));
        return barRect;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float barWidth = mData.getBarWidth();
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                RectF r = barBounds(trans, set.getEntryForIndex(i), barWidth);
                if (r.right < mViewPortHandler.contentLeft() || r.left > mViewPortHandler.contentRight()) {
                    continue;
                }
                barPaint.setColor(set.getColor(i));
                canvas.drawRect(r, barPaint);
            }
        }
    }

    /** The value text above a bar (below it for a negative value). */
    @Override
    protected void drawValues(Canvas canvas) {
        float barWidth = mData.getBarWidth();
        float gap = Utils.convertDpToPixel(4.5f);
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            ValueFormatter formatter = set.getValueFormatter();
            valuePaint.setTextSize(set.getValueTextSize());
            valuePaint.setColor(set.getValueTextColor());
            float textHeight = Utils.calcTextHeight(valuePaint, "8");
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                RectF r = barBounds(trans, e, barWidth);
                float x = r.centerX();
                if (!mViewPortHandler.isInBoundsX(x)) {
                    continue;
                }
                float y = e.getY() >= 0 ? r.top - gap : r.bottom + gap + textHeight;
                canvas.drawText(formatter.getBarLabel(e), x, y, valuePaint);
            }
        }
    }

    /** A selected bar is covered with translucent black. */
    @Override
    protected void drawHighlighted(Canvas canvas, Highlight[] highlights) {
        // The highlight here is always black at alpha 120. MPAndroidChart takes the colour and
        // alpha from the data set's highlight settings, whose defaults these match.
        Paint shade = new Paint();
        shade.setColor(Color.BLACK);
        shade.setAlpha(120);
        for (Highlight h : highlights) {
            IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) {
                continue;
            }
            for (BarEntry e : set.getEntriesForXValue(h.getX())) {
                canvas.drawRect(barBounds(getTransformer(set.getAxisDependency()), e, mData.getBarWidth()), shade);
            }
        }
    }
}
