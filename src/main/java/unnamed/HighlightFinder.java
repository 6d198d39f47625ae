/*
 * Finds the chart entry that a touch point should highlight. getHighlight converts the touch
 * position to chart values with the left-axis transformer. It collects the entries of each
 * highlight-enabled data set at that value, or failing that at the closest entry's value, and
 * converts each to pixel coordinates. It then keeps the axis whose entries lie vertically nearer
 * the touch. Of those, it returns the entry nearest in straight-line pixel distance, as long as it
 * is within the chart's maximum highlight distance.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class HighlightFinder implements HighlightProvider {

    public final ChartHost chart;
    /**
     * Reused by every getHighlight call and cleared at its start, so its contents stay valid only
     * until the next call and calls must not overlap.
     */
    public final ArrayList highlightBuffer = new ArrayList<>();

    public HighlightFinder(ChartHost chart) {
        this.chart = chart;
    }

    @Override
    public HighlightPoint getHighlight(float x, float y) {
        final AxisDependency left = AxisDependency.LEFT;
        PointTransformer transformer = chart.getTransformer(left);
        // The pooled point receives the converted touch value and is recycled right after x is
        // read.
        PooledPoint viewPos = PooledPoint.obtain(0.0, 0.0);
        transformer.getValuesByTouchPoint(x, y, viewPos);
        float touchX = (float) viewPos.x;
        PooledPoint.recycle(viewPos);
        ArrayList<HighlightPoint> highlights = this.highlightBuffer;
        highlights.clear();
        ChartDataModel data = getChartData();
        if (data != null) {
            int dataCount = data.getDataSetCount();
            for (int i = 0; i < dataCount; i++) {
                BiElement dataSet = data.getDataSetByIndex(i);
                // extract all y-values from all DataSets at the touched x-value
                if (dataSet.highlightEnabled) {
                    XRounding type = XRounding.CLOSEST;
                    ArrayList<Entry> entries = dataSet.getEntriesForXValue(touchX);
                    if (entries.size() == 0) {
                        // Try to find closest x-value and take all entries for that x-value
                        final Entry closest = dataSet.getEntryForXValue(
                                touchX, Float.NaN, type);
                        if (closest != null) {
                            entries = dataSet.getEntriesForXValue(closest.n);
                        }
                    }
                    // A data set that still has no entries, including one where no closest entry
                    // was found, adds no highlights.
                    if (entries.size() == 0) continue;
                        ArrayList<HighlightPoint> highlightList = new ArrayList<>();
                        for (Entry entry : entries) {
                                // get the pixel position
                                PointTransformer entryTransformer = chart.getTransformer(dataSet.axisDependency);
                                // The transformer's shared buffer is overwritten for each entry
                                // and converted in place, so its two values are read back at once.
                                float[] points = (float[]) entryTransformer.pointBuffer;
                                points[0] = entry.n;
                                points[1] = entry.a();
                                entryTransformer.pointValuesToPixel(points);
                                final PooledPoint pixels = PooledPoint.obtain(points[0], points[1]);
                                // Each highlight records the data set index i and that set's axis,
                                // which the axis choice below filters on.
                                highlightList.add(new HighlightPoint(entry.n, entry.a(), (float) pixels.x, (float) pixels.y, i, dataSet.axisDependency));
                        }
                        highlights.addAll(highlightList);
                }
            }
        }
        if (highlights.isEmpty()) return null;
        AxisDependency closestAxis = left;
        // Ties go to RIGHT: with both axes 12 px away, RIGHT is chosen. An axis with no highlights
        // scores Float.MAX_VALUE, so if every highlight is on one axis, that axis wins.
        if (getMinDistance(highlights, y, left) >= getMinDistance(highlights, y, AxisDependency.RIGHT)) {
            closestAxis = AxisDependency.RIGHT;
        }
        // The limit shrinks to each accepted distance, so the loop ends on the nearest highlight:
        // with a limit of 50 and distances 30, 20 and 40 it returns the one at 20. A highlight
        // exactly at the limit is not taken, and if none is closer the result is null.
        float maxHighlightDistance = chart.getMaxHighlightDistance();
        HighlightPoint closest = null;
        for (int i = 0; i < highlights.size(); i++) {
            HighlightPoint high = highlights.get(i);

            if (closestAxis == null || high.axis == closestAxis) {
                float dist = getDistance(x, y, high.xPixel, high.yPixel);
                if (dist < maxHighlightDistance) {
                    closest = high;
                    maxHighlightDistance = dist;
                }
            }
        }
        return closest;
    }

    public float getDistance(float x1, float y1, float x2, float y2) {
        // Euclidean pixel distance; for (0,0) and (3,4) it is 5.
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    /**
     * Only the vertical gap between the touch and each highlight on the given axis counts; returns
     * Float.MAX_VALUE when that axis has none.
     */
    public static float getMinDistance(ArrayList highs, float curY, AxisDependency axis) {
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < highs.size(); i++) {
            HighlightPoint high = (HighlightPoint) highs.get(i);
            if (high.axis == axis) {
                float tempDistance = Math.abs(high.yPixel - curY);
                if (tempDistance < distance) {
                    distance = tempDistance;
                }
            }
        }
        return distance;
    }

    public ChartDataModel getChartData() {
        // May be null, and getHighlight then returns null.
        return chart.getChartData();
    }
}
