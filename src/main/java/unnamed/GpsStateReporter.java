/*
 * Turns each value collected from a flow into a GPS event posted to the owner, with the event
 * variant fixed by the kind given at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class GpsStateReporter implements FlowCollector {
    public final int kind;
    public final CoroutineOwner target;

    public GpsStateReporter(CoroutineOwner coroutineOwner, int i) {
        this.kind = i;
        this.target = coroutineOwner;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Returning Unit directly means emit finishes without suspending.
        Unit unit = Unit.INSTANCE;
        CoroutineOwner coroutineOwner = this.target;
        // Kind 0 ignores the emitted value and reads the GPS flag from the owner's settings. Kind
        // 1 posts the idle event. Any other kind casts the value to ActivityType and uses its GPS
        // flag.
        switch (this.kind) {
            case 0:
                coroutineOwner.postEvent(new GpsDisabled(coroutineOwner.getSettings().getGpsEnabled()));
                return unit;
            case 1:
                coroutineOwner.postEvent(GpsIdle.INSTANCE);
                return unit;
            default:
                coroutineOwner.postEvent(new GpsEnabled(((ActivityType) obj).getGpsEnabled()));
                return unit;
        }
    }
}
