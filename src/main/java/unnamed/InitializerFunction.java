/*
 * Lazily creates a LocationPermissionHelper for the LocationPermissionFragment held as target,
 * whatever kind holds.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** Lazy initializers. kind 5: the location-permission helper of a LocationPermissionFragment. */
public final class InitializerFunction implements Function0 {
    public final int kind;
    public final Object target;

    public InitializerFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // target must be a LocationPermissionFragment, or the cast throws ClassCastException.
        LocationPermissionFragment fragment = (LocationPermissionFragment) target;
        // The same fragment is passed as both constructor arguments.
        return new LocationPermissionHelper(fragment, fragment);
    }
}
