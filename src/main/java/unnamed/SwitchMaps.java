package unnamed;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * Enum switch tables of the record screen's observers (TripTrackingObserver): ordinal -> case
 * number, 0 for values without a case.
 */
public final class SwitchMaps {
    /** 1 UNKNOWN and 2 NOT_OPTIMIZED hide the battery warning; OPTIMIZED shows it. */
    public static final int[] $SwitchMap$unnamed$BatteryOptimizationState = new int[BatteryOptimizationState.values().length];
    /** 1 DISABLED, 2 NOT_REQUIRED, 3 ACQUIRED, 4 ACQUIRING. */
    public static final int[] $SwitchMap$unnamed$LocationStatus = new int[LocationStatus.values().length];
    /** 1 recording, 2 PAUSED, 3 AUTO_PAUSED, 4 STOPPED, 5 TOO_SHORT. */
    public static final int[] $SwitchMap$quanovex$biz$gpstrack$db$types$TripRecord$RecordState = new int[TripRecord.RecordState.values().length];

    static {
        $SwitchMap$unnamed$BatteryOptimizationState[BatteryOptimizationState.UNKNOWN.ordinal()] = 1;
        $SwitchMap$unnamed$BatteryOptimizationState[BatteryOptimizationState.NOT_OPTIMIZED.ordinal()] = 2;
        $SwitchMap$unnamed$LocationStatus[LocationStatus.DISABLED.ordinal()] = 1;
        $SwitchMap$unnamed$LocationStatus[LocationStatus.NOT_REQUIRED.ordinal()] = 2;
        $SwitchMap$unnamed$LocationStatus[LocationStatus.ACQUIRED.ordinal()] = 3;
        $SwitchMap$unnamed$LocationStatus[LocationStatus.ACQUIRING.ordinal()] = 4;
        int[] states = $SwitchMap$quanovex$biz$gpstrack$db$types$TripRecord$RecordState;
        states[TripRecord.RecordState.STARTED.ordinal()] = 1;
        states[TripRecord.RecordState.RESUMED.ordinal()] = 1;
        states[TripRecord.RecordState.AUTO_RESUMED.ordinal()] = 1;
        states[TripRecord.RecordState.PAUSED.ordinal()] = 2;
        states[TripRecord.RecordState.AUTO_PAUSED.ordinal()] = 3;
        states[TripRecord.RecordState.STOPPED.ordinal()] = 4;
        states[TripRecord.RecordState.TOO_SHORT.ordinal()] = 5;
    }

    private SwitchMaps() {
    }
}
