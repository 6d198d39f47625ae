/*
 * Abstract base type that is both a Map.Entry and Comparable, adding nothing else.
 */
package unnamed;

import java.util.Map;

public abstract class ComparableEntry implements Map.Entry, Comparable {
}
