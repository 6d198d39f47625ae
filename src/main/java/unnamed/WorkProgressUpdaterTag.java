/*
 * Class loading builds a prefixed log tag and keeps no reference.
 */
package unnamed;

public final class WorkProgressUpdaterTag {

    static {
        androidx.work.Logger.tagWithPrefix("WorkProgressUpdater");
    }
}
