package unnamed;

/** The source that a SourceWrapper keeps. */
public interface DataSource {
}
