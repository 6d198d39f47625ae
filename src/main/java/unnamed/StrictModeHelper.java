/*
 * Reports a fragment-reuse violation. checkFragmentReuse logs the violation at debug level when
 * androidx.fragment.app.d.K(3) is true. It then walks from the fragment along each H link, calling
 * u() on every fragment whose C() is true. notifyParents returns DEFAULT however long the chain
 * is.
 */
package unnamed;

import android.util.Log;

public abstract class StrictModeHelper {
    public static final StrictModePolicy NO_OP_LISTENER = StrictModePolicy.DEFAULT;

    public static StrictModePolicy notifyParents(androidx.fragment.app.b fragment) {
        // The loop ends when H is null, so a null fragment returns at once.
        while (fragment != null) {
            if (fragment.C()) {
                fragment.u();
            }
            fragment = fragment.H;
        }
        return NO_OP_LISTENER;
    }

    public static void logStrictModeViolation(StrictModeViolation violation) {
        if (androidx.fragment.app.d.K(3)) {
            Log.d("FragmentManager", "StrictMode violation in ".concat(violation.fragment.getClass().getName()), violation);
        }
    }

    public static final void checkFragmentReuse(androidx.fragment.app.b fragment, String previousId) {
        logStrictModeViolation(new ReuseViolation(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousId));
        notifyParents(fragment);
        StrictModeFlag flag = StrictModeFlag.PENALTY_LOG;
    }
}
