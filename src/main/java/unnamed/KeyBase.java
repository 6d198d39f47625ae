package unnamed;

/** The base of key kinds such as DefaultKey. */
public abstract class KeyBase {
}
