/*
 * Maps each FieldType constant, indexed by its ordinal, to a case number from 1 to 12 in the
 * listed order; constants that are not listed keep 0.
 */
package unnamed;

public abstract class StatisticTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$StatisticType;

    static {
        // Sized by the constants present at runtime, so every ordinal is a valid index.
        int[] mapping = new int[FieldType.values().length];
        try {
            // Each assignment has its own catch. If a named constant is absent at runtime,
            // NoSuchFieldError leaves its slot at 0 and the rest are still filled, instead of
            // class initialization failing. For example, SPEED gets 3 whatever its ordinal is.
            mapping[FieldType.DURATION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FieldType.DISTANCE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FieldType.SPEED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FieldType.PACE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FieldType.CALORIES.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FieldType.SAVED_CO.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FieldType.COINS_GAINED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FieldType.CURRENT_GPS_ALTITUDE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FieldType.ELEVATION_GAIN.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FieldType.ELEVATION_LOST.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FieldType.SUNSET_TIME.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[FieldType.HYDRATION.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        // Published only after all slots are filled.
        $SwitchMap$unnamed$StatisticType = mapping;
    }
}
