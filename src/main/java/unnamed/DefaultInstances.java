/*
 * Holds one shared JsonSerializer, created when the class first loads.
 */
package unnamed;

public abstract class DefaultInstances {
    public static final JsonSerializer defaultInstance = new JsonSerializer();
}
