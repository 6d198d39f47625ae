package unnamed;

/**
 * A marker object known by its name (RESUME_TOKEN and the like), compared by identity.
 */
public final class NamedToken {
    public final String name;
    public final int kind;

    public NamedToken(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
