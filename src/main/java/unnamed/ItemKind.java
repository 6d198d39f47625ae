package unnamed;

/** Kinds of rows in the More menu list (NavigationRecyclerAdapter view types). */
public enum ItemKind {
    MenuItem
}
