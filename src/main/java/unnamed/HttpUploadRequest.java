package unnamed;

import android.content.SharedPreferences;

import com.google.gson.JsonElement;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * One class with several roles: the constructor used decides what the Object fields hold and which
 * methods can run. Calling a method built for another constructor fails with ClassCastException.
 */
public final class HttpUploadRequest implements RequestCallback {
    /**
     * Here the fields hold preference keys: contentEncoding names the start time, contentType and
     * body name the entries cleared on reset; value must be positive.
     */
    public HttpUploadRequest(AppContext appContext, long value) {
        this.handle = appContext;
        ChartUtils.checkNotEmpty("health_monitor");
        ChartUtils.checkArgument(value > 0L);
        contentEncoding = "health_monitor:start";
        contentType = "health_monitor:count";
        body = "health_monitor:value";
        contentLength = value;
    }

    // Public Methods
    public void addRequestHeader(String field, String newValue) {
        HttpURLConnection connection = (HttpURLConnection) handle;
        connection.addRequestProperty(field, newValue);
    }

    @Override
    public void onResponse(JsonResponse response) {
        TripSyncManager tripSync = (TripSyncManager) handle;
        TripRecord trip = (TripRecord) contentType;
        GsonHolder gsonHolder = (GsonHolder) contentEncoding;
        Wrapper listener = (Wrapper) body;

        response.getClass();
        if (response.isSuccessful()) {
            JsonElement jsonElement = response.getBody();
            if (jsonElement != null) {
                UploadResponse result = (UploadResponse) gsonHolder.fromJsonElement(
                    jsonElement, UploadResponse.class
                );

                String trackFileName = trip.getTrackFileName();
                // A trip without a track file only stores the server id and reports success; one
                // with a file needs a second request to upload it.
                if (trackFileName == null || trackFileName.length() == 0) {
                    Number tripId = result.getTripId();
                    if (tripId != null) {
                        ((TripDao) tripSync.tripDao).setServerId(contentLength, tripId.longValue());
                    }
                    if (listener != null) {
                        dc2 liveData = (dc2) ((DispatchHolder) listener.target).secondary;
                        SuccessResult sr = new SuccessResult(Boolean.TRUE);
                        liveData.getClass();
                        liveData.R(null, sr);
                    }
                } else {
                    // Upload trip file
                    Number tripId = result.getTripId();
                    if (tripId != null) {
                        long id = tripId.longValue();

                        String fileName = trip.getTrackFileName();
                        fileName.getClass();

                        TimedSnapshot taskCallback = new TimedSnapshot(tripSync, contentLength, id, listener, result);
                        // A bad id and a missing file both report the same message to the
                        // listener.
                        if (id > 0 && fileName.length() != 0) {
                            File file = new File(TripFileUtils.tripFilePath((TripStorage) tripSync.store, fileName, false));
                            if (file.exists()) {
                                GsonHolder gson = ((ServiceLocator) tripSync.handle).getSingletonPrefs();

                                Map<String, String> query = new HashMap<>();
                                query.put("trip_id", String.valueOf(id));

                                DriveServiceBuilder driveService = (DriveServiceBuilder) tripSync.context;
                                List data = AtomicHelper.listOf(new Pair2("file", file));
                                DispatchHolder dispatcher = new DispatchHolder(13, taskCallback, gson, false);
                                driveService.request(HttpMethod.POST, "upload_track_file", data, query, dispatcher);
                                return;
                            }
                            // Invalid track file
                            ErrorResponse error = new ErrorResponse(0);
                            error.markFailed();
                            error.setMessage("Invalid track file!");
                            if (listener != null) {
                                listener.showError(error);
                            }
                        } else {
                            // Invalid trip id
                            ErrorResponse error = new ErrorResponse(0);
                            error.markFailed();
                            error.setMessage("Invalid track file!");
                            if (listener != null) {
                                listener.showError(error);
                            }
                        }
                    }
                }
            } else {
                // A successful response without a body is only logged; the listener is not told.
                Logger2.error("uploadTrip(): Expecting valid server response!");
            }
        } else {
            // Error response
            JsonElement error = AppUtils.extractError(response);
            if (error != null) {
                if (listener != null) {
                    ErrorResponse errorResult = (ErrorResponse) gsonHolder.fromJsonElement(error, ErrorResponse.class);
                    listener.showError(errorResult);
                }
            } else {
                if (listener != null) {
                    ErrorResponse errorResult = new ErrorResponse(0);
                    errorResult.markFailed();
                    errorResult.setMessage("Something went wrong!");
                    listener.showError(errorResult);
                }
            }
        }
    }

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
            // The connection constructor sets contentLength to -1, meaning unknown: no
            // Content-Length header and chunked streaming.
            if (contentLength >= 0) {
                connection.setRequestProperty("Content-Length", Long.toString(contentLength));
            }

            String method = connection.getRequestMethod();
            if ("POST".equals(method) || "PUT".equals(method)) {
                // Only POST and PUT write a request body
                connection.setDoOutput(true);
                // setFixedLengthStreamingMode takes an int here, so lengths above
                // Integer.MAX_VALUE also fall back to chunked mode; a chunk length of 0 uses the
                // default chunk size.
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
                        // A failed write is swallowed only if the server already answered (code >
                        // 0), so its response can still be read; otherwise the original write
                        // error is rethrown, not one from getResponseCode.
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
                // Closing outside the finally lets close errors propagate after a good write.
                if (written) {
                    output.close();
                }
            } else {
                // Other methods can not have output
                Checks.checkArgument(contentLength == 0L, "%s with non-zero content length is not supported", method);
            }
        } else if ("DELETE".equals(connection.getRequestMethod())) {
            // DELETE without a writer still sends an explicit empty body.
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(0L);
        }

        try {
            connection.connect();
            return new Dispatcher(connection);
        } catch (Throwable e) {
            // Disconnect on any failure so the connection is not left open, then rethrow.
            connection.disconnect();
            throw e;
        }
    }

    public boolean addPointIfRoom(long unixTimeSec, GpsPoint point) {
        PointCollector collector = (PointCollector) handle;
        if (body == null) {
            body = new ArrayList<GpsPoint>();
        }

        if (contentType == null) {
            contentType = new ArrayList<Long>();
        }

        // A batch covers one clock hour in epoch time: 3599 s falls in hour 0 and 3600 s in hour
        // 1, so those two points go to separate batches.
        if (!((ArrayList) body).isEmpty()) {
            long time0 = ((GpsPoint) ((ArrayList) body).get(0)).getTimestampMillis() / 1000L;
            long time1 = point.getTimestampMillis() / 1000;

            long minutes0 = time0 / 60L;
            long minutes1 = time1 / 60L;
            long hours0 = minutes0 / 60L;
            long hours1 = minutes1 / 60L;
            if (hours0 != hours1) {
                return false;
            }
        }

        long localSize = contentLength + point.getSize(null);
        // The size limit is checked only for a non-empty batch, so a first point is always taken
        // whatever its size.
        if (!((ArrayList) body).isEmpty()) {
            collector.getConfig();
            // A negative configured limit counts as 0.
            int limit = Math.max(0, (Integer) FlagDefaults.MAX_BATCH_SIZE.get(null));
            if (localSize >= limit) {
                return false;
            }
        }

        // In this role contentLength is the running batch size.
        contentLength = localSize;
        ((ArrayList) body).add(point);
        ((ArrayList) contentType).add(unixTimeSec);
        SyncToken authToken = (SyncToken) contentEncoding;
        String accountName = authToken != null ? authToken.getAccountName() : null;
        int maxPerHour = Math.max(1, collector.getConfig().getInt(accountName, FlagDefaults.MAX_BATCH_COUNT));
        // The point is already added; false here means the batch is now full by count. The count
        // limit is at least 1.
        return ((ArrayList) body).size() < maxPerHour;
    }

    public void resetHealthMonitor() {
        AppContext app = (AppContext) handle;
        app.ensureInitialized();
        AnalyticsService analyticsMsx = (AnalyticsService) app.host;

        analyticsMsx.clock.getClass();
        long timeMillis = System.currentTimeMillis();

        // Reset
        SharedPreferences.Editor editor =
            app.getPreferences().edit();

        // Clears the count and value entries and records the reset time as the new start.
        editor.remove((String) contentType);
        editor.remove((String) body);
        editor.putLong((String) contentEncoding, timeMillis);
        editor.apply();
    }

    // Constructors
    public HttpUploadRequest(PointCollector collector) {
        this.handle = collector;
    }

    public HttpUploadRequest(HttpURLConnection connection) {
        this.contentLength = -1L;
        this.handle = connection;
        connection.setInstanceFollowRedirects(false);
    }

    public HttpUploadRequest(
        GsonHolder gson,
        TripRecord trip,
        Wrapper listener,
        TripSyncManager tripSync,
        long tripId
    ) {
        this.contentEncoding = gson;
        this.contentType = trip;
        this.body = listener;
        this.handle = tripSync;
        this.contentLength = tripId;
    }

    // Fields
    public final Object handle;
    public long contentLength;
    public Object contentType;
    public Object contentEncoding;
    public Object body;
}
