package unnamed;

/**
 * A paged list screen, as LoadMoreScrollListener sees it: the number of items that exist in all,
 * and a request to load the next page.
 */
public interface MenuClickCallback {
    /** Loads the next page and appends it to the list. */
    void loadMore();

    /** Number of items in all pages (not only the loaded ones). */
    int getTotalCount();
}
