package unnamed;

/** The listener type that DataListener and SmoothScrollMarker extend; it declares no members. */
public interface BaseListener {
}
