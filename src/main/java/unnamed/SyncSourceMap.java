/*
 * Builds at class load an int table indexed by SyncSource ordinal, giving GPX_IMPORT 1, DRIVE_SYNC
 * 2 and WEAR 3, with 0 for every other constant.
 */
package unnamed;

// Maps SyncSource ordinals to switch case numbers.
public abstract class SyncSourceMap {
    public static final int[] $SwitchMap$unnamed$SyncSource;

    static {
        int[] ordinals = new int[SyncSource.values().length];
        // Each assignment has its own NoSuchFieldError catch, so a constant missing at run time
        // leaves its slot 0 without skipping the others.
        try {
            ordinals[SyncSource.GPX_IMPORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SyncSource.DRIVE_SYNC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[SyncSource.WEAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$SyncSource = ordinals;
    }
}
