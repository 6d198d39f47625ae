/*
 * Routes a value to a key's own emit, or straight to the handler with the key's label when the key
 * is recursive and nesting is deep. An instance with kind 0 ignores every call.
 */
package unnamed;

public final class EventDispatcher2 {
    public final int kind;

    private final void dispatchLocal(ValueKey event, Object o, ValueHandler dispatcher) {}

    public final void dispatch(ValueKey event, Object o, ValueHandler dispatcher) {
        final ValueKey external = event;
        final Object local = o;
        final ValueHandler lambda = dispatcher;
        // Kind 0 drops the call. Any other kind checks depth, and only a recursive key at depth 21
        // or more takes the shortcut; a non-recursive key always goes through emit.
        switch (this.kind) {
            case 0:
                break;
            default:
                // Past this nesting depth the raw value goes straight to the handler.
                if (external.recursive && ((RecursionCounter)RecursionCounter.CURRENT.get()).depth > 20) {
                    lambda.handle(external.label, local);
                    break;
                }
                external.emit(local, lambda);
                break;
        }
    }

    public EventDispatcher2(final int kind) {
        super();
        this.kind = kind;
    }

}
