/*
 * Contract for an object attached to an AppCompat menu with a context and MenuBuilder. It reports
 * its id and availability and takes submenu events, a callback, the active flag and item
 * selection. Its state can be saved and restored as a Parcelable.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

public interface PanelStateController {
    void attach(Context context, MenuBuilder panel);

    int getId();

    boolean handleEvent(SubMenuBuilder event);

    boolean isAvailable(MenuItemImpl item);

    boolean isEnabled();

    boolean isSupported(MenuItemImpl item);

    void restoreState(Parcelable state);

    Parcelable saveState();

    void setActive(boolean active);

    void setListener(MenuPresenter.Callback listener);

    void setSelectedItem(MenuBuilder item, boolean selected);
}
