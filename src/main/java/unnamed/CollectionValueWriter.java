/*
 * Writes collection values to a u93 destination, with mode choosing the format. Mode 0 joins an
 * iterator's values into one output, mode 1 spreads a table of keyed sets into one output per
 * value, and any other mode, or the other method, defers to the e93 behaviour.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class CollectionValueWriter extends e93 {
    public final int mode;

    public CollectionValueWriter(String fieldName, Class fieldClass, boolean nullable, boolean isList, int mode) {
        super(fieldName, fieldClass, nullable, isList);
        this.mode = mode;
    }

    @Override
    public void a(Iterator iterator, u93 dest) {
        switch (this.mode) {
            case 0: {
                // An empty iterator writes nothing, a single value is passed as itself, and
                // several are joined, so 1, 2, 3 becomes "[1,2,3]".
                if (!iterator.hasNext()) return;
                Object object = iterator.next();
                if (iterator.hasNext()) {
                    StringBuilder sb = new StringBuilder("[");
                    sb.append(object);
                    do {
                        sb = sb.append(',').append(iterator.next());
                    } while (iterator.hasNext());
                    dest.a(this.a, sb.append(']').toString());
                } else {
                    dest.a(this.a, object);
                }
                return;
            }
        }
        super.a(iterator, dest);
    }

    @Override
    public void b(Object object, u93 dest) {
        switch (this.mode) {
            case 1: {
                hb3 multimap = (hb3) object;
                if (multimap != null) {
                    eb3 entries = multimap.a.n;
                    entries.getClass();
                    int i = 0;
                    // Walks storage.l from index entries.a() for entries.b() - entries.a()
                    // entries. Keys are cast to String and values to Set. A key whose set is empty
                    // is still written once, with null, and a key with values is written once per
                    // value.
                    while (i < entries.b() - entries.a()) {
                        if (i >= entries.b() - entries.a()) {
                            xc0.h();
                            return;
                        }
                        fb3 storage = entries.m;
                        int index = entries.a() + i;
                        i++;
                        Map.Entry entry = (Map.Entry) storage.l[index];
                        if (!((Set) entry.getValue()).isEmpty()) {
                            for (Object value : (Set) entry.getValue()) {
                                dest.a((String) entry.getKey(), value);
                            }
                            continue;
                        }
                        dest.a((String) entry.getKey(), null);
                    }
                }
                return;
            }
            default:
                super.b(object, dest);
                return;
        }
    }
}
