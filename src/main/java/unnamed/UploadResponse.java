package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to an upload: the backend's to "upload_trip" (trip_id, the trip's id there) and Strava's
 * upload status (activity_id once the activity exists, error, and the status text such as "Your
 * activity is still being processed."). status is what the Strava worker made of it.
 */
public final class UploadResponse {
    @Expose @SerializedName("trip_id") private Long tripId;
    @Expose @SerializedName("id") private Long id;
    @Expose @SerializedName("activity_id") private Long activityId;
    @Expose @SerializedName("error") private String error;
    @Expose @SerializedName("status") private String message;

    /** Not part of the JSON. */
    public UploadStatus status = UploadStatus.UNKNOWN;

    public Long getTripId() { return tripId; }
    public Long getId() { return id; }
    public Long getActivityId() { return activityId; }
    public String getError() { return error; }
    public String getMessage() { return message; }
    public void setStatus(UploadStatus status) { this.status = status; }
}
