package unnamed;

/** The reader or writer channel of a Session. */
public interface SessionChannel {
}
