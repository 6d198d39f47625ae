/*
 * A two-argument function reference, shared as the CREATE_SEGMENT singleton, that builds semaphore
 * segments.
 */
package unnamed;

public final class CreateSegmentFunction extends FunctionReferenceBase implements BinaryOperation {
    public static final CreateSegmentFunction CREATE_SEGMENT = new CreateSegmentFunction(2, SemaphoreSupport.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object combine(Object obj, Object obj2) {
        long id = ((Number) obj).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) obj2;
        int segmentSize = SemaphoreSupport.SEGMENT_SIZE;
        // The id comes from any Number, narrowed to long. The new segment links back to the
        // previous one, and its third constructor argument is always 0.
        return new SemaphoreSegment(id, previous, 0);
    }

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
