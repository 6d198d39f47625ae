package unnamed;

/**
 * Kind is always ItemKind.MenuItem. The text and check fields are filled in after construction.
 */
public final class MenuEntry {

    public final ItemKind kind;
    public final int index;
    public String title;
    public String subtitle;
    public Integer titleRes;
    public boolean checkable;
    public boolean checked;

    public MenuEntry(int index) {
        this.kind = ItemKind.MenuItem;
        this.kind.getClass();
        this.index = index;
    }

}
