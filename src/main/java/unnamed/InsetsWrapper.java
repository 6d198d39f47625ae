/*
 * WindowInsetsBase subclass that passes its InsetsCompat and platform WindowInsets straight to the
 * superclass.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsWrapper extends WindowInsetsBase {
    public InsetsWrapper(InsetsCompat insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
    }
}
