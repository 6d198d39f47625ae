/*
 * Mutable holder for a RecyclerView together with its visible range, scroll offset and dirty flag.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollState {
    public RecyclerView recyclerView;
    public int lastVisible;
    public int firstVisible;
    public int scrollOffset;
    public boolean dirty;
}
