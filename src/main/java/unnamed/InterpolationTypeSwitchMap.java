/*
 * Maps each LineDataSet.Mode ordinal to a case number from 1 to 4 for switch statements over chart
 * line modes. Entries left at 0 match no case.
 */
package unnamed;

import com.github.mikephil.charting.data.LineDataSet;

public abstract class InterpolationTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$InterpolationType = new int[LineDataSet.Mode.values().length];

    static {
        // Each entry sits in its own try block, so a mode missing at run time, which raises
        // NoSuchFieldError, skips only that one entry.
        try {
            $SwitchMap$unnamed$InterpolationType[LineDataSet.Mode.LINEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InterpolationType[LineDataSet.Mode.STEPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InterpolationType[LineDataSet.Mode.CUBIC_BEZIER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$InterpolationType[LineDataSet.Mode.HORIZONTAL_BEZIER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
