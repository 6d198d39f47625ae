/*
 * Position over an ArrayList, with hasNext true while position is below the list's size; the list
 * constructor uses the given list itself.
 */
package unnamed;

import java.util.ArrayList;

public final class ListCursor {
    public final ArrayList items;
    public int position;

    public ListCursor() {
        this.items = new ArrayList();
        this.position = 0;
    }

    public boolean hasNext() {
        return this.position < this.items.size();
    }

    public ListCursor(ArrayList arrayList) {
        this.items = arrayList;
    }
}
