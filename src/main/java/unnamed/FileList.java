package unnamed;

import java.util.List;

/**
 * One page of a Drive files.list answer: the files and the token of the next page (null on the
 * last page).
 */
public final class FileList {
    private List<DriveFile> files;
    private String nextPageToken;

    public List<DriveFile> getFiles() { return files; }
    public String getNextPageToken() { return nextPageToken; }
}
