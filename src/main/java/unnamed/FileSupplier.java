package unnamed;

import java.io.File;

/** Supplies the file it wraps; SingleUseFileProvider hands it out only once. */
public class FileSupplier {
    public final File file;

    public FileSupplier(File file) {
        this.file = file;
    }

    public File get() {
        return this.file;
    }
}
