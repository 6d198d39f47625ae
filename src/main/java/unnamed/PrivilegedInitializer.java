/*
 * Wraps PrivilegedActions.initialize() as a PrivilegedExceptionAction so
 * AccessController.doPrivileged can run it and return its result.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

public final class PrivilegedInitializer implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws IllegalAccessException {
        return PrivilegedActions.initialize();
    }
}
