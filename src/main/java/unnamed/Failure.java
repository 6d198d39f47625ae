package unnamed;

/** A checked failure of UriFileAccess and ParcelCodec operations. */
public class Failure extends Exception {
}
