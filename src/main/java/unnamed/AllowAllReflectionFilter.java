/*
 * Reflective-access check whose canAccess returns true for every object and member.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public final class AllowAllReflectionFilter extends ReflectiveAccessCheck {
    @Override
    public final boolean canAccess(final Object thisObject, final AccessibleObject member) {
        return true;
    }
}
