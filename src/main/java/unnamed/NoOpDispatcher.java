package unnamed;

public final class NoOpDispatcher extends BaseDispatcher {
    /**
     * One shared instance; it adds no behaviour to BaseDispatcher.
     */
    public static final NoOpDispatcher INSTANCE = new NoOpDispatcher();
}
