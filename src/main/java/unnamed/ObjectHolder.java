package unnamed;

/**
 * Subclass of BaseHolder that adds nothing but constructors, with or without an initial value.
 */
public class ObjectHolder extends BaseHolder {
    public ObjectHolder() {
    }

    public ObjectHolder(Object object) {
        super(object);
    }

}
