package unnamed;

/**
 * Receives the backend's answer to one API request (DriveServiceBuilder.request), on success and on
 * error alike; the response tells which.
 */
public interface RequestCallback {
    void onResponse(JsonResponse response);
}
