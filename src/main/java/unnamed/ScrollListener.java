/*
 * Two-callback contract: onScrollLimit ends with a boolean flag, and onScrollProgress takes four
 * ints.
 */
package unnamed;

public interface ScrollListener {
    void onScrollLimit(int left, int top, int right, boolean bottom);
    void onScrollProgress(int left, int top, int startX, int startY);
}
