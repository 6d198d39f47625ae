/*
 * Finds the FieldType whose getId() equals the given id by a linear scan of
 * FieldType.getEntries(), and returns FieldType.UNKNOWN when no entry matches.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ActivityTypeResolver {
    public static FieldType fromId(int id) {
        Object obj;
        List entries = FieldType.getEntries();
        Iterator it = entries.iterator();
        while (true) {
            // obj is reset to null on every pass, so if the iterator runs out it stays null and
            // the return maps it to UNKNOWN.
            obj = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (((FieldType) next).getId() == id) {
                obj = next;
                break;
            }
        }
        FieldType activityType = (FieldType) obj;
        return activityType == null ? FieldType.UNKNOWN : activityType;
    }
}
