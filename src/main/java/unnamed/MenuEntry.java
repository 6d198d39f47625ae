/*
 * Holds one menu item's id, texts, icon resource and check state; kind is always
 * ItemKind.MenuItem.
 */
package unnamed;

public final class MenuEntry {

    public final ItemKind kind;
    public final int id;
    public String title;
    public String description;
    public int iconRes;
    public boolean checkable;
    public boolean checked;

    public MenuEntry(int id) {
        this.kind = ItemKind.MenuItem;
        this.kind.getClass();
        this.id = id;
    }

}
