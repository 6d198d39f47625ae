/*
 * Callback interface with one method, given the clicked menu item and returning a boolean.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemClickListener {
    boolean onMenuItemClick(MenuItem menuItem);
}
