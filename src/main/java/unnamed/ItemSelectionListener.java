package unnamed;

/**
 * An interface for listening to item selection events.
 */
public interface ItemSelectionListener {
    /**
     * Called when an item is selected.
     *
     * @param item     The selected item.
     * @param position The position of the selected item.
     */
    void onItemSelected(SelectableItem item, int position);
}
