/*
 * Maps each LazyThreadSafetyMode ordinal to a case number: SYNCHRONIZED 1, PUBLICATION 2, NONE 3.
 * The array is sized by values().length, so any other constant keeps 0. Each NoSuchFieldError
 * catch skips a constant that is missing at run time instead of failing class initialization.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

public abstract class LazyModeSwitchMap {
    // Switch indices for LazyThreadSafetyMode constants
    public static final int[] $SwitchMap$unnamed$LazyThreadSafetyMode;

    static {
        int[] mapping = new int[LazyThreadSafetyMode.values().length];
        try {
            mapping[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LazyThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LazyThreadSafetyMode = mapping;
    }
}
