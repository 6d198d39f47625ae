package unnamed;

/** Something TaskWrapper releases (any kind but 0). */
public interface Releasable {
    void release();
}
