package unnamed;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Adds no behaviour of its own. Everything comes from ChartData with the given array.
 */
public final class BiArrayGroup extends ChartData {
    public BiArrayGroup(IDataSet[] elements) {
        super(elements);
    }
}
