/*
 * A two-argument function reference to ChannelSegments.createSegment. It takes a long id and a
 * previous ChannelSegment. It builds a new segment with that id, linked to the previous one, and
 * passes on the previous segment's g field with 0.
 */
package unnamed;

import java.util.Objects;

public final class CreateSegmentFunction2 extends FunctionReferenceBase implements BinaryOperation {
    /**
     * The shared instance, with arity 2, that matches the id-and-segment arguments.
     */
    public static final CreateSegmentFunction2 CREATE_SEGMENT = new CreateSegmentFunction2(2, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    public CreateSegmentFunction2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object idx, Object previous) {
        long id = ((Number) idx).longValue();
        ChannelSegment prev = (ChannelSegment) previous;
        ChannelSegment cur = ChannelSegments.EMPTY_SEGMENT;
        // requireNonNull throws NullPointerException when prev.g is null, so the previous segment
        // must carry it.
        return new ChannelSegment(id, prev, Objects.requireNonNull(prev.g), 0);
    }
}
