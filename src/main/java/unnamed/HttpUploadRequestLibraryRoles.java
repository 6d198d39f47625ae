/*
 * Five untyped fields serve three unrelated roles, and the constructor picks the role: preference
 * keys of a health monitor (AppContext), an HTTP request that may stream a body
 * (HttpURLConnection), or an hourly batch of GPS points (PointCollector). Each method casts handle
 * and the other fields to the types its own role stores. So a method only fits instances built by
 * the matching constructor; with any other role, the casts fail.
 */
package unnamed;

/**
 * Lines of HttpUploadRequest's library roles (R8 merged library code into that class) that need library
 * internals no served version has; moved here verbatim and kept out of the build (build-excludes).
 */
public class HttpUploadRequestLibraryRoles {
    // The connection or context and the request's parts, as HttpUploadRequest holds them.
    public Object handle;
    public long contentLength;
    public Object contentType;
    public Object contentEncoding;
    public Object body;

    /**
     * Health-monitor role: value must be positive and is kept in contentLength. The three strings
     * are the preference keys that resetHealthMonitor removes or writes.
     */
    public HttpUploadRequestLibraryRoles(AppContext appContext, long value) {
        this.handle = appContext;
        ChartUtils.checkNotEmpty("health_monitor");
        ChartUtils.checkArgument(value > 0L);
        contentEncoding = "health_monitor:start";
        contentType = "health_monitor:count";
        body = "health_monitor:value";
        contentLength = value;
    }
    public void addRequestHeader(String field, String newValue) {
        HttpURLConnection connection = (HttpURLConnection) handle;
        connection.addRequestProperty(field, newValue);
    }
    /**
     * Body headers and streaming are set only when body holds a writer. Without a writer, only
     * DELETE is prepared for output. The connection is opened only after the body has been
     * written.
     */
    public Dispatcher openConnection() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) handle;
        RequestBodyWriter writer = (RequestBodyWriter) body;
        if (writer != null) {
            String contentType = (String) this.contentType;
            if (contentType != null) {
                addRequestHeader("Content-Type", contentType);
            }
            String contentEncoding = (String) this.contentEncoding;
            if (contentEncoding != null) {
                addRequestHeader("Content-Encoding", contentEncoding);
            }
            long contentLength = this.contentLength;
            if (contentLength >= 0) {
                connection.setRequestProperty("Content-Length", Long.toString(contentLength));
            }
            String method = connection.getRequestMethod();
            if ("POST".equals(method) || "PUT".equals(method)) {
                // Only POST and PUT write a request body
                connection.setDoOutput(true);
                // The -1 set by the connection constructor means the length is unknown, so it
                // streams chunked, as does a length above int range. For example, a length of 500
                // streams as a fixed 500 bytes.
                if (contentLength < 0 || contentLength > Integer.MAX_VALUE) {
                    // Use chunked streaming mode
                    connection.setChunkedStreamingMode(0);
                } else {
                    connection.setFixedLengthStreamingMode((int)contentLength);
                }
                OutputStream output = connection.getOutputStream();
                boolean written = false;
                try {
                    writer.writeTo(output);
                    written = true;
                } catch (IOException ex) {
                    try {
                        if (connection.getResponseCode() <= 0) {
                            throw ex;
                        }
                    } catch (IOException e) {
                        throw ex;
                    }
                } finally {
                    if (!written) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            // A failed write already decides the outcome, so close errors are ignored
                        }
                    }
                }
                // After a successful write, close runs outside the try, so its IOException reaches
                // the caller.
                if (written) {
                    output.close();
                }
            } else {
                // Other methods can not have output
                Checks.checkArgument(contentLength == 0L, "%s with non-zero content length is not supported", method);
            }
        } else if ("DELETE".equals(connection.getRequestMethod())) {
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(0L);
        }
        // A failed connect, or a failed Dispatcher construction, disconnects before rethrowing, so
        // the connection is not left open.
        try {
            connection.connect();
            return new Dispatcher(connection);
        } catch (Throwable e) {
            connection.disconnect();
            throw e;
        }
    }
    /**
     * Batch role: body holds points, contentType holds their times and contentLength holds their
     * summed size. A point joins only if it falls in the first point's hour and, when the batch is
     * not empty, keeps the size under the limit. The return value says whether the count still
     * leaves room, checked after the point was added.
     */
    public boolean addPointIfRoom(long unixTimeSec, GpsPoint point) {
        PointCollector collector = (PointCollector) handle;
        if (body == null) {
            body = new ArrayList<GpsPoint>();
        }
        if (contentType == null) {
            contentType = new ArrayList<Long>();
        }
        if (!((ArrayList) body).isEmpty()) {
            long time0 = ((GpsPoint) ((ArrayList) body).get(0)).getTimestampMillis() / 1000L;
            long time1 = point.getTimestampMillis() / 1000;
            long minutes0 = time0 / 60L;
            long minutes1 = time1 / 60L;
            long hours0 = minutes0 / 60L;
            long hours1 = minutes1 / 60L;
            // Hours come from integer division of epoch seconds. For example, a first point at
            // 3599 s is hour 0, while a point at 3600 s is hour 1 and is refused.
            if (hours0 != hours1) {
                return false;
            }
        }
        // The size limit is skipped for an empty batch, so a first point of any size is always
        // accepted.
        long localSize = contentLength + point.getSize(null);
        if (!((ArrayList) body).isEmpty()) {
            collector.getConfig();
            int limit = Math.max(0, (Integer) FlagDefaults.MAX_BATCH_SIZE.get(null));
            if (localSize >= limit) {
                return false;
            }
        }
        contentLength = localSize;
        ((ArrayList) body).add(point);
        ((ArrayList) contentType).add(unixTimeSec);
        SyncToken authToken = (SyncToken) contentEncoding;
        String accountName = authToken != null ? authToken.getAccountName() : null;
        // maxPerHour is clamped to at least 1. With 1, adding the first point returns false at
        // once.
        int maxPerHour = Math.max(1, collector.getConfig().getInt(accountName, FlagDefaults.MAX_BATCH_COUNT));
        return ((ArrayList) body).size() < maxPerHour;
    }
    /**
     * Clears the count and value keys and stamps the start key with the current time. apply writes
     * asynchronously.
     */
    public void resetHealthMonitor() {
        AppContext app = (AppContext) handle;
        app.ensureInitialized();
        AnalyticsService analyticsMsx = (AnalyticsService) app.host;
        analyticsMsx.clock.getClass();
        long timeMillis = System.currentTimeMillis();
        // Reset
        SharedPreferences.Editor editor =
            app.getPreferences().edit();
        editor.remove((String) contentType);
        editor.remove((String) body);
        editor.putLong((String) contentEncoding, timeMillis);
        editor.apply();
    }
    public HttpUploadRequestLibraryRoles(PointCollector collector) {
        this.handle = collector;
    }
    /**
     * -1 marks the body length as unknown for openConnection. Redirects are turned off for this
     * connection.
     */
    public HttpUploadRequestLibraryRoles(HttpURLConnection connection) {
        this.contentLength = -1L;
        this.handle = connection;
        connection.setInstanceFollowRedirects(false);
    }
}
