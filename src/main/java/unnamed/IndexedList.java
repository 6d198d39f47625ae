/*
 * A List that also marks RandomAccess and adds subListAt, which returns another IndexedList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {
    IndexedList subListAt(int i);
}
