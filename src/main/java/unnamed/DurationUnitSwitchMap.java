/*
 * Builds a lookup table, indexed by TimeUnitLabel ordinal, that gives DAY to MILLISECOND the case
 * numbers 1 to 5; any constant not assigned keeps 0.
 */
package unnamed;

public abstract class DurationUnitSwitchMap {
    // Maps TimeUnitLabel ordinals to switch case labels.
    public static final int[] $SwitchMap$unnamed$DurationUnit;

    static {
        int[] map = new int[TimeUnitLabel.values().length];
        // Each store has its own catch, so a missing constant leaves only its slot at 0 and the
        // class still initializes.
        try {
            map[TimeUnitLabel.DAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TimeUnitLabel.HOUR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[TimeUnitLabel.MINUTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[TimeUnitLabel.SECOND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[TimeUnitLabel.MILLISECOND.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DurationUnit = map;
    }
}
