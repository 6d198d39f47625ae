/*
 * Adds no members to BaseListener and serves only as a type marker.
 */
package unnamed;

public interface SmoothScrollMarker extends BaseListener {
}
