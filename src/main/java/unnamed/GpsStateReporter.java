package unnamed;

public final class GpsStateReporter implements ValueCollector {
    public final int kind;
    public final CoroutineOwner target;

    public GpsStateReporter(CoroutineOwner coroutineOwner, int i) {
        this.kind = i;
        this.target = coroutineOwner;
    }

    /**
     * Only the default kind reads the emitted value, which must be an ActivityType. Kind 0 reads
     * settings and kind 1 posts a fixed idle event. Every kind returns UnitValue.INSTANCE.
     */
    @Override
    public final Object emit(Object obj, SuspendContinuation continuation) {
        UnitValue unit = UnitValue.INSTANCE;
        CoroutineOwner coroutineOwner = this.target;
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
