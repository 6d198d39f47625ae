/*
 * Circular doubly linked segments over 8192-byte arrays: pop and insertAfter unlink and splice
 * ring entries, share hands out a second segment over the same bytes, and writeBytesTo moves bytes
 * from this segment into a sink. pos and limit bound the unread bytes. Only segments made by the
 * no-arg constructor own their array.
 */
package unnamed;

public final class BufferSegment {

    public final byte[] data;
    public int pos;
    public int limit;
    /**
     * Only owned segments may receive bytes; shared marks an array another segment also reads,
     * which blocks compaction in writeBytesTo.
     */
    public final boolean owned;
    public boolean shared;
    public BufferSegment next;
    public BufferSegment prev;

    public BufferSegment(byte[] data, int pos, int limit, boolean shared) {
        // getClass on a null array throws NullPointerException, so every segment has an array.
        data.getClass();
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owned = false;
    }

    public BufferSegment() {
        this.data = new byte[1 << 13];
        this.owned = true;
        this.shared = false;
    }

    public final BufferSegment pop() {
        BufferSegment result = this.next;
        // A segment linked to itself was the only one in the ring, so no successor is returned.
        if (result == this) result = null;

        BufferSegment segment = this.prev;
        segment.getClass();
        segment.next = this.next;

        segment = this.next;
        segment.getClass();
        segment.prev = this.prev;

        this.next = null;
        this.prev = null;

        return result;
    }

    public final void insertAfter(BufferSegment segment) {
        segment.getClass();
        segment.prev = this;
        segment.next = this.next;

        BufferSegment next = this.next;
        next.getClass();
        next.prev = segment;

        this.next = segment;
    }

    public final BufferSegment share() {
        this.shared = true;
        final byte[] data = this.data;
        final int pos = this.pos;
        final int limit = this.limit;
        // The copy starts at this segment's current pos and limit and is never owned, so it can
        // never be written into.
        final BufferSegment result = new BufferSegment(data, pos, limit, true);
        return result;
    }

    public final void writeBytesTo(BufferSegment sink, int byteCount) {
        sink.getClass();
        byte[] data = sink.data;
        if (!sink.owned) {
            o9.n("only owner can write");
            return;
        }
        int sinkLimit = sink.limit;
        int newLimit = sinkLimit + byteCount;
        // Past 8192 bytes, the unread range is moved to index 0 if it still fits: pos 200, limit
        // 8000 and 300 more gives 8300, then limit 7800 after compaction and 8100 after the write.
        if (newLimit > 1 << 13) {
            if (sink.shared) {
                vl1.c();
                return;
            }
            int origin = sink.pos;
            if (newLimit - origin > 1 << 13) {
                vl1.c();
                return;
            }
            // move the unread bytes to the start of the sink
            na.X(0, origin, sinkLimit, data, data);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        int dst = sink.limit;
        int offset = this.pos;
        na.X(dst, offset, offset + byteCount, this.data, data);
        sink.limit += byteCount;
        this.pos += byteCount;
    }
}
