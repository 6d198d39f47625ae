/*
 * Forwards execute and getLifecycle to one wrapped object chosen by kind. Kind 0 treats target as
 * a SwitchSource, and any other value treats it as a TransactionExecutor.
 */
package unnamed;

public final class SwitchDelegate implements DatabaseProvider, SubscriptionFactory {
    /**
     * This must agree with target's real type, or the casts below throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public SwitchDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object execute(String str, FailureHandler failureHandler, ContinuationBase continuationBase) {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 0:
                return ((SwitchSource) obj).execute(str, failureHandler, continuationBase);
            default:
                return ((TransactionExecutor) obj).execute(str, failureHandler, continuationBase);
        }
    }

    @Override
    public final Lifecycle getLifecycle() {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 0:
                SwitchSource switchSource = (SwitchSource) obj;
                // The lifecycle is read straight from the target's field, not through a method.
                return switchSource.lifecycle;
            default:
                return ((TransactionExecutor) obj).lifecycle;
        }
    }
}
