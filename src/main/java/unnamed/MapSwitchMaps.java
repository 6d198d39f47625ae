package unnamed;

/**
 * Enum switch tables of the record map's observers (MapCallback): ordinal -> case number, 0 for
 * values without a case.
 */
public final class MapSwitchMaps {
    /** 1 DISABLED, 2 NOT_REQUIRED, 3 ACQUIRING (the user circle greyed out), 5 ACQUIRED. */
    public static final int[] $SwitchMap$unnamed$LocationStatus = new int[LocationStatus.values().length];
    /** 1 NONE, 2 POOR, 3 MODERATE, 4 GOOD, 5 GREAT (OFF has no case). */
    public static final int[] $SwitchMap$unnamed$AccuracyBucket = new int[AccuracyBucket.values().length];

    static {
        $SwitchMap$unnamed$LocationStatus[LocationStatus.DISABLED.ordinal()] = 1;
        $SwitchMap$unnamed$LocationStatus[LocationStatus.NOT_REQUIRED.ordinal()] = 2;
        $SwitchMap$unnamed$LocationStatus[LocationStatus.ACQUIRING.ordinal()] = 3;
        $SwitchMap$unnamed$LocationStatus[LocationStatus.ACQUIRED.ordinal()] = 5;
        $SwitchMap$unnamed$AccuracyBucket[AccuracyBucket.NONE.ordinal()] = 1;
        $SwitchMap$unnamed$AccuracyBucket[AccuracyBucket.POOR.ordinal()] = 2;
        $SwitchMap$unnamed$AccuracyBucket[AccuracyBucket.MODERATE.ordinal()] = 3;
        $SwitchMap$unnamed$AccuracyBucket[AccuracyBucket.GOOD.ordinal()] = 4;
        $SwitchMap$unnamed$AccuracyBucket[AccuracyBucket.GREAT.ordinal()] = 5;
    }

    private MapSwitchMaps() {
    }
}
