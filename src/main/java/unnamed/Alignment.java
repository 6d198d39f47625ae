/*
 * Four alignment choices; NONE is declared first, so its ordinal is 0.
 */
package unnamed;

public enum Alignment {
    NONE,
    START,
    END,
    CENTER
}
