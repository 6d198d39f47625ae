package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * One comparator for several element types: mode decides both the type the arguments are cast to
 * and the ordering. Passing the wrong type for a mode throws ClassCastException.
 */
public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        int mode = this.mode;
        int result = 0;

        switch (mode) {
            case 0: {
                // MODE_DATE_DESC: compare lastModified (newest first)
                File a = (File) first;
                File b = (File) second;
                result = Long.compare(b.lastModified(), a.lastModified());
                break;
            }
            case 1: {
                // MODE_ALPHA_DESC: compare names descending
                File a = (File) first;
                File b = (File) second;
                result = b.getName().compareTo(a.getName());
                break;
            }
            case 2: {
                // MODE_ALPHA_PREFIX: compare by prefix (first N chars)
                File a = (File) first;
                File b = (File) second;
                // Both names must be at least prefixLength characters long, or substring throws.
                // The prefix is the crash report event file name: "event" and a 10-digit counter.
                int n = "event".length() + 10;
                String aPrefix = a.getName().substring(0, n);
                String bPrefix = b.getName().substring(0, n);
                result = aPrefix.compareTo(bPrefix);
                break;
            }
            case 3: {
                // MODE_BYTE_ARRAY: compare byte arrays
                byte[] a = (byte[]) first;
                byte[] b = (byte[]) second;
                // A shorter array always sorts first; equal lengths compare by the first differing
                // signed byte, so -1 sorts before 1.
                if (a.length != b.length) {
                    result = a.length - b.length;
                    break;
                }
                for (int i = 0; i < a.length; i++) {
                    if (a[i] != b[i]) {
                        result = a[i] - b[i];
                        break;
                    }
                }
                break;
            }
            case 10: {
                // The sport picker's list of all sports, by sport name.
                SportListItem a = (SportListItem) first;
                SportListItem b = (SportListItem) second;
                result = a.title.compareTo(b.title);
                break;
            }
        }

        return result;
    }
}
