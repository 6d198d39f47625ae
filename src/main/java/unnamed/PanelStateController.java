package unnamed;

import android.content.Context;
import android.os.Parcelable;

/**
 * Contract for a menu panel presenter. The value saveState returns is what restoreState later
 * takes back.
 */
public interface PanelStateController {
    void attach(Context context, ActionMenu panel);

    int getId();

    boolean handleEvent(SubActionMenu event);

    boolean isAvailable(MenuItemData item);

    boolean isEnabled();

    boolean isSupported(MenuItemData item);

    void restoreState(Parcelable state);

    Parcelable saveState();

    void setActive(boolean active);

    void setListener(PanelListener listener);

    void setSelectedItem(ActionMenu item, boolean selected);
}
