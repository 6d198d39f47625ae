package unnamed;

/** An item that ItemSelectionListener is told has been selected. */
public interface SelectableItem {
}
