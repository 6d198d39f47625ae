/*
 * A FileSupplier whose get returns the wrapped file on the first call and null on every later
 * call, tracked by the used flag.
 */
package unnamed;

import java.io.File;

public final class SingleUseFileProvider extends FileSupplier {
    public boolean used;

    @Override
    public final File get() {
        if (this.used) {
            return null;
        }
        this.used = true;
        return this.file;
    }

    public SingleUseFileProvider(File file) {
        super(file);
    }
}
