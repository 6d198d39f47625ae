/*
 * Manages a scratch "tmp" directory under the context's files directory. The constructor creates
 * the directory, so later lookups can assume it exists, and construction throws if it cannot be
 * made. getFile and findFirstFile resolve names inside it, while getFilesPath and isCacheLow query
 * the context's files and cache directories directly.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public final class AppFiles {
    public final Context context;
    public final File tmpDir;

    public AppFiles(Context context) {
        this.context = context;
        Locale locale = Locale.US;
        String tmpDirName = StringUtils.concat(context.getFilesDir().getAbsolutePath(), "/tmp");
        this.tmpDir = new File(tmpDirName);

        // mkdirs also creates missing parents; a false result aborts construction rather than
        // handing back an unusable path.
        if (!this.tmpDir.exists()) {
            if (!this.tmpDir.mkdirs()) {
                throw new RuntimeException("Failed to create a temporary folder under " + context.getFilesDir().getAbsolutePath());
            }
        }
    }

    /**
     * Only builds the path; the file need not exist.
     */
    public File getFile(String fileName) {
        return new File(this.tmpDir, fileName);
    }

    public String getFilesPath() {
        return this.context.getFilesDir().getPath();
    }

    public File findFirstFile(String name) {
        if (!name.isEmpty()) {
            FileNameFilter filter = new FileNameFilter(name, 1);
            File[] files = this.tmpDir.listFiles(filter);
            // listFiles returns null when tmpDir cannot be listed; an empty name, an unlistable
            // directory and no match all give null.
            if (files != null && files.length != 0) {
                return files[0];
            }
        }
        return null;
    }

    // True when less than 1 GiB is usable in the cache directory
    public boolean isCacheLow() {
        return this.context.getCacheDir().getUsableSpace() < 1073741824L;
    }
}
