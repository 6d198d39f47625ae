package unnamed;

/** A token that ParcelCodec.hashOf hashes. */
public interface Token2 {
}
