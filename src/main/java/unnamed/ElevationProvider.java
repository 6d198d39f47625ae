package unnamed;

/**
 * Looks up the ground elevation of a list of locations.
 */
public interface ElevationProvider {
    ElevationResult lookup(LocationList payload) throws Exception;
}
