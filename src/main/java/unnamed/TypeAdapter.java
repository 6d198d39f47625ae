package unnamed;

/** The adapter that a TypeRegistry returns for a class it supports. */
public interface TypeAdapter {
}
