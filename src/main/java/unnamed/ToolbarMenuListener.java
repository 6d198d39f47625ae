package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/** Hands toolbar menu clicks to the screen's onMenuItemClick. kind is -1 for every caller. */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final MenuItemClickListener target;
    public final int kind;

    public ToolbarMenuListener(MenuItemClickListener target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return target.onMenuItemClick(item);
    }
}
