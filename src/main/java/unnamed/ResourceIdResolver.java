/*
 * Declares two lookups that turn a context plus a type or name string into an int resource id.
 */
package unnamed;

import android.content.Context;

public interface ResourceIdResolver {
    int findResourceId(Context context, String resourceType, boolean forceResolve);
    int findResourceIdByName(Context context, String resourceName);
}
