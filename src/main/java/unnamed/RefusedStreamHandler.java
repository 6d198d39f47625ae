package unnamed;

public final class RefusedStreamHandler extends is0 {
    // Rejects every incoming stream.
    @Override
    public final void b(ys0 stream) {
        stream.c(qc0.REFUSED_STREAM, null);
    }
}
