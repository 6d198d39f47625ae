package unnamed;

/**
 * Background of a share image: the user's photo (share screen tab 0) or a map of the trip (tab 1).
 */
public enum BackgroundType {
    PHOTO,
    MAP
}
