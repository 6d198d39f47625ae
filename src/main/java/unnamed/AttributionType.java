package unnamed;

/**
 * Where the sunrise and sunset screen's times came from: API, a sunrise-sunset web service (its
 * attribution is shown as a link), or LOCAL, computed on the device (a warning about accuracy is
 * shown instead).
 */
public enum AttributionType {
    API,
    LOCAL
}
