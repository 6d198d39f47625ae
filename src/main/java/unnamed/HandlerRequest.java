package unnamed;

/** The request that a Handler2 handles. */
public interface HandlerRequest {
}
