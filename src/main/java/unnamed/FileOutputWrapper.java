/*
 * Passes the FileOutputStream to the ForwardingOutputStream base and keeps it together with its
 * File, which getFile returns to HasFile callers.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;

public final class FileOutputWrapper extends ForwardingOutputStream implements HasFile {

    public final FileOutputStream stream;
    public final File file;

    @Override
    public final File getFile() {
        return file;
    }

    public FileOutputWrapper(FileOutputStream fileOutputStream, File file) {
        super(fileOutputStream);
        this.stream = fileOutputStream;
        this.file = file;
    }
}
