/*
 * Keeps the state of one chunked upload over the Google HTTP client: a request factory built from
 * the given transport, the content, a lazily cached content length and the current request.
 * executeRequest applies gzip and method override and returns the response even on an error
 * status. sendUnsatisfiedRange turns the current request into an empty ranged one.
 */
package unnamed;

import com.google.api.client.googleapis.MethodOverride;
import com.google.api.client.googleapis.media.MediaHttpUploader;
import com.google.api.client.http.AbstractInputStreamContent;
import com.google.api.client.http.EmptyContent;
import com.google.api.client.http.GZipEncoding;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.util.Preconditions;
import java.io.IOException;
import java.io.InputStream;

public final class ResumableUpload {


    public long bytesSent;
    public boolean lengthResolved;
    public long cachedLength;
    public HttpContent dataSource;
    public MediaHttpUploader.UploadState state = MediaHttpUploader.UploadState.NOT_STARTED;
    public String httpMethod = "POST";
    public HttpHeaders requestHeaders = new HttpHeaders();
    public byte[] buffer;
    public HttpRequest request;
    public InputStream content;
    public int contentRead;
    public String totalLength = "*";
    public final HttpRequestFactory client;
    public final AbstractInputStreamContent transport;
    public long bytesUploaded;
    /**
     * 10485760 is 10 × 1024 × 1024 bytes, that is 10 MiB.
     */
    public final int chunkSize = 10485760;
    public Byte pendingByte;

    public ResumableUpload(AbstractInputStreamContent transport, HttpTransport httpMethods, HttpRequestInitializer config) {
        this.transport = transport;
        client = config == null ? httpMethods.createRequestFactory() : httpMethods.createRequestFactory(config);
    }

    public final HttpResponse executeRequest(HttpRequest request) throws IOException {
        // Only requests whose content is EmptyContent keep their existing encoding.
        if (!(request.getContent() instanceof EmptyContent)) {
            request.setEncoding(new GZipEncoding());
        }
        // May rewrite the request as a POST that carries an X-HTTP-Method-Override header, for
        // example when the transport cannot send the original method.
        new MethodOverride().intercept(request);
        // Error statuses come back as a normal response instead of an HttpResponseException, so
        // the caller must check the status code.
        request.setThrowExceptionOnExecuteError(false);
        return request.execute();
    }

    // Resolves the length once and caches it.
    public final long getContentLength() throws IOException {
        // If getLength throws, lengthResolved stays false and the next call tries again. Once the
        // length is resolved, later changes to it are not seen.
        if (!lengthResolved) {
            cachedLength = transport.getLength();
            lengthResolved = true;
        }
        return cachedLength;
    }

    public final boolean isContentLengthKnown() throws IOException {
        // Any negative length counts as unknown; zero counts as known.
        return getContentLength() >= 0;
    }

    // Turns the current request into an empty one with an unsatisfied "bytes */total" range.
    public final void sendUnsatisfiedRange() {
        // Throws NullPointerException with this message when no request is set. Any earlier body
        // is replaced.
        Preconditions.checkNotNull(request, "The current request should not be null");
        request.setContent(new EmptyContent());
        request.getHeaders().setContentRange("bytes */" + totalLength);
    }
}
