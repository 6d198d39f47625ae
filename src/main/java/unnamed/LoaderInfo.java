package unnamed;

/** What a LoaderState holds as its info. */
public interface LoaderInfo {
}
