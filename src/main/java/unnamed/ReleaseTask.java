/*
 * Supplies UnitValue.INSTANCE after acting on a BackPressDispatcher. Kind 1 cancels the
 * dispatcher's current callback, or failing that the last enabled callback in its stack. Every
 * other kind forwards a back press.
 */
package unnamed;

import java.util.ListIterator;

public final class ReleaseTask extends AbstractProvider implements ValueSupplier {

    public final int kind;
    public final BackPressDispatcher owner;

    public ReleaseTask(BackPressDispatcher owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                owner.onBackPressed();
                return UnitValue.INSTANCE;
            }
            case 1: {
                var obj = owner.currentCallback;

                if (obj == null) {
                    var callbackStack = owner.callbackStack;
                    // The iterator starts at the end and walks backward, skipping disabled
                    // entries. For example, stack [A enabled, B enabled, C disabled] yields B, and
                    // an empty or all-disabled stack yields null.
                    ListIterator listIterator = callbackStack.listIterator(callbackStack.count());

                    // last enabled callback, if any
                    Object previous;
                    while (true) {
                        if (listIterator.hasPrevious()) {
                            previous = listIterator.previous();
                            if (!((CancelableTask) previous).enabled) {
                                continue;
                            }
                        } else {
                            previous = null;
                        }
                        break;
                    }
                    obj = (CancelableTask) previous;
                }
                CancelableTask callback = obj;
                // currentCallback is cleared whether or not a callback was found, and before
                // cancel runs.
                owner.currentCallback = null;
                if (callback != null) callback.cancel();
                return UnitValue.INSTANCE;
            }
            default: {
                owner.onBackPressed();
                return UnitValue.INSTANCE;
            }
        }
    }
}
