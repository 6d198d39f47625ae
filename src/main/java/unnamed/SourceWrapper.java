/*
 * Holds a DefaultDataSource in a field typed as DataSource.
 */
package unnamed;

public final class SourceWrapper {
    public final DataSource source;

    public SourceWrapper(DefaultDataSource dataSource) {
        this.source = dataSource;
    }
}
