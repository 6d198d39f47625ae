package unnamed;

import java.util.List;

/**
 * News feed entry of a text post (action_type 2): its content, and its media, likes and comments
 * (null when the feed sent none).
 */
public final class PostNewsFeedItem extends NewsFeedItem {
    private String content;
    private List<MediaItem> media;
    private List<LikeItem> likes;
    private List<Object> comments;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public List<MediaItem> getMedia() { return media; }
    public void setMedia(List<MediaItem> media) { this.media = media; }
    public List<LikeItem> getLikes() { return likes; }
    public void setLikes(List<LikeItem> likes) { this.likes = likes; }
    public List<Object> getComments() { return comments; }
    public void setComments(List<Object> comments) { this.comments = comments; }
}
