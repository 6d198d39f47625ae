/*
 * Listener for an okhttp Http2Connection that closes each stream the peer opens straight away with
 * the REFUSED_STREAM code and no further cause.
 */
package unnamed;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;

public final class RefusedStreamHandler extends Http2Connection.Listener {
    // Rejects every incoming stream.
    @Override
    public final void onStream(Http2Stream stream) throws java.io.IOException {
        stream.close(ErrorCode.REFUSED_STREAM, null);
    }
}
