package unnamed;

/** A request that a RequestRouter matches and supplies continuations for. */
public interface Request {
}
