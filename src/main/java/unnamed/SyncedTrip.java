package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Tombstone of a deleted trip (table trip_tomb_stone, and tomb_stone_<syncId>.json on Drive): the
 * trip's sync id, when it was deleted, whether the tombstone was sent to Drive (is_send 1) and the
 * names of the trip's track and speed files, so other devices delete them too.
 */
public final class SyncedTrip {
    @Expose @SerializedName("sync_id") private String syncId;
    @Expose @SerializedName("deleted_at") private long deletedAt;
    @Expose @SerializedName("is_send") private int isSend;
    @Expose @SerializedName("track_file_name") private String trackFileName;
    @Expose @SerializedName("speed_file_name") private String speedFileName;

    /** kind is unused (0 everywhere): every field starts empty. */
    public SyncedTrip(int kind) {
    }

    public String getSyncId() { return syncId; }
    public void setSyncId(String syncId) { this.syncId = syncId; }
    public long getDeletedAt() { return deletedAt; }
    public void setDeletedAt(long deletedAt) { this.deletedAt = deletedAt; }
    public int getIsSend() { return isSend; }
    public void setIsSend(int isSend) { this.isSend = isSend; }
    public String getTrackFileName() { return trackFileName; }
    public void setTrackFileName(String trackFileName) { this.trackFileName = trackFileName; }
    public String getSpeedFileName() { return speedFileName; }
    public void setSpeedFileName(String speedFileName) { this.speedFileName = speedFileName; }
}
