package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/** File-name filters by kind: 1 accepts names that start with the given text. */
public final class FileNameFilter implements FilenameFilter {
    public final String text;
    public final int kind;

    public FileNameFilter(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final boolean accept(File dir, String name) {
        switch (kind) {
            case 1:
                return name.startsWith(text);
            default:
                throw new IllegalStateException("Unknown file filter " + kind);
        }
    }
}
