package unnamed;

/** An entry that ParcelCodec creates, compares and sizes. */
public interface ParcelEntry {
}
