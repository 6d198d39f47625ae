package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the backend's news feed: who posted it and when; action_type 1 is a shared activity
 * (ActivityNewsFeedItem), 2 a post (PostNewsFeedItem). NewsFeedItemTypeAdapterFactory turns a read
 * item into its concrete type.
 */
public class NewsFeedItem {
    @Expose @SerializedName("id") private long id;
    @Expose @SerializedName("action_type") private int actionType;
    @Expose @SerializedName("author_id") private long authorId;
    @Expose @SerializedName("author_name") private String authorName;
    @Expose @SerializedName("author_avatar_url") private String authorAvatarUrl;
    @Expose @SerializedName("created_at_millis") private long createdAtMillis;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getActionType() { return actionType; }
    public void setActionType(int actionType) { this.actionType = actionType; }
    public long getAuthorId() { return authorId; }
    public void setAuthorId(long authorId) { this.authorId = authorId; }
    public String getAuthorName() { return authorName; }
    public void setAuthorName(String authorName) { this.authorName = authorName; }
    public String getAuthorAvatarUrl() { return authorAvatarUrl; }
    public void setAuthorAvatarUrl(String authorAvatarUrl) { this.authorAvatarUrl = authorAvatarUrl; }
    public long getCreatedAtMillis() { return createdAtMillis; }
    public void setCreatedAtMillis(long createdAtMillis) { this.createdAtMillis = createdAtMillis; }
}
