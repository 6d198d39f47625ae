package unnamed;

/** The value that a ValueHolder holds. */
public interface HeldValue {
}
