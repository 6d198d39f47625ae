/*
 * Maps TripDetailsTab ordinals to switch case numbers 1 to 4. Each write is guarded, so a constant
 * missing at runtime leaves its slot at 0 instead of failing class initialization.
 */
package unnamed;

public abstract class TabIndexMap {
    public static final int[] $SwitchMap$unnamed$TripDetailsTab;

    static {
        int[] iArr = new int[TripDetailsTab.values().length];
        try {
            iArr[TripDetailsTab.Summary.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[TripDetailsTab.Graphs.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[TripDetailsTab.Laps.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[TripDetailsTab.Media.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TripDetailsTab = iArr;
    }
}
