package unnamed;

/** The default DataSource, the only one SourceWrapper accepts. */
public class DefaultDataSource implements DataSource {
}
