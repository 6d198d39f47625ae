package unnamed;

/** Who an EditTextDialog's saved text goes to: the route details screen that opened it. */
public final class DialogCallback {
    public final Object owner;

    public DialogCallback(Object owner) {
        this.owner = owner;
    }
}
