package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

/**
 * Comparators merged into one class, kind picks the order: 17 and 18 order chart entries by x
 * (the downsampling in AppUtils). Other kinds are created by library copies (SpeedUtils'
 * objectCache, GoalRow) that are not joined to the program; comparing with them throws.
 */
public final class EntryComparator implements Comparator {
    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 17:
            case 18:
                return Float.compare(((Entry) first).getX(), ((Entry) second).getX());
            default:
                throw new UnsupportedOperationException("EntryComparator kind " + kind + " compares nothing here");
        }
    }
}
