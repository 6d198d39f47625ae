// A small stand-in for MPAndroidChart (not served by any registry): only what this project calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/** A chart of lines through the entries of each data set, in the order the entries are given. */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    private Paint linePaint;
    private Paint fillPaint;
    private Paint valuePaint;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    /** Pixel positions of the set's entries: x0, y0, x1, y1, ... */
    private static float[] pixels(ILineDataSet set, Transformer trans) {
        int n = set.getEntryCount();
        float[] pts = new float[n * 2];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[2 * i] = e.getX();
            pts[2 * i + 1] = e.getY();
        }
        trans.pointValuesToPixel(pts);
        return pts;
    }

    /** The line through the pixel points, shaped by the set's mode. */
    private static Path linePath(ILineDataSet set, float[] p) {
        Path path = new Path();
        int n = p.length / 2;
        if (n == 0) {
            return path;
        }
        path.moveTo(p[0], p[1]);
        float intensity = set.getCubicIntensity();
        for (int i = 1; i < n; i++) {
            float px = p[2 * i - 2];
            float py = p[2 * i - 1];
            float cx = p[2 * i];
            float cy = p[2 * i + 1];
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(cx, py);
                    path.lineTo(cx, cy);
                    break;
                case HORIZONTAL_BEZIER: {
                    float midX = px + (cx - px) / 2f;
                    path.cubicTo(midX, py, midX, cy, cx, cy);
                    break;
                }
                case CUBIC_BEZIER: {
                    // Tangents from the neighbours (the ends use the point itself).
                    float ppx = i >= 2 ? p[2 * i - 4] : px;
                    float ppy = i >= 2 ? p[2 * i - 3] : py;
                    float nx = i + 1 < n ? p[2 * i + 2] : cx;
                    float ny = i + 1 < n ? p[2 * i + 3] : cy;
                    path.cubicTo(px + (cx - ppx) * intensity, py + (cy - ppy) * intensity,
                            cx - (nx - px) * intensity, cy - (ny - py) * intensity, cx, cy);
                    break;
                }
                default:
                    path.lineTo(cx, cy);
                    break;
            }
        }
        return path;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            float[] p = pixels(set, trans);
            Path path = linePath(set, p);
            if (set.isDrawFilledEnabled() && p.length >= 4) {
                float fillY = trans.pixelY(set.getFillFormatter().getFillLinePosition(set, this));
                Path fill = new Path(path);
                fill.lineTo(p[p.length - 2], fillY);
                fill.lineTo(p[0], fillY);
                fill.close();
                fillPaint.setColor(set.getFillColor());
                fillPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, fillPaint);
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, linePaint);
            // Each point is a solid disc, unlike the library, which by default also draws a hole
            // in the circle-hole colour inside it.
            if (set.isDrawCirclesEnabled()) {
                for (int i = 0; i < p.length / 2; i++) {
                    fillPaint.setColor(set.getColor(i));
                    canvas.drawCircle(p[2 * i], p[2 * i + 1], set.getCircleRadius(), fillPaint);
                }
            }
        }
    }

    /** The value text above each point. */
    @Override
    protected void drawValues(Canvas canvas) {
        float gap = Utils.convertDpToPixel(5f);
        // Values are drawn however many entries there are, unlike the library, which skips them
        // when the visible entries exceed the chart's maximum visible count.
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            ValueFormatter formatter = set.getValueFormatter();
            valuePaint.setTextSize(set.getValueTextSize());
            valuePaint.setColor(set.getValueTextColor());
            float lift = set.isDrawCirclesEnabled() ? set.getCircleRadius() + gap : gap;
            float[] p = pixels(set, trans);
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (!mViewPortHandler.isInBoundsX(p[2 * i])) {
                    continue;
                }
                canvas.drawText(formatter.getPointLabel(set.getEntryForIndex(i)), p[2 * i], p[2 * i + 1] - lift, valuePaint);
            }
        }
    }

    /** A selected point gets a vertical and a horizontal line through it. */
    @Override
    protected void drawHighlighted(Canvas canvas, Highlight[] highlights) {
        // Colour and width are fixed here, and the set's highlight colour, line width and
        // indicator switches are ignored, unlike the library, which takes them from each data set.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(255, 187, 115));
        paint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        for (Highlight h : highlights) {
            ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            float x = trans.pixelX(h.getX());
            float y = trans.pixelY(h.getY());
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), paint);
            canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, paint);
        }
    }
}
