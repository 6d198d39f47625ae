package unnamed;

/**
 * Subclass of androidx.lifecycle.LiveData that adds nothing but constructors, with or without an initial value.
 */
public class ObjectHolder extends androidx.lifecycle.LiveData {
    public ObjectHolder() {
    }

    public ObjectHolder(Object object) {
        super(object);
    }

}
