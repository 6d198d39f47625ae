package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Interface defining operations to interact with files via Uri.
 */
public interface UriFileAccess {
    /**
     * Retrieves the authority associated with the file access system.
     *
     * @return The authority as a String.
     */
    String getAuthority();

    /**
     * Converts a Uri to a {@link DocumentEntry}.
     *
     * @param uri The Uri of the document.
     * @return The document entry for the Uri.
     */
    DocumentEntry getDocumentFile(Uri uri);

    /**
     * Checks if a file associated with the given Uri exists.
     *
     * @param uri The Uri of the file.
     * @return true if the file exists, false otherwise.
     */
    boolean exists(Uri uri) throws DocumentAccessException, Failure;

    /**
     * Deletes the file associated with the given Uri.
     *
     * @param uri The Uri of the file to be deleted.
     * @throws IOException If an I/O error occurs.
     */
    void delete(Uri uri) throws IOException;

    /**
     * Moves a file from one Uri to another.
     *
     * @param source The source Uri of the file.
     * @param target The target Uri to move the file to.
     * @throws IOException If an I/O error occurs.
     */
    void move(Uri source, Uri target) throws IOException;

    /**
     * Converts a Uri to a File object for direct file operations.
     *
     * @param uri The Uri of the file.
     * @return A File object representing the file.
     */
    File toFile(Uri uri) throws DocumentAccessException, Failure;

    /**
     * Opens an OutputStream to write to a file associated with the given Uri.
     *
     * @param uri The Uri of the file.
     * @return An OutputStream to write to the file.
     */
    OutputStream openOutputStream(Uri uri);
}
