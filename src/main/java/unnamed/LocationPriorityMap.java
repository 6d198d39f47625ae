/*
 * Builds a table once, at class load, from each LocationPriority ordinal to a fixed case number
 * from 1 to 4, so switches can use these numbers instead of raw ordinals.
 */
package unnamed;

public abstract class LocationPriorityMap {
    // Maps LocationPriority ordinals to switch case indices
    public static final int[] priorityIndex;

    static {
        // Constants not listed stay 0, which no case uses. Each NoSuchFieldError catch lets the
        // table still build if a constant is absent at run time.
        int[] indices = new int[LocationPriority.values().length];
        try {
            indices[LocationPriority.HIGH_ACCURACY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LocationPriority.BALANCED_POWER_ACCURACY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LocationPriority.LOW_POWER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[LocationPriority.NO_POWER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        priorityIndex = indices;
    }
}
