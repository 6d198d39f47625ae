package unnamed;

/** The key that FlaggedKey pairs with a flag; compared by equals and hashCode. */
public interface LookupKey {
}
