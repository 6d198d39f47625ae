package unnamed;

/** Sent by MainFragment after each tab change: whether the record tab is the one now shown. */
public final class PageSelected {
    public final boolean recordSelected;

    public PageSelected(boolean recordSelected) {
        this.recordSelected = recordSelected;
    }
}
