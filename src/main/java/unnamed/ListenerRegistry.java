/*
 * Holds a volatile singleton reference and a copy-on-write listener list. requireEmpty throws an
 * error built from the iterator whenever the given list has any element.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public static volatile ListenerRegistry instance;
    public CopyOnWriteArrayList listeners;

    public static void requireEmpty(List str) {
        Iterator ite = str.iterator();
        if (ite.hasNext()) {
            throw StringHelper.unexpectedElement(ite);
        }
    }
}
