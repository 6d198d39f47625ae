/*
 * Immutable holder pairing a ListItem with a display label and an integer index.
 */
package unnamed;

public final class LabeledItem {
    public final int index;

    public final String label;

    public final ListItem item;

    public LabeledItem(ListItem item, String label, int index) {
        this.index = index;
        this.item = item;
        this.label = label;
    }
}
