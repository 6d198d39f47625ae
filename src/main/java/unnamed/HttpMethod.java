package unnamed;

/**
 * HTTP method of a backend API request.
 */
public enum HttpMethod {
    GET,
    POST
}
