package unnamed;

/**
 * One-shot wrapper for a value sent through LiveData: the content is handed out once, so a
 * re-delivered value (after rotation or re-subscription) is not acted on twice.
 */
public final class Event {
    public final Object content;
    /** True once the content has been taken. */
    public boolean handled;

    public Event(Object content) {
        this.content = content;
    }

    /** Returns the content and marks it handled, or null when it was already taken. */
    public final Object getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    /** Same as getContentIfNotHandled: the content once, then null. */
    public final Object getContent() {
        return getContentIfNotHandled();
    }
}
