package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One photo or other media item of a trip: a TRIP_MEDIA row (id, trip_id, media_type, url,
 * server_id) or an item of the backend's get_trip_media list. A local row keeps its row id in
 * {@code id}; {@code mediaId} is the backend's id (0 for media that only exists on the device).
 */
public final class TripMedia {
    /** The constructor tag R8 left on this class; every caller passes 0. */
    public final transient int kind;
    /** TRIP_MEDIA.id; null for items that came from the backend. */
    public transient Long id;
    @SerializedName("trip_id")
    public long tripId;
    @SerializedName("media_id")
    private Long mediaId;
    @SerializedName("media_type")
    private int mediaType;
    @SerializedName("url")
    private String url;

    public TripMedia(int kind) {
        this.kind = kind;
    }

    /** The backend id, or null when none was ever set. */
    public final Long getMediaId() {
        return this.mediaId;
    }

    public final void setMediaId(long mediaId) {
        this.mediaId = Long.valueOf(mediaId);
    }

    /** The backend id as stored in TRIP_MEDIA.server_id (0 when there is none). */
    public final long getServerId() {
        Long value = this.mediaId;
        if (value != null) {
            return value.longValue();
        }
        return 0L;
    }

    public final void setServerId(long serverId) {
        this.mediaId = Long.valueOf(serverId);
    }

    public final int getMediaType() {
        return this.mediaType;
    }

    public final void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /** Same column as the media type: the state of the item (0 for a new local photo). */
    public final void setStatus(int status) {
        this.mediaType = status;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    /** The content or file Uri as text (the url column). */
    public final void setUri(String uri) {
        this.url = uri;
    }

    /** The place the media is opened from: the url column. */
    public final String getPath() {
        return this.url;
    }
}
