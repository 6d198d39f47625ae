/*
 * Holds a shared constant for the US locale.
 */
package unnamed;

import java.util.Locale;

public abstract class Locales {
    /**
     * Fixed locale, so formatting done with it does not change with the device locale.
     */
    public static final Locale US_LOCALE = Locale.US;
}
