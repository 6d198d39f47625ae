/*
 * Reads a response body that has no declared length, passing reads to ResponseBodySource until the
 * stream returns -1 and then reporting completion once. endReached records that point so later
 * reads return -1 without touching the stream. close reports completion only when the end was
 * never reached.
 */
package unnamed;

/**
 * Response body source that reads until the underlying stream is exhausted.
 */
public final class EofTerminatedSource extends ResponseBodySource
{
    public boolean endReached;

    public EofTerminatedSource(final HttpStreamCodec codec) {
        super(codec);
    }

    @Override
    public final long read(ByteWriter sink, long n) {
        if (((Boolean)closed) == false) {
            if (endReached) {
                final long l = -1;
                return l;
            }
            else {
                long read = super.read(sink, n);
                if (read == -1) {
                    endReached = true;
                    this.onBodyComplete();
                    read = -1;
                }
                return read;
            }
        }
        Logger2.illegalState("closed");
        return 0;
    }

    @Override
    public final void close() {
        if (((Boolean)closed) != false) {
            return;
        }
        if (!endReached) {
            onBodyComplete();
        }
        super.closed = true;
    }
}
