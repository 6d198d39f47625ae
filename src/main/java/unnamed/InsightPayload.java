package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A backend insight as sent (ResponseHandler kind 1): its times as "yyyy-MM-dd'T'HH:mm:ss" text in
 * UTC and its details.
 */
public final class InsightPayload {
    @Expose @SerializedName("start_time") private String startTime;
    @Expose @SerializedName("end_time") private String endTime;
    @Expose @SerializedName("details") private String details;
    @Expose @SerializedName("created_time") private String createdTime;
    @Expose @SerializedName("updated_time") private String updatedTime;

    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getDetails() { return details; }
    public String getCreatedTime() { return createdTime; }
    public String getUpdatedTime() { return updatedTime; }
}
