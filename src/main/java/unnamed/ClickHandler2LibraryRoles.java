package unnamed;

/**
 * Library-internal roles of the R8-merged class ClickHandler2, moved here verbatim (whole lines,
 * unchanged) because they need library internals that no served version has and nothing in the
 * app creates them. This file is kept out of the build (see the README).
 *
 * Role here: kind 3, appcompat ToolbarWidgetWrapper's home/navigation click (its constructor builds
 * an ActionMenuItem from the wrapper's package-private toolbar/title fields, and the click reads its
 * window callback and menuPrepared flag). Nothing in the app builds ClickHandler2 kind 3.
 */
public class ClickHandler2LibraryRoles {

    // ---- moved from ClickHandler2.java lines 88-97 (numbering before the move)
            case 3:
                ToolbarWrapper toolbarWrapper = (ToolbarWrapper) obj2;
                Window.Callback callback = toolbarWrapper.windowCallback;
                // The item is delivered with feature id 0, and only after the menu has been
                // prepared.
                if (callback != null && toolbarWrapper.menuPrepared) {
                    callback.onMenuItemSelected(0, (ToolbarMenuItem) obj);
                    return;
                }
                return;
    // ---- moved from ClickHandler2.java lines 206-224 (numbering before the move)
    public ClickHandler2LibraryRoles(ToolbarWrapper toolbarWrapper) {
        this.kind = 3;
        this.target = toolbarWrapper;
        Context context = toolbarWrapper.toolbar.getContext();
        CharSequence charSequence = toolbarWrapper.title;
        ToolbarMenuItem menuItem = new ToolbarMenuItem();
        // 4096 is KeyEvent.META_CTRL_ON, used as the modifier for both shortcut types.
        menuItem.numericModifiers = 4096;
        menuItem.alphabeticModifiers = 4096;
        menuItem.iconTintList = null;
        menuItem.iconTintMode = null;
        menuItem.hasIconTint = false;
        menuItem.hasIconTintMode = false;
        menuItem.flags = 16;
        menuItem.context = context;
        menuItem.title = charSequence;
        this.payload = menuItem;
    }

}
