package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Left Y-axis renderer of the statistics bar charts that also writes the axis title (e.g. the
 * unit) upright along the left edge, in the given colour, beside the value labels.
 */
public final class LabeledYAxisRenderer extends YAxisRenderer {
    public final String title;
    public final Paint titlePaint;

    public LabeledYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer transformer, String title, int color) {
        super(viewPortHandler, yAxis, transformer);
        this.title = title;
        this.titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.titlePaint.setColor(color);
        this.titlePaint.setTextAlign(Paint.Align.CENTER);
        this.titlePaint.setTextSize(yAxis.getTextSize());
    }

    @Override
    public void renderAxisLabels(Canvas canvas) {
        super.renderAxisLabels(canvas);
        if (!this.mYAxis.isEnabled() || this.title == null || this.title.isEmpty()) {
            return;
        }
        float x = this.titlePaint.getTextSize();
        float y = this.mViewPortHandler.getContentRect().centerY();
        canvas.save();
        canvas.rotate(-90.0f, x, y);
        canvas.drawText(this.title, x, y, this.titlePaint);
        canvas.restore();
    }
}
