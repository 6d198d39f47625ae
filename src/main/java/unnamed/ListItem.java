package unnamed;

/** The list item that a LabeledItem pairs with a label and an index. */
public interface ListItem {
}
