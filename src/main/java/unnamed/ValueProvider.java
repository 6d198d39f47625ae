package unnamed;

public abstract class ValueProvider {
    /**
     * Each subclass decides how the value is produced.
     */
    public abstract ProvidedValue get();
}
