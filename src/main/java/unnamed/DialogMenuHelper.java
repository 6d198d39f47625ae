/*
 * Shows a menu in a dialog and sends the dialog's events back to the menu and its list presenter.
 * A click maps its position through the presenter's adapter to a MenuItem and performs it;
 * dismissal tells the presenter that all menus are closing, and closing the menu dismisses the
 * dialog. The key listener follows a menu or back key from its first down event to an uncancelled
 * up before it closes anything, and passes every other key to the menu's shortcuts. All three
 * fields must be set before any callback fires.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

public final class DialogMenuHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuCloseCallback {
    public SubActionMenu menu;
    public MenuListPresenter presenter;
    public DialogDelegate dialog;

    @Override
    public final void onCloseMenu(ActionMenu menu, boolean allMenusAreClosing) {
        // Ignores closes of other menus unless every menu is closing.
        if (!allMenusAreClosing && menu != this.menu) {
            return;
        }
        BaseDialog dialogToDismiss = this.dialog;
        if (dialogToDismiss != null) {
            dialogToDismiss.dismiss();
        }
    }

    @Override
    public final boolean onOpenSubMenu(ActionMenu subMenu) {
        return false;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionMenu menu = this.menu;
        MenuListPresenter presenter = this.presenter;
        // The adapter is created on first click, so positions resolve even if the list was never
        // built here.
        if (presenter.adapter == null) {
            presenter.adapter = new MenuListAdapter(presenter);
        }
        MenuItem mo = presenter.adapter.getItem(which);
        menu.performItemAction(mo, null, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.presenter.onCloseMenu(this.menu, true);
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        ActionMenu menu = this.menu;
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            // Tracking starts only on the first ACTION_DOWN (action 0, repeat count 0), so
            // held-key repeats don't restart it.
            if (event.getAction() == 0 && event.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decor = window.getDecorView();
                    if (decor != null) {
                        KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                        if (ds != null) {
                            ds.startTracking(event, this);
                            return true;
                        }
                    }
                }
            } else if (event.getAction() == 1 && !event.isCanceled()) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decor = window.getDecorView();
                    if (decor != null) {
                        KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                        if (ds != null && ds.isTracking(event)) {
                            menu.close(true);
                            dialog.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        // Reached for other keys, or when no window, decor view or dispatcher state exists; the
        // menu then tries the key as a shortcut.
        return menu.performShortcut(keyCode, event, 0);
    }
}
