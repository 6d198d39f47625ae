package unnamed;

import java.io.File;

/**
 * Interface to access a file.
 */
public interface FileSource {

    /**
     * Returns the file this source gives access to.
     */
    File getFile();
}
