package unnamed;

/**
 * Contract for storing, comparing, sizing and writing entries. All behaviour lies in the
 * implementations.
 */
public interface ParcelCodec {

    void put(Object key, Object value);

    boolean contains(Object key);

    void remove(Object key);

    int hashOf(Token2 rxToken);

    boolean equalsEntries(ParcelEntry rx, ParcelEntry ry);

    void writeTo(Object message, DispatchingWrapper writer) throws Failure;

    int sizeOf(ParcelEntry key);

    ParcelEntry newEntry();
}
