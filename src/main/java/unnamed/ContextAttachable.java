/*
 * Declares a single callback through which an object receives an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextAttachable {
    void attachContext(Context context);
}
