/*
 * Mutable holder for one Android Cursor reference, initially null.
 */
package unnamed;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
