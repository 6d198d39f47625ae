package unnamed;

public final class DispatchFunction implements Function1 {
    public final int kind;
    public final TrackingSource source;
    public final TripStore consumer;

    /**
     * The order of the constructor arguments picks the kind: source first gives kind 1, consumer
     * first gives kind 0.
     */
    public DispatchFunction(TrackingSource source, TrackingManager consumer) {
        this.kind = 1;
        this.source = source;
        this.consumer = consumer;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0: {
                Holder holder = (Holder) input;
                holder.getClass();
                return new HolderBoundResult(this.consumer, this.source, holder);
            }
            default: {
                // The input must be a non-null Holder, but kind 1 ignores it when building the
                // result.
                Holder holder = (Holder) input;
                holder.getClass();
                return new SourceBoundResult(this.source, this.consumer);
            }
        }
    }

    public DispatchFunction(TrackingManager consumer, TrackingSource source) {
        this.kind = 0;
        this.consumer = consumer;
        this.source = source;
    }
}
