package unnamed;

import java.io.InputStream;

public final class ResumableUpload {


    public long bytesSent;
    public boolean lengthResolved;
    public long cachedLength;
    public et0 dataSource;
    public ne1 state = ne1.NOT_STARTED;
    public String httpMethod = "POST";
    public gt0 requestHeaders = new gt0();
    public byte[] buffer;
    public jt0 request;
    public InputStream content;
    public int contentRead;
    /**
     * Stays "*" until the total is known; it fills the range header.
     */
    public String totalLength = "*";
    public final il0 client;
    public final rl transport;
    public long bytesUploaded;
    /**
     * 10485760 = 10 * 1024 * 1024, i.e. 10 MiB.
     */
    public final int chunkSize = 10485760;
    public Byte pendingByte;

    public ResumableUpload(rl transport, ot0 httpMethods, lt0 config) {
        this.transport = transport;
        client = config == null ? new il0(httpMethods, 6, null) : new il0(httpMethods, 6, config);
    }

    public final mt0 executeRequest(jt0 request) {
        // Only requests whose content is rb0 keep their existing r.
        if (!(request.h instanceof rb0)) {
            request.r = new uu(13);
        }
        new su().m(request);
        request.t = false;
        return request.b();
    }

    // Resolves the length once and caches it.
    public final long getContentLength() {
        // A separate flag is needed because the cached length may be negative, meaning unknown.
        if (!lengthResolved) {
            cachedLength = transport.o;
            lengthResolved = true;
        }
        return cachedLength;
    }

    public final boolean isContentLengthKnown() {
        return getContentLength() >= 0;
    }

    // Turns the current request into an empty one with an unsatisfied "bytes */total" range.
    public final void sendUnsatisfiedRange() {
        // request must be set before this call.
        ku1.i("The current request should not be null", request);
        request.h = new rb0();
        request.b.o("bytes */" + totalLength);
    }
}
