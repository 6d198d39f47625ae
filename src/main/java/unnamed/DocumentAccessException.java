package unnamed;

/** Thrown by UriFileAccess when a document's file can't be reached. */
public class DocumentAccessException extends Exception {
}
