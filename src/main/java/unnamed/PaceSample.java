/*
 * Holds a name and a path with a last-modified time, a local flag, an offset and a length, all
 * fixed at construction. Only cancelled can change; it is volatile, so a write on one thread is
 * seen by readers on other threads.
 */
package unnamed;

public final class PaceSample {
    public volatile boolean cancelled;
    public final boolean isLocal;
    public final String name;
    public final long lastModified;
    public final String path;
    public final long length;
    public final long offset;

    public PaceSample(String name, String path, long lastModified, boolean isLocal, long offset, long length) {
        this.name = name;
        this.path = path;
        this.lastModified = lastModified;
        this.cancelled = false;
        this.isLocal = isLocal;
        this.offset = offset;
        this.length = length;
    }
}
